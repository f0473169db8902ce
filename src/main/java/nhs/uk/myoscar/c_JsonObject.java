package nhs.uk.myoscar;

class c_JsonObject extends c_JsonValue{
	c_StringMap m__data;
	public final c_JsonObject m_JsonObject_new2(c_StringMap t_data){
		m__data=t_data;
		return this;
	}
	/**
	 * Parses JSON text that must be one object; anything else, an empty string included, throws
	 * c_JsonError.
	 */
	public final c_JsonObject m_JsonObject_new3(String t_json){
		c_JsonParser t_parser=new c_JsonParser().m_JsonParser_new(t_json);
		m__data=t_parser.p_ParseObject();
		// Only blanks may follow the object; any trailing text throws.
		if(t_parser.p_Peek()!=-1){
			bb_json.g_ThrowError();
		}
		return this;
	}
	public final c_JsonValue p_Get2(String t_key,c_JsonValue t_defval){
		c_Node4 t_node=m__data.p_FindNode(t_key);
		return t_node!=null ? t_node.m_value : t_defval;
	}
	/**
	 * The default when the key is missing or null; an object or array value throws c_JsonError.
	 */
	public final String p_GetString(String t_key,String t_defval){
		c_JsonValue t_value=p_Get2(t_key,c_JsonNull.m__instance);
		// Identity test against the shared null: a missing key returns the same instance through
		// the default.
		return t_value==c_JsonNull.m__instance ? t_defval : t_value.p_StringValue();
	}
	/**
	 * A number (or numeric string) truncated to int; the default when the key is missing or null.
	 */
	public final int p_GetInt(String t_key,int t_defval){
		String t_value=p_GetString(t_key,null);
		if(t_value==null){
			return t_defval;
		}
		try{
			// Truncates toward zero: "3.9" gives 3, "-2.5" gives -2, "1e3" gives 1000. Values
			// outside int range clamp to the int limits. A non-numeric string throws c_JsonError.
			return (int)Double.parseDouble(t_value);
		}catch(NumberFormatException t_e){
			bb_json.g_ThrowError();
			return t_defval;
		}
	}
	/**
	 * Keys in the map's order.
	 */
	public final String p_ToJson(){
		StringBuilder t_buf=new StringBuilder("{");
		c_NodeEnumerator t_=new c_NodeEnumerator().m_NodeEnumerator_new(m__data.p_FirstNode());
		while(t_.p_HasNext()){
			c_Node4 t_node=t_.p_NextObject();
			// Any length above 1 means a member follows "{", so a comma is needed.
			if(t_buf.length()>1){
				t_buf.append(',');
			}
			t_buf.append(c_JsonString.m_Quote(t_node.m_key)).append(':').append(t_node.m_value.p_ToJson());
		}
		return t_buf.append('}').toString();
	}
}
