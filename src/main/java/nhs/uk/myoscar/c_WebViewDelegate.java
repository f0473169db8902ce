/*
 * Receives calls from page script, returning a string reply, and results of calls the view
 * started.
 */
package nhs.uk.myoscar;

interface c_WebViewDelegate{
	public String p_OnWebViewJavascriptCall(c_WebView t_webView,String t_id,String[] t_params);
	public void p_OnWebViewJavascriptReturn(c_WebView t_webView,String t_id,String t_result);
}
