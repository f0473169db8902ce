/*
 * Growable array stack of data buffers. It keeps a live count m_length over a backing array that
 * may be longer. Pushes grow capacity to length*2+10, and p_ObjectEnumerator passes the stack to a
 * c_Enumerator3 for iteration.
 */
package nhs.uk.myoscar;

class c_Stack4
{
	c_DataBuffer[] m_data=new c_DataBuffer[0];
	int m_length=0;
	public final c_Stack4 m_Stack_new(){
		return this;
	}
	public final c_Stack4 m_Stack_new2(c_DataBuffer[] t_data){
		m_data=(c_DataBuffer[])bb_std_lang.sliceArray(t_data,0);
		m_length=bb_std_lang.length(t_data);
		return this;
	}
	public final void p_Push10(c_DataBuffer t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_DataBuffer[])bb_std_lang.resize(m_data,m_length*2+10,c_DataBuffer.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	public final void p_Push11(c_DataBuffer[] t_values,int t_offset,int t_count){
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			p_Push10(t_values[t_offset+t_i]);
		}
	}
	public final void p_Push12(c_DataBuffer[] t_values,int t_offset){
		// Pushes every element from t_offset to the end of the array, in order.
		p_Push11(t_values,t_offset,bb_std_lang.length(t_values)-t_offset);
	}
	public final c_Enumerator3 p_ObjectEnumerator(){
		return new c_Enumerator3().m_Enumerator_new(this);
	}
	public final void p_Length(int t_newlength){
		if(t_newlength<m_length){
			for(int t_i=t_newlength;t_i<m_length;t_i=t_i+1){
				m_data[t_i]=m_NIL;
			}
		}else{
			if(t_newlength>bb_std_lang.length(m_data)){
				// Capacity becomes max(length*2+10, new length). For example, at length 0, asking
				// for 25 gives 25.
				m_data=(c_DataBuffer[])bb_std_lang.resize(m_data,bb_math.g_Max(m_length*2+10,t_newlength),c_DataBuffer.class);
			}
		}
		m_length=t_newlength;
	}
	public final int p_Length2(){
		return m_length;
	}
	static c_DataBuffer m_NIL;
}
