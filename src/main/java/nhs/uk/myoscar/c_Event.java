package nhs.uk.myoscar;

/**
 * One queued article event: 5 close the web view, 6 to 9 slides, 12 close the map.
 */
class c_Event{
	int m_type;
	public c_Event(){
		// Type 0 matches no case in c_EventManager.p_Update, so it is dropped there.
		m_type=0;
	}
	public final c_Event m_Event_new(int t_type){
		m_type=t_type;
		return this;
	}
}
