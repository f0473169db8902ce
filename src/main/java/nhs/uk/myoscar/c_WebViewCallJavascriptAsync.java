/*
 * Runs one JavaScript call on a worker thread and reports its result through the async-event loop.
 * Start marks the call active and registers the source before starting the thread. Run__UNSAFE__
 * issues the native call, waits for it, stores the result and clears m_callActive.
 * p_UpdateAsyncEvents then unregisters the source and fires m_onComplete once that flag is clear.
 */
package nhs.uk.myoscar;

class c_WebViewCallJavascriptAsync extends c_WebViewThread{
	String m_id;
	c_WebView m_webView;
	boolean m_func;
	String m_javascript;
	String[] m_params;
	int m_timeout;
	boolean m_crossDomains;
	String m_defaultValue;
	c_WebViewCallJavascriptAsyncComplete m_onComplete;
	/**
	 * volatile so the worker's clearing of this flag is visible to the thread calling IsRunning.
	 */
	volatile boolean m_callActive;

	int m_callId;
	String m_callResult;
	public final c_WebViewCallJavascriptAsync m_WebViewCallJavascriptAsync_new(c_WebView t_webView,String t_id,boolean t_func,String t_javascript,String[] t_params,int t_timeout,boolean t_crossDomains,String t_defaultValue,c_WebViewCallJavascriptAsyncComplete t_onComplete){
		super.m_WebViewThread_new();
		m_id=t_id;
		m_webView=t_webView;
		m_func=t_func;
		m_javascript=t_javascript;
		m_params=t_params;
		m_timeout=t_timeout;
		m_crossDomains=t_crossDomains;
		m_defaultValue=t_defaultValue;
		m_onComplete=t_onComplete;
		return this;
	}
	public final c_WebViewCallJavascriptAsync m_WebViewCallJavascriptAsync_new2(){
		super.m_WebViewThread_new();
		return this;
	}
	public c_WebViewCallJavascriptAsync(){
		m_id="";
		m_webView=null;
		m_func=false;
		m_javascript="";
		m_params=bb_std_lang.emptyStringArray;
		m_timeout=0;
		m_crossDomains=false;
		m_defaultValue="";
		m_onComplete=null;
		m_callActive=false;
		m_callId=-1;
		m_callResult="";
	}
	public final void Start(){
		// Set before the thread starts, so the event loop cannot see the call as finished before
		// it runs; m_callId is reset so each start issues a fresh native call.
		m_callActive=true;
		m_callId=-1;
		bb_asyncevent.g_AddAsyncEventSource(this);
		super.Start();
	}
	public final void Run__UNSAFE__(){
		if(m_callId==-1){
			m_callId=m_webView.CallJavascriptNative(m_func,m_javascript,m_params,bb_std_lang.length(m_params),m_timeout,m_crossDomains,m_defaultValue);
			// An id of 0 means the native call was not issued: the default value becomes the
			// result and no polling happens.
			if(m_callId==0){
				m_callResult=m_defaultValue;
				m_callActive=false;
				return;
			}
		}
		// Polls until the native side reports the call done or timed out.
		while(!m_webView.IsCallFinishedNative(m_callId)){
		}
		// The result is written before the call shows as finished, so the poll reads it whole.
		m_callResult=m_webView.GetCallReturnNative(m_callId);
		m_callActive=false;
	}
	public final boolean IsRunning(){
		return m_callActive;
	}
	public final void p_UpdateAsyncEvents(){
		if(!IsRunning()){
			bb_asyncevent.g_RemoveAsyncEventSource(this);
			// m_onComplete is not null-checked, so a source built with
			// m_WebViewCallJavascriptAsync_new2 cannot reach this point safely.
			m_onComplete.p_OnWebViewCallJavascriptAsyncComplete(m_webView,m_id,m_func,m_javascript,m_params,m_callResult,this);
		}
	}
}
