/*
 * Abstract thread base that is also an async event source, whose event update hook does nothing.
 */
package nhs.uk.myoscar;

abstract class c_WebViewThread extends c_Thread implements c_IAsyncEventSource{
	public final c_WebViewThread m_WebViewThread_new(){
		super.m_Thread_new();
		return this;
	}
	
	public void p_UpdateAsyncEvents(){
	}
}
