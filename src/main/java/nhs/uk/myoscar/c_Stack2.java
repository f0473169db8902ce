/*
 * Growable array stack of async event sources, compared by reference. m_length counts the live
 * entries, while m_data can be longer. When the stack shrinks or entries are removed, slots past
 * m_length are reset to m_NIL.
 */
package nhs.uk.myoscar;

class c_Stack2
{
	c_IAsyncEventSource[] m_data=new c_IAsyncEventSource[0];
	int m_length=0;
	public final c_Stack2 m_Stack_new(){
		return this;
	}
	public final c_Stack2 m_Stack_new2(c_IAsyncEventSource[] t_data){
		m_data=(c_IAsyncEventSource[])bb_std_lang.sliceArray(t_data,0);
		m_length=bb_std_lang.length(t_data);
		return this;
	}
	public final void p_Length(int t_newlength){
		if(t_newlength<m_length){
			for(int t_i=t_newlength;t_i<m_length;t_i=t_i+1){
				m_data[t_i]=m_NIL;
			}
		}else{
			if(t_newlength>bb_std_lang.length(m_data)){
				// Growing past capacity reallocates to the larger of length*2+10 and the new
				// length. For example, at length 4, asking for 30 gives 30 and asking for 12 gives
				// 18.
				m_data=(c_IAsyncEventSource[])bb_std_lang.resize(m_data,bb_math.g_Max(m_length*2+10,t_newlength),c_IAsyncEventSource.class);
			}
		}
		m_length=t_newlength;
	}
	public final int p_Length2(){
		return m_length;
	}
	public final c_IAsyncEventSource p_Get(int t_index){
		return m_data[t_index];
	}
	public final boolean p_Equals(c_IAsyncEventSource t_lhs,c_IAsyncEventSource t_rhs){
		return t_lhs==t_rhs;
	}
	public final boolean p_Contains2(c_IAsyncEventSource t_value){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			if(p_Equals(m_data[t_i],t_value)){
				return true;
			}
		}
		return false;
	}
	public final void p_Push4(c_IAsyncEventSource t_value){
		if(m_length==bb_std_lang.length(m_data)){
			// A full array grows to length*2+10, so capacity goes 0, 10, 30.
			m_data=(c_IAsyncEventSource[])bb_std_lang.resize(m_data,m_length*2+10,c_IAsyncEventSource.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	public final void p_Push5(c_IAsyncEventSource[] t_values,int t_offset,int t_count){
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			p_Push4(t_values[t_offset+t_i]);
		}
	}
	public final void p_Push6(c_IAsyncEventSource[] t_values,int t_offset){
		p_Push5(t_values,t_offset,bb_std_lang.length(t_values)-t_offset);
	}
	public final void p_RemoveEach(c_IAsyncEventSource t_value){
		int t_i=0;
		// t_j keeps the old length so the vacated tail can be cleared afterwards.
		int t_j=m_length;
		while(t_i<m_length){
			if(p_Equals(m_data[t_i],t_value)){
				int t_b=t_i;
				int t_e=t_i+1;
				while(t_e<m_length && p_Equals(m_data[t_e],t_value)){
					t_e+=1;
				}
				while(t_e<m_length){
					m_data[t_b]=m_data[t_e];
					t_b+=1;
					t_e+=1;
				}
				// After the shift, t_e-t_b equals the length of the matched run, so removing a run
				// of 2 from 5 entries leaves 3. The entry now at t_i ended the run and cannot
				// match, so it is skipped.
				m_length-=t_e-t_b;
				t_i+=1;
			}else{
				t_i+=1;
			}
		}
		for(t_i=m_length;t_i<t_j;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
	}
	static c_IAsyncEventSource m_NIL;
}
