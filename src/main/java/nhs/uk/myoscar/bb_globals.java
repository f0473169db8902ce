/*
 * Holds app-wide state in static fields with no methods: images and logos, section and search
 * text, input and footer flags, counters and ID lists. Any class in the package can read or write
 * them. Until code assigns them, they hold Java defaults of zero, false or null.
 */
package nhs.uk.myoscar;

class bb_globals {
    static int g_RETINA;
    static c_Image[] g_logos;
    static c_Image g_loadingImage;
    static int g_sectionLogo;
    static boolean g_inputWaiting;
    static int g_ca;
    static int g_accordionID;
    static int g_ta;
    static boolean g_home;
    static float g_logoHeight;
    static String g_currentSection;
    static c_StringList g_assetsList;
    static float g_progress;
    static int[] g_menuID;
    static int g_changeLogo;
    static String g_registrationData;
    static boolean g_swipeBack;
    static int g_state;
    static String g_searchText;
    static boolean g_searchEnterPressed;
    static c_StringList g_iconList;
    static c_Image[] g_icons;
    static int g_eventBlockY;
    static int g_letterCount;
    static int g_numberCount;
    static boolean g_hideFooter;
    static String g_inputId;
    static int g_forceRefresh;
    static String g_changeAddress;
    static String g_changeKey;
    static c_IntList g_previousID;
}
