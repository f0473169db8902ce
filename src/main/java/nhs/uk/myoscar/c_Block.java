/*
 * Builds one content block from a type code and its encoded text. HTML entities are decoded first,
 * then the type decides which fields get filled for later drawing and input code: wrapped text,
 * raw HTML, image sizes and cache slots, push buttons, picker items, accordion articles, URLs or
 * map data. Types whose text is JSON set m_valid only when parsing finishes without a c_JsonError,
 * and a type code with no case leaves m_valid false. Image and movie blocks reserve a slot in the
 * shared image cache through c_CacheManager, and accordions take their ID from the shared
 * bb_globals.g_accordionID counter, so the order in which blocks are created affects both.
 */
package nhs.uk.myoscar;

//TEXT = 0
//HEADER = 1
//LINE = 2
//IMAGE = 3
//ACCORDION = 5
//LINK = 6
//RECOMMENDATION_LATEST = 7
//RECOMMENDATION_RECENT = 8
//RECOMMENDATION_PERMANENT = 9
//ARCHIVE_ITEM = 10
//DEFAULT_BULLETS = 11
//SUBSCRIPT_BULLETS = 12
//INDENTED_HEADER = 13
//TITLE = 14
//WEBVIEW = 15
//MULTIPICKER = 16
//SUBMIT = 17
//OSCARMOVIE = 18
//PICKER = 19
//PASSCODE = 20
//MAP_LIST = 21
//FAMILYCHOICE = 22
//BUTTONBAR = 23
//BLANK = 24
//CANCEL = 25
class c_Block
{
    // Fields
    int m_type = 0;
    /**
     * Text laid out for drawing; set for header, title, family choice, paragraph, bullet, archive
     * and recommendation types, and for an IMAGE only when its JSON has a non-empty title,
     * otherwise it stays null.
     */
    c_WordWrappedText m_wrappedText = null;
    /**
     * Horizontal offset copied from the constructor argument only for INDENTED_HEADER; it stays
     * zero for every other type.
     */
    int m_blockX = 0;
    int m_blockHeight = 0;
    int m_imageWidth = 0;
    int m_imageHeight = 0;
    /**
     * Push button for the interactive types (movie, map list, type 4, accordion, link, button bar,
     * pickers, submit, cancel, blank); it stays null for text, line, webview and image blocks.
     */
    c_PushButton m_button = null;
    /**
     * Accordion state, set true when an accordion block is built so it starts closed.
     */
    boolean m_folded = false;
    /**
     * Wrapped line count of the button label; pickers add the title text's lines and subtract one,
     * and SUBMIT and CANCEL fix it at 1.
     */
    int m_titleLines = 0;
    c_Article m_accordion = null;
    int m_blockY = 0;
    String m_colour = "";
    /**
     * Index into bb_imageCaching.g_imageCache for this block's image; it equals the slot that the
     * c_CacheManager created in the same branch reserves.
     */
    int m_imageNumber = 0;
    float m_imageFade = 0.0f;
    String m_html = "";
    String m_url = "";
    String m_mapData = "";
    String m_proximity = "";
    /**
     * Link target taken from the LINK JSON "id" key, 0 when the key is absent.
     */
    int m_link = 0;
    /**
     * Free-form "data" string carried by a BLANK block.
     */
    String m_content = "";
    /**
     * True only once a branch of the constructor has finished.
     */
    boolean m_valid = false;
    c_CacheManager m_cacheData = null;
    
    // Methods
    public static String m_FixedFilePath(String url)
    {
        return bb_data.g_FixDataPath("monkey://external/" + url);
    }
    
