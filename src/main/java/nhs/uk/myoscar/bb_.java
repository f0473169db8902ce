/*
 * Resets the program's shared state and then starts the app. bbInit gives every static field in
 * the bb_ holder classes its start value: nulls, zeros, empty strings and arrays, colour strings,
 * and a few shared objects built up front. bbMain then builds the c_CMSApp object. Colour fields
 * hold "R,G,B" text that bb_drawing.g_SetColour parses. Helpers in bb_app and bb_asyncevent use
 * objects created here, so bbInit has to run before them.
 */
package nhs.uk.myoscar;

class bb_ {
    /**
     * Builds the application through its m_CMSApp_new initialiser and keeps no reference to it.
     * The return value is always 0.
     */
    public static int bbMain() {
        new c_CMSApp().m_CMSApp_new();
        return 0;
    }

    public static int bbInit() {
        bb_app.g__app = null;
        bb_app.g__delegate = null;
        // g__game is the only value taken from outside. Every bb_app device, timing, state and
        // file helper calls through it.
        bb_app.g__game = BBGame.Game();
        bb_graphics.g_device = null;
        // The graphics context is built now, while the graphics, audio and input device fields
        // stay null.
        bb_graphics.g_context = new c_GraphicsContext().m_GraphicsContext_new();
        c_Image.m_DefaultFlags = 0;
        bb_audio.g_device = null;
        bb_input.g_device = null;
        bb_app.g__devWidth = 0;
        bb_app.g__devHeight = 0;
        // Starts as an empty array and stays empty until bb_app.g_EnumDisplayModes replaces it.
        bb_app.g__displayModes = new c_DisplayMode[0];
        bb_app.g__desktopMode = null;
        bb_graphics.g_renderDevice = null;
        bb_config.g_AppVersion = "";
        bb_config.g_AppWidth = 0;
        bb_config.g_AppHeight = 0;
        bb_app.g__updateRate = 0;
        bb_globals.g_state = 0;
        bb_globals.g_loadingImage = null;
        bb_config.g_m = 0.0f;
        bb_fonts.g_fontSize = 0;
        bb_fonts.g_fontIncrement = 0;
        bb_config.g_gridSize = 0.0f;
        bb_config.g_b = 0.0f;
        bb_config.g_pl = 0.0f;
        bb_config.g_pr = 0.0f;
        // The header percentage starts at 4.5, while the matching footer percentage starts at 0.
        bb_config.g_hPercent = 4.5f;
        bb_config.g_pt = 0;
        bb_config.g_fPercent = 0.0f;
        bb_config.g_pb = 0;
        bb_functions.g_DecimalSeparator = 46;
        bb_config.g_headerH = 0.0f;
        bb_config.g_footerH = 0.0f;
        bb_config.g_viewX = 0;
        bb_config.g_viewY = 0;
        bb_config.g_viewW = 0;
        bb_config.g_viewH = 0;
        // The shared touch pointer is created once here rather than left null.
        bb_input2.g_cursor = new c_TouchPointer().m_TouchPointer_new();
        bb_asyncevent.g__current = null;
        // g_AddAsyncEventSource pushes onto this stack, so it must exist first. A null g__current
        // lets g_UpdateAsyncEvents run its loop.
        bb_asyncevent.g__sources = new c_Stack2().m_Stack_new();
        c_Stack2.m_NIL = null;
        bb_config.g_assetCache = null;
        bb_globals.g_inputWaiting = false;
        bb_globals.g_inputId = "";
        c_iStorage.m_data = "";
        bb_globals.g_registrationData = "";
        // One shared instance is built for each JSON null, empty string, zero, true and false.
        c_JsonNull.m__instance = new c_JsonNull().m_JsonNull_new();
        bb_index.g_siteIndex = null;
        bb_globals.g_progress = 0.0f;
        c_Stack4.m_NIL = null;
        bb_globals.g_home = true;
        bb_globals.g_forceRefresh = 0;
        bb_config.g_ui = null;
        bb_globals.g_iconList = null;
        bb_globals.g_icons = new c_Image[0];
        bb_fonts.g_pFont = null;
        bb_fonts.g_fontChange = 0;
        bb_config.g_assetAddress = "";
        // Each colour must be three comma-separated integers. g_SetColour parses parts 0 to 2 and
        // ignores any extra parts.
        bb_colours.g_cSouthWest = "143,143,194";
        bb_colours.g_cHeader = "150,150,150";
        bb_colours.g_cLinkBlock = "153,153,204";
        bb_colours.g_cNorthEast = "0,94,184";
        bb_config.g_registration = null;
        bb_fonts.g_linkFont = null;
        bb_fonts.g_h1Font = null;
        bb_fonts.g_h2Font = null;
        bb_fonts.g_h3Font = null;
        bb_fonts.g_h6Font = null;
        bb_fonts.g_imageFont = null;
        bb_config.g_webLinks = new c_WebLink[0];
        bb_colours.g_cPage = "255,255,255";
        bb_webviews.g_webViewState = 0;
        bb_webviews.g_webViewType = 0;
        bb_globals.g_numberCount = 1;
        bb_globals.g_letterCount = 97;
        bb_colours.g_cBullet = "40,40,40";
        bb_colours.g_cWebLink = "0,94,184";
        bb_colours.g_cFont0 = "20,20,20";
        bb_colours.g_cFont1 = "0,153,0";
        bb_colours.g_cFont2 = "0,0,255";
        bb_colours.g_cFont3 = "255,153,0";
        bb_colours.g_cFont4 = "255,0,0";
        bb_colours.g_cFont5 = "255,255,255";
        c_Stack5.m_NIL = null;
        bb_colours.g_cBoxOut = "255,184,28";
        bb_colours.g_cTitle = "0,169,206";
        bb_colours.g_cHR = "0,94,184";
        // The image cache starts with a single null slot.
        bb_imageCaching.g_imageCache = new c_Image[1];
        bb_colours.g_cLinkBlock2 = "0,94,184";
        bb_colours.g_cAccordion = "0,94,184";
        bb_colours.g_cHighlight = "215,215,215";
        // Three zeroed icon heights.
        bb_config.g_linkIconHeight = new int[3];
        bb_colours.g_cLinkBlock3 = "215,215,215";
        bb_colours.g_cMenuOutline = "255,255,255";
        bb_webviews.g_webView = null;
        bb_webviews.g_gmap = null;
        bb_input2.g_scrolling = false;
        bb_globals.g_swipeBack = false;
        bb_globals.g_hideFooter = true;
        // Two null article slots.
        bb_config.g_myArticle = new c_Article[2];
        bb_globals.g_ca = 0;
        bb_globals.g_assetsList = new c_StringList().m_StringList_new2();
        bb_webviews.g_imageHTML_Top = "";
        bb_webviews.g_imageHTML_Bottom = "";
        bb_globals.g_RETINA = 0;
        bb_globals.g_eventBlockY = 0;
        // The linear and cubic easing objects are shared through static fields on c_Tween.
        c_Tween.m_Linear = new c_TweenEquationCallLinear().m_TweenEquationCallLinear_new();
        c_Tween.m_Cubic = new c_TweenEquationCubic().m_TweenEquationCubic_new();
        bb_webviews.g_tableHTML_Top = "";
        bb_webviews.g_tableHTML_Bottom = "";
        bb_config.g_proximityRadius = 20000;
        c_Stack6.m_NIL = null;
        c_Stack7.m_NIL = null;
        bb_globals.g_changeKey = "";
        bb_globals.g_changeAddress = "";
        bb_globals.g_changeLogo = 0;
        bb_config.g_currentKey = "";
        // Six zeroed menu IDs, plus an empty list of previous IDs.
        bb_globals.g_menuID = new int[6];
        bb_globals.g_previousID = new c_IntList().m_IntList_new2();
        bb_globals.g_ta = 1;
        bb_config.g_select_trust = null;
        bb_globals.g_sectionLogo = 0;
        bb_globals.g_currentSection = "";
        bb_globals.g_searchEnterPressed = false;
        bb_colours.g_cInputText = "255,255,255";
        bb_globals.g_searchText = "";
        c_JsonString.m__null = new c_JsonString().m_JsonString_new("");
        c_JsonNumber.m__zero = new c_JsonNumber().m_JsonNumber_new("0");
        c_JsonBool.m__true = new c_JsonBool().m_JsonBool_new(true);
        c_JsonBool.m__false = new c_JsonBool().m_JsonBool_new(false);
        bb_globals.g_accordionID = -2;
        bb_colours.g_cRed = "217,17,56";
        bb_colours.g_cAmber = "255,159,0";
        bb_colours.g_cGreen = "89,179,55";
        // Six null logo slots for the logo images.
        bb_globals.g_logos = new c_Image[6];
        bb_config.g_serverAddress = "https://app.cms-host.example/v1/";
        bb_config.g_currentLogo = 0;
        bb_fonts.g_FontName = "Roboto";
        bb_config.g_LastSync = "";
        bb_config.g_SyncFrequency = 1;
        bb_globals.g_logoHeight = 1.2f;
        bb_colours.g_cFooter = "61,136,199";
        return 0;
    }
}
