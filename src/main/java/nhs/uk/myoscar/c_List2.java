/*
 * Append-only growable array of c_TxtInterval, enumerated by c_Enumerator4.
 */
package nhs.uk.myoscar;

/**
 * Intervals in order; only the first m_length slots are in use.
 */
class c_List2{
	c_TxtInterval[] m_data=new c_TxtInterval[0];
	int m_length=0;
	public final c_List2 m_List_new(){
		return this;
	}
	public final void p_AddLast2(c_TxtInterval t_value){
		if(m_length==bb_std_lang.length(m_data)){
			// Capacity grows to twice plus 10: 0, 10, 30, 70.
			m_data=(c_TxtInterval[])bb_std_lang.resize(m_data,m_length*2+10,c_TxtInterval.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	public final void p_Clear(){
		// Only resets the count; the array and its old references stay for reuse.
		m_length=0;
	}
	public final c_Enumerator4 p_ObjectEnumerator(){
		return new c_Enumerator4().m_Enumerator_new(this);
	}
}
