/*
 * Growable array of JSON values. Each push appends at m_length, and ToArray copies out only the
 * first m_length slots, so unused capacity never leaks out.
 */
package nhs.uk.myoscar;

class c_Stack8{
	c_JsonValue[] m_data;
	int m_length;
	c_Stack8(){
		m_data=new c_JsonValue[0];
		m_length=0;
	}
	public final c_Stack8 m_Stack_new(){
		return this;
	}
	public final c_Stack8 m_Stack_new2(c_JsonValue[] t_data){
		m_data=(c_JsonValue[])bb_std_lang.sliceArray(t_data,0);
		m_length=bb_std_lang.length(t_data);
		return this;
	}
	public final void p_Push22(c_JsonValue t_value){
		if(m_length==bb_std_lang.length(m_data)){
			// When the array is full it grows to twice the count plus ten, which also covers the
			// empty start: 0 gives 10, then 30, then 70.
			m_data=(c_JsonValue[])bb_std_lang.resize(m_data,m_length*2+10,c_JsonValue.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	public final void p_Push23(c_JsonValue[] t_values,int t_offset,int t_count){
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			p_Push22(t_values[t_offset+t_i]);
		}
	}
	public final void p_Push24(c_JsonValue[] t_values,int t_offset){
		// Pushes every element from t_offset to the end of t_values.
		p_Push23(t_values,t_offset,bb_std_lang.length(t_values)-t_offset);
	}
	public final c_JsonValue[] p_ToArray(){
		c_JsonValue[] t_t=new c_JsonValue[m_length];
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			t_t[t_i]=m_data[t_i];
		}
		return t_t;
	}
}
