/*
 * Holds shared static web-view state: a map, a view, HTML fragments, and state and type codes.
 */
package nhs.uk.myoscar;

class bb_webviews {
    static c_GoogleMap g_gmap = null;
    static String g_imageHTML_Bottom;
    static String g_imageHTML_Top;
    static String g_tableHTML_Bottom;
    static String g_tableHTML_Top;
    static c_WebView g_webView = null;
    /**
     * g_OpenSearch reads this, and any nonzero value makes it queue events first.
     */
    static int g_webViewState = 0;
    static int g_webViewType = 0;
}