    /**
     * Fills this instance in place and returns it, so it is called on a freshly created c_Block.
     * blockX and blockY are read only by INDENTED_HEADER and ACCORDION, blockHeight only by
     * ACCORDION, and blockWidth sizes the buttons.
     */
    public final c_Block m_Block_new(int blockType, String blockText, int blockX, int blockY,
                            int blockWidth, int blockHeight, String backgroundColour) {
        this.m_type = blockType;
        this.m_colour = backgroundColour;
        // First fix &, < and > which will have been HTML encoded
        String _blockText = blockText;
        // "&amp;" is decoded before "&lt;" and "&gt;", so an already escaped "&amp;lt;" becomes
        // "&lt;" here and is then decoded again by the next line.
        _blockText = bb_std_lang.replace(_blockText, "&amp;", "&");
        // "&lt;" becomes character 6 rather than "<", so it cannot be read as the start of a
        // markup tag in the wrapped text; "&gt;" below becomes a plain ">".
        _blockText = bb_std_lang.replace(_blockText, "&lt;", String.valueOf((char) (6)));
        _blockText = bb_std_lang.replace(_blockText, "&gt;", ">");
        // Only the spelling "&qout;" becomes a double quote; the standard "&quot;" is left
        // unchanged.
        _blockText = bb_std_lang.replace(_blockText, "&qout;", String.valueOf((char)(34)));
        // Dispatches on the type code; a code with no case here, such as 26, leaves every field at
        // its default and m_valid false.
        switch (this.m_type) {
        case 1:
        case 14:
        case 22:
                // HEADER, TITLE and FAMILYCHOICE
            this.m_wrappedText = new c_WordWrappedText().m_WordWrappedText_new();
            this.m_wrappedText.p_Text2(_blockText);
            this.m_valid = true;
            break;
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 0:
                // RECOMMENDATION_LATEST, RECOMMENDATION_RECENT, RECOMMENDATION_PERMANENT, ARCHIVE_ITEM
                // DEFAULT_BULLETS, SUBSCRIPT_BULLETS, PARAGRAPH
            this.m_wrappedText = new c_WordWrappedText().m_WordWrappedText_new();
            // Of this group, only RECOMMENDATION_PERMANENT text is centred.
            if (this.m_type == 9) {
                this.m_wrappedText.p_Centered(true);
            }
            // Only the plain paragraph type loses its <p> and </p> tags; the other types in this
            // group pass any such tags on to p_Text2 unchanged.
            if (this.m_type == 0) {
                // Strip the html tags from the paragraphs
                _blockText = bb_std_lang.replace(_blockText, "<p>", "");
                _blockText = bb_std_lang.replace(_blockText, "</p>", "");
                this.m_wrappedText.p_Text2(_blockText);
            } else {
                this.m_wrappedText.p_Text2(_blockText);
            }
            this.m_valid = true;
            break;
        case 13:
                // INDENTED_HEADER
            this.m_blockX = blockX;
            this.m_wrappedText = new c_WordWrappedText().m_WordWrappedText_new();
            this.m_wrappedText.p_Text2(_blockText);
            this.m_valid = true;
            break;
        case 2:
                // LINE
            this.m_valid = true;
            break;
        case 15:
                // WEBVIEW
            this.m_html = _blockText;
            this.m_valid = true;
            break;
        case 3:
            // IMAGE
            try {
                // Width, height and a json blob, separated by the not sign character (172)
                String[] bits = bb_std_lang.split(_blockText, String.valueOf((char)(172)));
                // Both sizes are trimmed before parsing, so a text of "320 ", character 172, "
                // 240", character 172 and a JSON object yields 320 and 240. Only c_JsonError is
                // caught here, so a number format error or a missing part goes up to the caller.
                this.m_imageWidth = Integer.parseInt(bits[0].trim());
                this.m_imageHeight = Integer.parseInt(bits[1].trim());
                c_JsonObject _jsonObject = new c_JsonObject().m_JsonObject_new3(bits[2]);
                // Read before c_CacheManager enlarges the cache a few lines below, so this value
                // matches the slot the manager reserves; creating the manager first would make
                // this index one larger than its slot.
                this.m_imageNumber = bb_std_lang.length(bb_imageCaching.g_imageCache) - 1;
                this.m_imageFade = 0.0f;
                // A caption is made only for a non-empty "title"; it is wrapped in <c5> markup and
                // centred.
                if (_jsonObject.p_GetString("title", "").compareTo("") != 0) {
                    this.m_wrappedText = new c_WordWrappedText().m_WordWrappedText_new();
                    this.m_wrappedText.p_Text2("<c5>" + _jsonObject.p_GetString("title", "") + "</c5>");
                    this.m_wrappedText.p_Centered(true);
                }
                // c_CacheManager rewrites the asset address in "src" to the local .oscar/ folder,
                // and p_LoadCache later loads that file into the reserved slot.
                this.m_cacheData = new c_CacheManager().m_CacheManager_new(_jsonObject.p_GetString("src", ""));
                this.m_valid = true;
            } catch (c_JsonError e) {
            }
            break;
        case 18:
            // OSCARMOVIE
            try {
                String[] bits = bb_std_lang.split(_blockText, String.valueOf((char)(172)));
                this.m_imageWidth = Integer.parseInt(bits[0].trim());
                this.m_imageHeight = Integer.parseInt(bits[1].trim());
                c_JsonObject _jsonObject = new c_JsonObject().m_JsonObject_new3(bits[2]);
                this.m_imageNumber = bb_std_lang.length(bb_imageCaching.g_imageCache) - 1;
                this.m_imageFade = 0.0f;
                // For a movie the cached image comes from the "img" key, while "src" below holds
                // the video location.
                this.m_cacheData = new c_CacheManager().m_CacheManager_new(_jsonObject.p_GetString("img", ""));
                // Grab the local filepath formulation for the video
                this.m_url = _jsonObject.p_GetString("src", "");
                // If the cache flag is set, we need to fix the filepath as we would with an unzip filepath
                if (_jsonObject.p_GetInt("cache", 0) == 1) {
                    // For example "<assetAddress>clip.mp4" becomes ".oscar/clip.mp4", then the
                    // external data path built by m_FixedFilePath.
                    this.m_url = m_FixedFilePath(bb_std_lang.replace(this.m_url, bb_config.g_assetAddress, ".oscar/"));
                }
                // The play button spans the block width, is two font lines high and uses style
                // code 1.
                this.m_button = new c_PushButton().m_PushButton_new(0.0f, 0.0f, blockWidth, bb_fonts.g_pFont.p_GetFontHeight(false) * 2.0f,1);
                this.m_valid = true;
            } catch (c_JsonError e) {
            }
            break;
        case 21:
            // MAP_LIST
            try {
                c_JsonObject _jsonObject = new c_JsonObject().m_JsonObject_new3(_blockText);
                this.m_mapData = _jsonObject.p_GetString("xml","");
                this.m_proximity = _jsonObject.p_GetString("proximity","");
                // Determine suitable icon
                int _icon = 0;
                // _icon counts the g_iconList names before the first one containing "map"; with no
                // match it ends one past the last name.
                c_Enumerator2 _en = bb_globals.g_iconList.p_ObjectEnumerator();
                while (_en.p_HasNext()) {
                    String _name = _en.p_NextObject();
                    if (_name.indexOf("map",0) != -1) {
                        break;
                    }
                    _icon++;
                }
                // If the count ran past the last index of g_icons, icon 8 is used instead.
                if (_icon > bb_std_lang.length(bb_globals.g_icons) - 1) {
                    _icon = 8;
                }
                // Style code 9 button, labelled with the JSON title, showing the chosen icon on
                // the g_cLinkBlock2 colour.
                this.m_button = new c_PushButton().m_PushButton_new3(0.0f,0.0f,blockWidth,bb_fonts.g_pFont.p_GetFontHeight(false) * 2.0f,9,_jsonObject.p_GetString("title",""),bb_globals.g_icons[_icon],bb_colours.g_cLinkBlock2);
                // Read after the button has wrapped its label, so the count follows the title's
                // length.
                this.m_titleLines = this.m_button.m_wrappedText.p_WrappedLinesCount();
                this.m_valid = true;
            } catch (c_JsonError e) {
            }
            break;
        case 4:
            // HTML content behind a push button
            this.m_html = _blockText;
            // Type 4 keeps raw HTML like WEBVIEW but also gets a style 0 button spanning the block
            // width.
            this.m_button = new c_PushButton().m_PushButton_new(0.0f, 0.0f, blockWidth, bb_fonts.g_pFont.p_GetFontHeight(false) * 2.0f, 0);
            this.m_valid = true;
            break;
        case 5:
            // ACCORDION
            try {
                // Example: <text><![CDATA[{"title": "latest utilities", "content": "latest utilities content"}]]></text>
                c_JsonObject _jsonObject = new c_JsonObject().m_JsonObject_new3(_blockText);
                // Create the title push button
                this.m_button = new c_PushButton().m_PushButton_new2(0.0f, 0.0f, blockWidth, bb_fonts.g_pFont.p_GetFontHeight(false) * 2.0f, 2, _jsonObject.p_GetString("title", ""), "");
                // The article below is built at once, whether or not the block is ever unfolded.
                this.m_folded = true;
                // The shared counter is decremented before use, so successive accordions get
                // successively lower IDs; with the counter at 0 they receive -1, -2, -3.
                bb_globals.g_accordionID--;
                // Create the accordion block
                this.m_accordion = new c_Article().m_Article_new2(bb_globals.g_accordionID, _jsonObject.p_GetString("title", ""), bb_std_lang.replace(_blockText, "\\" + String.valueOf((char)(34)), String.valueOf((char)(34))), blockX, blockY + bb_config.g_pt, (int)(blockWidth - bb_config.g_pl), blockHeight, false);
                this.m_titleLines = this.m_button.m_wrappedText.p_WrappedLinesCount();
                this.m_valid = true;
            } catch (c_JsonError e) {
            }
            break;
        case 6:
            // LINK
            try {
                c_JsonObject _jsonObject = new c_JsonObject().m_JsonObject_new3(_blockText);
                // A missing "id" gives 0 and a missing "uri" gives an empty string.
                this.m_link = _jsonObject.p_GetInt("id", 0);
                this.m_url = _jsonObject.p_GetString("uri", "");
                // Specify what style the button should be
                int _blockStyle = _jsonObject.p_GetInt("block_style", -1);
                if (_blockStyle == -1) _blockStyle = 4; // Assume style four. Button only
                // All of the default styles are dependent on the blockcolour
                int _blockColourStyle = _jsonObject.p_GetInt("style", 0);
                // The "style" key picks the colour: 1 highlight, 2 red, 3 amber, 4 green; anything
                // else, a missing key included, gives g_cLinkBlock.
                if (_blockColourStyle == 1) {
                    this.m_colour = bb_colours.g_cHighlight;
                } else if (_blockColourStyle == 2) {
                    this.m_colour = bb_colours.g_cRed;
                } else if (_blockColourStyle == 3) {
                    this.m_colour = bb_colours.g_cAmber;
                } else if (_blockColourStyle == 4) {
                    this.m_colour = bb_colours.g_cGreen;
                } else {
                    this.m_colour = bb_colours.g_cLinkBlock;
                }
                // Pick a suitable icon for the button
                int _icon = 0;
                // The icon URL is cut down to a file name by removing the asset icon folder and a
                // second asset prefix, then its last four characters are dropped and ".png"
                // appended before matching. For example "<assetAddress>/icons/phone.svg" becomes
                // "phone" and matches the first list name containing "phone.png".
                if (_jsonObject.p_GetString("icon", "").compareTo("") != 0) {
                    String _icn = bb_std_lang.replace(_jsonObject.p_GetString("icon", ""), bb_config.g_assetAddress + "/icons/", "");
                    _icn = bb_std_lang.replace(_icn, "https://assets.example/", "");
                    c_Enumerator2 _en = bb_globals.g_iconList.p_ObjectEnumerator();
                    while (_en.p_HasNext()) {
                        String _name = _en.p_NextObject();
                        if (_name.indexOf(bb_std_lang.slice(_icn,0,_icn.length() - 4) + ".png", 0) != -1) {
                            break;
                        }
                        _icon++;
                    }
                    if (_icon > bb_std_lang.length(bb_globals.g_icons) - 1) {
                        _icon = 8; // Virtual
                    }
                } else {
                    // No icon defined, so use the virtual icon
                    _icon = 8; // Virtual
                }
                // block_style picks the layout; an unknown value, including the default 4 set
                // above, builds the same default blob as style 0.
                if (_blockStyle == 0) {
                    // Default blob
                    this.m_button = new c_PushButton().m_PushButton_new2(0.0f, 0.0f, blockWidth, bb_fonts.g_pFont.p_GetFontHeight(false) * 2.0f, 3, _jsonObject.p_GetString("title", ""), "");
                } else if (_blockStyle == 1) {
                    // Icon and blob
                    this.m_button = new c_PushButton().m_PushButton_new3(0.0f, 0.0f, blockWidth, bb_fonts.g_pFont.p_GetFontHeight(false) * 2.0f, 6, "<c5>" + _jsonObject.p_GetString("title", "") + "</c5>", bb_globals.g_icons[_icon], this.m_colour);
                } else if (_blockStyle == 2) {
                    // Two up
                    if (_jsonObject.p_GetString("title", "").toLowerCase().compareTo("yes") == 0) {
                        // "Yes" takes the right half
                        this.m_button = new c_PushButton().m_PushButton_new2(blockWidth / 2, 0.0f, blockWidth / 2, bb_fonts.g_pFont.p_GetFontHeight(false) * 2.0f, 8, _jsonObject.p_GetString("title", ""), "");
                    } else {
                        // Any title other than "yes" (case-insensitive) takes the left half at x
                        // 0; blockWidth is an int, so 300 gives halves of 150, and 301 gives
                        // halves of 150 too.
                        this.m_button = new c_PushButton().m_PushButton_new2(0.0f, 0.0f, blockWidth / 2, bb_fonts.g_pFont.p_GetFontHeight(false) * 2.0f, 8, _jsonObject.p_GetString("title", ""), "");
                    }
                } else if (_blockStyle == 3) {
                    // Wide table flat button
                    this.m_button = new c_PushButton().m_PushButton_new3(0.0f, 0.0f, blockWidth, bb_fonts.g_pFont.p_GetFontHeight(false) * 2.0f, 7, "<c5>" + _jsonObject.p_GetString("title", "") + "</c5>", bb_globals.g_icons[_icon], this.m_colour);
                } else {
                    // Default blob
                    this.m_button = new c_PushButton().m_PushButton_new2(0.0f, 0.0f, blockWidth, bb_fonts.g_pFont.p_GetFontHeight(false) * 2.0f, 3, _jsonObject.p_GetString("title", ""), "");
                }
                // Every branch above assigns m_button, so its wrapped label can be counted
                // whichever style was chosen.
                this.m_titleLines = this.m_button.m_wrappedText.p_WrappedLinesCount();
                this.m_valid = true;
            } catch (c_JsonError e) {
            }
            break;
        case 23:
            // BUTTONBAR
            try {
                c_JsonObject _jsonObject = new c_JsonObject().m_JsonObject_new3(_blockText);
                _jsonObject.p_GetInt("block_style", -1);
                // Pick a suitable icon for the button
                int _icon = 0;
                // Icon matching repeats the LINK logic: the URL is cut to a base name plus ".png"
                // and looked up in g_iconList, with icon 8 as the fallback.
                if (_jsonObject.p_GetString("icon", "").compareTo("") != 0) {
                    String _icn = bb_std_lang.replace(_jsonObject.p_GetString("icon", ""), bb_config.g_assetAddress + "/icons/", "");
                    _icn = bb_std_lang.replace(_icn, "https://assets.example/", "");
                    c_Enumerator2 _en = bb_globals.g_iconList.p_ObjectEnumerator();
                    while (_en.p_HasNext()) {
                        String _name = _en.p_NextObject();
                        if (_name.indexOf(bb_std_lang.slice(_icn,0,_icn.length() - 4) + ".png", 0) != -1) {
                            break;
                        }
                        _icon++;
                    }
                    if (_icon > bb_std_lang.length(bb_globals.g_icons) - 1) {
                        _icon = 8; // Virtual
                    }
                } else {
                    // Virtual
                    _icon = 8;
                }
                // Parse the buttonbar body
                this.m_button = new c_PushButton().m_PushButton_new3(0.0f,0.0f,blockWidth,bb_fonts.g_pFont.p_GetFontHeight(false) * 2.0f,10,_jsonObject.p_GetString("body",""),bb_globals.g_icons[_icon],bb_colours.g_cPage);
                // The button bar label came from "body" rather than "title" (style code 10 on the
                // page colour), so this counts the body's lines.
                this.m_titleLines = this.m_button.m_wrappedText.p_WrappedLinesCount();
                this.m_valid = true;
            } catch (c_JsonError e) {
            }
            break;
        case 16:
        case 20:
            // MULTIPICKER, PASSCODE
            try {
                c_JsonObject _jsonObject = new c_JsonObject().m_JsonObject_new3(_blockText);
                c_JsonArray _jsonArray = bb_std_lang.as(c_JsonArray.class, _jsonObject.p_Get2("items", null));
                // The button is widened by the left and right padding g_pl and g_pr; "Please
                // Select..." is the initial label, and the JSON title becomes the separate title
                // text.
                this.m_button = new c_PushButton().m_PushButton_new2(0.0f, 0.0f, blockWidth + bb_config.g_pl + bb_config.g_pr, bb_fonts.g_pFont.p_GetFontHeight(false) * 2.0f, 4, "Please Select...", _jsonObject.p_GetString("title", ""));
                // If this button is disabled, as given in the block data...
                if (_jsonObject.p_GetString("enabled", "").compareTo("false") == 0) {
                    // Only the exact string "false" disables the button; a missing key or any
                    // other value leaves its enabled state as built.
                    this.m_button.m_Enabled = false;
                }
                // Label and title lines are summed minus one, so a one-line label with a two-line
                // title gives 1 + 2 - 1 = 2.
                this.m_titleLines = this.m_button.m_wrappedText.p_WrappedLinesCount() + this.m_button.m_titleText.p_WrappedLinesCount() - 1;
                // Generate picker contents
                this.m_button.m_items = bb_std_lang.resize(this.m_button.m_items, _jsonArray.p_Length2());
                // m_items was resized to the array length, so each element fills one entry in
                // order, with an empty string when it has no "title".
                for (int _i = 0; _i < _jsonArray.p_Length2(); _i++) {
                    // Each element is serialized and parsed again as an object so its "title" can
                    // be read with p_GetString.
                    c_JsonObject _j = new c_JsonObject().m_JsonObject_new3(_jsonArray.p_Get(_i).p_ToJson());
                    this.m_button.m_items[_i] = _j.p_GetString("title", "");
                }
                this.m_valid = true;
            } catch (c_JsonError e) {
            }
            break;
        case 19:
            // PICKER
            try {
                c_JsonObject _jsonObject = new c_JsonObject().m_JsonObject_new3(_blockText);
                c_JsonArray _jsonArray = bb_std_lang.as(c_JsonArray.class, _jsonObject.p_Get2("items", null));
                // PICKER differs from MULTIPICKER only in its initial label "Please Enter...";
                // width, disabling, line count and item filling are the same.
                this.m_button = new c_PushButton().m_PushButton_new2(0.0f, 0.0f, blockWidth + bb_config.g_pl + bb_config.g_pr, bb_fonts.g_pFont.p_GetFontHeight(false) * 2.0f, 4, "Please Enter...", _jsonObject.p_GetString("title", ""));
                // If this button is disabled, as given in the block data...
                if (_jsonObject.p_GetString("enabled", "").compareTo("false") == 0) {
                    this.m_button.m_Enabled = false;
                }
                this.m_titleLines = this.m_button.m_wrappedText.p_WrappedLinesCount() + this.m_button.m_titleText.p_WrappedLinesCount() - 1;
                // Generate picker contents
                this.m_button.m_items = bb_std_lang.resize(this.m_button.m_items, _jsonArray.p_Length2());
                for (int _i = 0; _i < _jsonArray.p_Length2(); _i++) {
                    c_JsonObject _j = new c_JsonObject().m_JsonObject_new3(_jsonArray.p_Get(_i).p_ToJson());
                    this.m_button.m_items[_i] = _j.p_GetString("title", "");
                }
                this.m_valid = true;
            } catch (c_JsonError e) {
            }
            break;
        case 17:
            // SUBMIT
            this.m_button = new c_PushButton().m_PushButton_new2(0.0f, 0.0f, blockWidth, bb_fonts.g_pFont.p_GetFontHeight(false) * 2.0f, 5, "Submit", "");
            // The label is a fixed single word, so the line count is set to 1 without asking the
            // wrapper.
            this.m_titleLines = 1;
            this.m_valid = true;
            break;
        case 25:
            // CANCEL
            this.m_button = new c_PushButton().m_PushButton_new2(0.0f, 0.0f, blockWidth, bb_fonts.g_pFont.p_GetFontHeight(false) * 2.0f, 5, "Cancel", "");
            this.m_titleLines = 1;
            this.m_valid = true;
            break;
        case 24:
            // BLANK: Can have inline JSON
            // e.g. {"image":0,"data":"value"}
            try {
                c_JsonObject _jsonObject = new c_JsonObject().m_JsonObject_new3(_blockText);
                int _imageID = _jsonObject.p_GetInt("image", 0);
                this.m_content = _jsonObject.p_GetString("data","");
                // The logo index comes from "image" (default 0), and the button height is that
                // logo scaled to blockWidth, so the button matches the image's proportions; "data"
                // is kept in m_content.
                this.m_button = new c_PushButton().m_PushButton_new4(0.0f, 0.0f, blockWidth, bb_drawingImages.g_GetScaledImageHeight(bb_globals.g_logos[_imageID], blockWidth), 15, bb_globals.g_logos[_imageID], null);
                this.m_button.m_imgbtn = true;
                // If this button is disabled, as given in the block data...
                if (_jsonObject.p_GetString("enabled", "").compareTo("false") == 0) {
                    this.m_button.m_Enabled = false;
                }
                this.m_valid = true;
            } catch (c_JsonError e) {
            }
            break;
        }
        // Returns this even when m_valid is false, so callers have to check m_valid rather than a
        // null result.
        return this;
    }
    
    
    /**
     * Leaves every field at its default: type 0, no text, no button and m_valid false.
     */
    public final c_Block m_Block_new2() {
        return this;
    }
}
