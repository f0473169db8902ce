/*
 * Growable array stack of marker requests, consumed last-in first-out through p_Pop. m_length
 * counts the live entries over a backing array that grows to length*2+10 when full. Popped or
 * truncated slots are reset to m_NIL.
 */
package nhs.uk.myoscar;

class c_Stack7
{
	c_MarkersRequest[] m_data=new c_MarkersRequest[0];
	int m_length=0;
	public final c_Stack7 m_Stack_new(){
		return this;
	}
	public final c_Stack7 m_Stack_new2(c_MarkersRequest[] t_data){
		m_data=(c_MarkersRequest[])bb_std_lang.sliceArray(t_data,0);
		m_length=bb_std_lang.length(t_data);
		return this;
	}
	public final void p_Push19(c_MarkersRequest t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_MarkersRequest[])bb_std_lang.resize(m_data,m_length*2+10,c_MarkersRequest.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	public final void p_Push20(c_MarkersRequest[] t_values,int t_offset,int t_count){
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			p_Push19(t_values[t_offset+t_i]);
		}
	}
	public final void p_Push21(c_MarkersRequest[] t_values,int t_offset){
		p_Push20(t_values,t_offset,bb_std_lang.length(t_values)-t_offset);
	}
	/**
	 * Requires a non-empty stack. The returned request's slot is cleared after it is read.
	 */
	public final c_MarkersRequest p_Pop(){
		m_length-=1;
		c_MarkersRequest t_v=m_data[m_length];
		m_data[m_length]=m_NIL;
		return t_v;
	}
	public final void p_Length(int t_newlength){
		if(t_newlength<m_length){
			for(int t_i=t_newlength;t_i<m_length;t_i=t_i+1){
				m_data[t_i]=m_NIL;
			}
		}else{
			if(t_newlength>bb_std_lang.length(m_data)){
				// Capacity becomes max(length*2+10, new length). For example, length 10 asked for
				// 12 gives 30.
				m_data=(c_MarkersRequest[])bb_std_lang.resize(m_data,bb_math.g_Max(m_length*2+10,t_newlength),c_MarkersRequest.class);
			}
		}
		m_length=t_newlength;
	}
	public final int p_Length2(){
		return m_length;
	}
	static c_MarkersRequest m_NIL;
}
