/*
 * Callback fired when an async JavaScript call ends, with its inputs, result and source.
 */
package nhs.uk.myoscar;

interface c_WebViewCallJavascriptAsyncComplete{
	public void p_OnWebViewCallJavascriptAsyncComplete(c_WebView t_webView,String t_id,boolean t_func,String t_javascript,String[] t_params,String t_result,c_IAsyncEventSource t_source);
}
