package nhs.uk.myoscar;

/**
 * Growable stack of display modes; only the first m_length slots are in use.
 */
class c_Stack{
	c_DisplayMode[] m_data=new c_DisplayMode[0];
	int m_length=0;
	public final c_Stack m_Stack_new(){
		return this;
	}
	public final void p_Push(c_DisplayMode t_value){
		if(m_length==bb_std_lang.length(m_data)){
			// Grows to twice the length plus 10: 0, 10, 30, 70.
			m_data=(c_DisplayMode[])bb_std_lang.resize(m_data,m_length*2+10,c_DisplayMode.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	public final c_DisplayMode[] p_ToArray(){
		// Sized to m_length, so unused slots are left out.
		return (c_DisplayMode[])bb_std_lang.resize(m_data,m_length,c_DisplayMode.class);
	}
}
