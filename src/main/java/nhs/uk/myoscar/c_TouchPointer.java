package nhs.uk.myoscar;

/**
 * The first touch as the app sees it in this update; p_Update refreshes it once per update.
 */
class c_TouchPointer extends Object{
	float m__x=.0f;
	float m__y=.0f;
	boolean m__hit=false;
	boolean m__down=false;
	boolean m__up=false;
	public c_TouchPointer(){
	}
	public final c_TouchPointer m_TouchPointer_new(){
		return this;
	}
	public final void p_Update(){
		// Reads touch 0 only. Call this once per update: a second call in the same update clears
		// the hit.
		boolean t_down=bb_input.g_TouchDown(0)!=0;
		m__hit=bb_input.g_TouchHit(0)>0;
		// A press released before this update still counts as a hit and a release.
		m__up=(m__down || m__hit) && !t_down;
		m__down=t_down;
		m__x=bb_input.g_TouchX(0);
		m__y=bb_input.g_TouchY(0);
	}
	public final float p_x(){
		return m__x;
	}
	public final float p_y(){
		return m__y;
	}
	public final boolean p_Hit(){
		return m__hit;
	}
	public final boolean p_Down(){
		return m__down;
	}
	/**
	 * The same state as p_Down.
	 */
	public final boolean p_Holding(){
		return m__down;
	}
	public final boolean p_Up(){
		return m__up;
	}
}
