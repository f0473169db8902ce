/*
 * A recursive-descent parser with one cursor, m__pos: p_ParseValue picks the value kind from the
 * next non-blank character and calls p_ParseObject, p_ParseArray or p_ParseString, which call back
 * into it for nested values. It stops after one value, so callers check p_Peek for -1 to reject
 * trailing text.
 */
package nhs.uk.myoscar;

/**
 * Reads JSON text; any syntax error throws c_JsonError.
 */
class c_JsonParser{
	String m__text="";
	int m__pos=0;
	public final c_JsonParser m_JsonParser_new(String t_text){
		m__text=t_text;
		return this;
	}
	/**
	 * Skips blanks; the next char code, not consumed, or -1 at the end.
	 */
	public final int p_Peek(){
		// Any char code up to 32 counts as blank.
		while(m__pos<m__text.length() && m__text.charAt(m__pos)<=32){
			m__pos+=1;
		}
		return m__pos<m__text.length() ? m__text.charAt(m__pos) : -1;
	}
	public final boolean p_Next(int t_char){
		if(p_Peek()!=t_char){
			return false;
		}
		m__pos+=1;
		return true;
	}
	public final void p_Parse(int t_char){
		if(!p_Next(t_char)){
			bb_json.g_ThrowError();
		}
	}
	public final c_StringMap p_ParseObject(){
		// Codes 123, 125, 58 and 44 are '{', '}', ':' and ','; a repeated key keeps its last value
		// through p_Set.
		p_Parse(123);
		c_StringMap t_map=new c_StringMap().m_StringMap_new();
		if(p_Next(125)){
			return t_map;
		}
		do{
			String t_key=p_ParseString();
			p_Parse(58);
			t_map.p_Set(t_key,p_ParseValue());
		}while(p_Next(44));
		p_Parse(125);
		return t_map;
	}
	public final c_Stack8 p_ParseArray(){
		p_Parse(91);
		c_Stack8 t_stack=new c_Stack8().m_Stack_new();
		if(p_Next(93)){
			return t_stack;
		}
		do{
			t_stack.p_Push22(p_ParseValue());
		}while(p_Next(44));
		p_Parse(93);
		return t_stack;
	}
	public final c_JsonValue p_ParseValue(){
		int t_c=p_Peek();
		if(t_c==123){
			return new c_JsonObject().m_JsonObject_new2(p_ParseObject());
		}
		if(t_c==91){
			return new c_JsonArray().m_JsonArray_new2(p_ParseArray());
		}
		if(t_c==34){
			return new c_JsonString().m_JsonString_new(p_ParseString());
		}
		if(p_Word("true")){
			return c_JsonBool.m__true;
		}
		if(p_Word("false")){
			return c_JsonBool.m__false;
		}
		if(p_Word("null")){
			return c_JsonNull.m__instance;
		}
		int t_start=m__pos;
		while(m__pos<m__text.length() && "+-.0123456789eE".indexOf(m__text.charAt(m__pos))!=-1){
			m__pos+=1;
		}
		String t_number=m__text.substring(t_start,m__pos);
		// The scan takes any run of these characters, and the pattern then enforces JSON number
		// syntax, so -0.5e3 passes but 01, +1 and 1. throw.
		if(!t_number.matches("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][+-]?[0-9]+)?")){
			bb_json.g_ThrowError();
		}
		return new c_JsonNumber().m_JsonNumber_new(t_number);
	}
	public final boolean p_Word(String t_word){
		if(!m__text.startsWith(t_word,m__pos)){
			return false;
		}
		m__pos+=t_word.length();
		return true;
	}
	public final String p_ParseString(){
		p_Parse(34);
		StringBuilder t_buf=new StringBuilder();
		while(true){
			// Text that ends before the closing quote throws.
			if(m__pos>=m__text.length()){
				bb_json.g_ThrowError();
			}
			char t_c=m__text.charAt(m__pos);
			m__pos+=1;
			if(t_c=='"'){
				return t_buf.toString();
			}
			// Raw control characters must be escaped inside JSON strings.
			if(t_c<32){
				bb_json.g_ThrowError();
			}
			if(t_c=='\\' && m__pos<m__text.length()){
				t_c=m__text.charAt(m__pos);
				m__pos+=1;
				int t_e="\"\\/bfnrt".indexOf(t_c);
				if(t_c=='u' && m__pos+4<=m__text.length() && m__text.substring(m__pos,m__pos+4).matches("[0-9a-fA-F]{4}")){
					t_c=(char)Integer.parseInt(m__text.substring(m__pos,m__pos+4),16);
					m__pos+=4;
				}else if(t_e!=-1){
					// The escape letter's index in the first string picks the character at the
					// same index in this one, so backslash-n becomes a newline.
					t_c="\"\\/\b\f\n\r\t".charAt(t_e);
				}else{
					bb_json.g_ThrowError();
				}
			}
			t_buf.append(t_c);
		}
	}
}
