/*
 * Growable array stack of rich text runs. m_length counts the live entries within a backing array
 * that grows to length*2+10 when full. Entries are read by index through p_Get or iterated through
 * a c_Enumerator5.
 */
package nhs.uk.myoscar;

class c_Stack5
{
	c_RichText[] m_data=new c_RichText[0];
	int m_length=0;
	public final c_Stack5 m_Stack_new(){
		return this;
	}
	public final c_Stack5 m_Stack_new2(c_RichText[] t_data){
		m_data=(c_RichText[])bb_std_lang.sliceArray(t_data,0);
		m_length=bb_std_lang.length(t_data);
		return this;
	}
	public final void p_Push13(c_RichText t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_RichText[])bb_std_lang.resize(m_data,m_length*2+10,c_RichText.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	public final void p_Push14(c_RichText[] t_values,int t_offset,int t_count){
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			p_Push13(t_values[t_offset+t_i]);
		}
	}
	public final void p_Push15(c_RichText[] t_values,int t_offset){
		p_Push14(t_values,t_offset,bb_std_lang.length(t_values)-t_offset);
	}
	/**
	 * Reads the backing array directly, so the index must be below p_Length2() to reach a live
	 * entry.
	 */
	public final c_RichText p_Get(int t_index){
		return m_data[t_index];
	}
	public final c_Enumerator5 p_ObjectEnumerator(){
		return new c_Enumerator5().m_Enumerator_new(this);
	}
	public final void p_Length(int t_newlength){
		if(t_newlength<m_length){
			for(int t_i=t_newlength;t_i<m_length;t_i=t_i+1){
				// Shrinking resets the dropped slots to m_NIL so they no longer hold their runs.
				m_data[t_i]=m_NIL;
			}
		}else{
			if(t_newlength>bb_std_lang.length(m_data)){
				m_data=(c_RichText[])bb_std_lang.resize(m_data,bb_math.g_Max(m_length*2+10,t_newlength),c_RichText.class);
			}
		}
		m_length=t_newlength;
	}
	public final int p_Length2(){
		return m_length;
	}
	static c_RichText m_NIL;
}
