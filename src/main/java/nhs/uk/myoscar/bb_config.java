/*
 * Holds shared layout, view and sizing values together with app-wide objects: the UI, the asset
 * cache, articles, web links, server address, sync settings and current logo and key. bbInit gives
 * each one its start value, and the rest of the program reads and writes them directly.
 */
package nhs.uk.myoscar;

class bb_config {
    static int g_AppWidth;
    static int g_AppHeight;
    static String g_AppVersion;
    static float g_m;
    static float g_gridSize;
    static float g_b;
    static float g_pl;
    static float g_pr;
    static float g_hPercent;
    static float g_fPercent;
    static int g_pt;
    static int g_pb;
    static float g_headerH;
    static float g_footerH;
    static int g_viewX;
    static int g_viewY;
    static int g_viewW;
    static int g_viewH;
    static c_UI g_ui;
    static c_Assets g_assetCache;
    static c_WebLink[] g_webLinks;
    static c_Article[] g_myArticle;
    static c_Article g_registration;
    static String g_assetAddress;
    static c_Article g_select_trust;
    static int[] g_linkIconHeight;
    static int g_proximityRadius;
    static String g_currentKey;
    static String g_serverAddress;
    static int g_currentLogo;
    static String g_LastSync;
    static int g_SyncFrequency;
}
