/*
 * Walks the list's data array by index up to its m_length, which is checked again on each step.
 */
package nhs.uk.myoscar;

class c_Enumerator4{
	c_List2 m_list;
	int m_index=0;
	public final c_Enumerator4 m_Enumerator_new(c_List2 t_list){
		m_list=t_list;
		return this;
	}
	public final boolean p_HasNext(){
		return m_index<m_list.m_length;
	}
	public final c_TxtInterval p_NextObject(){
		m_index+=1;
		return m_list.m_data[m_index-1];
	}
}
