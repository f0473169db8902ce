package nhs.uk.myoscar;

/**
 * Moves a value from start to end along an easing curve over a duration in milliseconds.
 */
class c_Tween{
	static c_TweenEquationCall m_Linear;
	static c_TweenEquation m_Cubic;
	c_TweenEquationCall m_equation;
	float m_start=.0f;
	float m_end=.0f;
	float m_value=.0f;
	int m_duration=0;
	int m_startTime=0;
	boolean m_isActive=false;
	public final c_Tween m_Tween_new(c_TweenEquationCall t_equation,float t_start,float t_end,int t_duration){
		m_equation=t_equation;
		m_start=t_start;
		m_end=t_end;
		m_value=t_start;
		m_duration=t_duration;
		return this;
	}
	public final void p_Start(){
		// Before p_Start, p_Update does nothing and the value stays at the start value.
		m_startTime=bb_app.g_Millisecs();
		m_value=m_start;
		m_isActive=true;
	}
	/**
	 * Once the duration has passed the value is the end value and the tween stops.
	 */
	public final void p_Update(){
		if(!m_isActive){
			return;
		}
		int t_time=bb_app.g_Millisecs()-m_startTime;
		// A duration of 0 ends the tween on the first update.
		if(t_time>=m_duration){
			m_value=m_end;
			m_isActive=false;
		}else{
			// Linear example: start 0, end 100, duration 200 ms gives 25 at 50 ms.
			m_value=m_equation.p_Call((float)t_time,m_start,m_end-m_start,(float)m_duration);
		}
	}
	public final float p_Value(){
		return m_value;
	}
}
