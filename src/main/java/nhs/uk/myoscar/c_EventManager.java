/*
 * Queues an article's events and runs them in p_Update. Web-view and map closings take effect at
 * once, while slides start a tween. p_Update must run each frame, because it advances the tween
 * into m_tweenX and clears it when done. p_Busy is true from the moment an event is queued until
 * the last tween ends.
 */
package nhs.uk.myoscar;

/**
 * An article's event queue. Slides move m_tweenX across the app width over 400 ms: 6 out to the
 * left, 7 in from the right, 8 out to the right, 9 in from the left.
 */
class c_EventManager{
	c_List4 m_events;
	c_Tween m_tween;
	float m_tweenX;
	public c_EventManager(){
		m_events=new c_List4().m_List_new();
		m_tween=null;
		m_tweenX=0.0f;
	}
	public final c_EventManager m_EventManager_new(){
		return this;
	}
	/**
	 * Only the event type is kept; the data, delay and flag are not used.
	 */
	public final int p_AddEvent(int t_event,String t_data,int t_delay,boolean t_flag){
		m_events.p_AddLast4(new c_Event().m_Event_new(t_event));
		return 0;
	}
	public final boolean p_Busy(){
		return m_tween!=null || m_events.p_Count()>0;
	}
	public final int p_Slide(float t_from,float t_to){
		// A 400 ms cubic ease-out from t_from to t_to.
		m_tween=new c_Tween().m_Tween_new(c_Tween.m_Cubic.m_EaseOut,t_from,t_to,400);
		m_tween.p_Start();
		// Set at once so the first frame draws at the start position.
		m_tweenX=t_from;
		return 0;
	}
	public final int p_Update(){
		float t_w=(float)(bb_config.g_AppWidth);
		// The whole queue runs in one update, in order, so a later slide replaces the tween an
		// earlier one started.
		while(m_events.p_Count()>0){
			c_Event t_e=m_events.p_First();
			m_events.p_Remove3(t_e);
			switch(t_e.m_type){
			case 5:
				if(bb_webviews.g_webView!=null){
					bb_webviews.g_webView.FreeNative();
					bb_webviews.g_webView=null;
				}
				bb_webviews.g_webViewState=0;
				break;
			case 12:
				if(bb_webviews.g_gmap!=null){
					bb_webviews.g_gmap.p_FreeMap();
					bb_webviews.g_gmap=null;
				}
				bb_webviews.g_webViewState=0;
				break;
			case 6:
				p_Slide(0.0f,-t_w);
				break;
			case 7:
				p_Slide(t_w,0.0f);
				break;
			case 8:
				p_Slide(0.0f,t_w);
				break;
			case 9:
				p_Slide(-t_w,0.0f);
				break;
			}
		}
		if(m_tween!=null){
			m_tween.p_Update();
			m_tweenX=m_tween.p_Value();
			if(!m_tween.m_isActive){
				// Dropping the finished tween lets p_Busy turn false.
				m_tween=null;
			}
		}
		return 0;
	}
}
