package nhs.uk.myoscar;

class c_JsonString extends c_JsonValue{
	static c_JsonString m__null;
	String m__value="";
	public final c_JsonString m_JsonString_new(String t_value){
		m__value=t_value;
		return this;
	}
	public final String p_StringValue(){
		return m__value;
	}
	public final String p_ToJson(){
		return m_Quote(m__value);
	}
	/**
	 * Quotes a string for JSON: escapes the quote, backslash and control characters; '/' and
	 * non-ASCII characters stay as they are.
	 */
	public static String m_Quote(String t_s){
		StringBuilder t_buf=new StringBuilder("\"");
		for(int t_i=0;t_i<t_s.length();t_i=t_i+1){
			char t_c=t_s.charAt(t_i);
			// The index picks the escape letter from the second table: newline sits at index 4,
			// and index 4 there is 'n'.
			int t_e="\"\\\b\f\n\r\t".indexOf(t_c);
			if(t_e!=-1){
				t_buf.append('\\').append("\"\\bfnrt".charAt(t_e));
			}else if(t_c<32){
				t_buf.append(String.format("\\u%04x",(int)t_c));
			}else{
				t_buf.append(t_c);
			}
		}
		return t_buf.append('"').toString();
	}
}
