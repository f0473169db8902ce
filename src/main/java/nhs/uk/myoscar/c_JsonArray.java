/*
 * A JSON array backed by the c_Stack8 it is given, stored as is; only the first m_length slots
 * count, and p_Get, p_Set2, p_SetString and p_GetString2 all pass through p_Get's range check.
 */
package nhs.uk.myoscar;

class c_JsonArray extends c_JsonValue{
	c_Stack8 m__data;
	public final c_JsonArray m_JsonArray_new2(c_Stack8 t_data){
		m__data=t_data;
		return this;
	}
	public final int p_Length2(){
		return m__data.m_length;
	}
	/**
	 * Element i; an index out of range throws c_JsonError.
	 */
	public final c_JsonValue p_Get(int t_index){
		if(t_index<0 || t_index>=m__data.m_length){
			bb_json.g_ThrowError();
		}
		return m__data.m_data[t_index];
	}
	public final void p_Set2(int t_index,c_JsonValue t_value){
		// Called only for its range check, so an index past the end throws rather than growing the
		// array.
		p_Get(t_index);
		m__data.m_data[t_index]=t_value;
	}
	public final void p_SetString(int t_index,String t_value){
		p_Set2(t_index,new c_JsonString().m_JsonString_new(t_value));
	}
	public final String p_GetString2(int t_index){
		// Throws when the element is an object, array or null, since none of those override
		// p_StringValue.
		return p_Get(t_index).p_StringValue();
	}
	/**
	 * An element set to null is written as null.
	 */
	public final String p_ToJson(){
		StringBuilder t_buf=new StringBuilder("[");
		for(int t_i=0;t_i<m__data.m_length;t_i=t_i+1){
			if(t_i>0){
				t_buf.append(',');
			}
			t_buf.append(m__data.m_data[t_i]!=null ? m__data.m_data[t_i].p_ToJson() : "null");
		}
		return t_buf.append(']').toString();
	}
}
