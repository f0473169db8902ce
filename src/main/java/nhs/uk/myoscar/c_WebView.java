/*
 * Wraps a native web view. The constructor parses an "r,g,b" colour and passes it with geometry
 * and options to InitNative. JavaScript calls run on a c_WebViewCallJavascriptAsync thread, and
 * their results, like calls coming from page script through OnCall, go to the delegate.
 */
package nhs.uk.myoscar;

class c_WebView extends WebViewNative implements c_WebViewGetHtmlAsyncComplete,c_WebViewCallJavascriptAsyncComplete,c_WebViewSaveSnapshotAsyncComplete,c_ImageCacheDelegate{
	c_WebViewDelegate m_delegate;
	public final c_WebView m_WebView_new(int t_x,int t_y,int t_width,int t_height,boolean t_hidden,boolean t_javascript,boolean t_zoom,boolean t_scrolling,String t_rgb,boolean t_openUrlOutside){
		// t_rgb needs at least three comma-separated integers: "255, 0, 10" yields 255, 0 and 10
		// after trimming. Fewer parts throw an index error, and non-numbers throw
		// NumberFormatException.
		String[] t_rgbString=bb_std_lang.split(t_rgb,",");
		InitNative(t_x,t_y,t_width,t_height,t_hidden,t_javascript,t_zoom,t_scrolling,Integer.parseInt(t_rgbString[0].trim()),Integer.parseInt(t_rgbString[1].trim()),Integer.parseInt(t_rgbString[2].trim()),t_openUrlOutside);
		return this;
	}
	public final c_WebView m_WebView_new2(){
		return this;
	}
	public c_WebView(){
		m_delegate=null;
	}
	public final void p_SetDelegate2(c_WebViewDelegate t_delegate){
		m_delegate=t_delegate;
	}
	public final boolean p_CallJavascript(String t_id,String t_javascript,boolean t_crossDomains,int t_timeout){
		// This view is both the target and the completion listener, with no params and "" as the
		// default result.
		c_WebViewCallJavascriptAsync t_thread=(new c_WebViewCallJavascriptAsync()).m_WebViewCallJavascriptAsync_new(this,t_id,false,t_javascript,bb_std_lang.emptyStringArray,t_timeout,t_crossDomains,"",this);
		t_thread.Start();
		// Returns true once the thread starts; the result arrives later through
		// p_OnWebViewJavascriptReturn.
		return true;
	}
	public final String OnCall(String t_id,String[] t_params){
		// Without a delegate, script calls get "" back.
		return m_delegate!=null ? m_delegate.p_OnWebViewJavascriptCall(this,t_id,t_params) : "";
	}
	public final void p_OnWebViewCallJavascriptAsyncComplete(c_WebView t_webView,String t_id,boolean t_func,String t_javascript,String[] t_params,String t_result,c_IAsyncEventSource t_source){
		if(m_delegate!=null){
			m_delegate.p_OnWebViewJavascriptReturn(this,t_id,t_result);
		}
	}
	public final void p_OnImageCacheDownload(c_ImageCache t_cache,String t_id,String t_path,String t_url,boolean t_success){
	}
}
