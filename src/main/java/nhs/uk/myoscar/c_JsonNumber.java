package nhs.uk.myoscar;

/**
 * Keeps the number as its JSON text, so integers stay without a decimal point.
 */
class c_JsonNumber extends c_JsonValue{
	static c_JsonNumber m__zero;
	/**
	 * Unparsed text; c_JsonObject.p_GetInt converts it only when asked.
	 */
	String m__value="0";
	public final c_JsonNumber m_JsonNumber_new(String t_value){
		m__value=t_value;
		return this;
	}
	public final String p_StringValue(){
		return m__value;
	}
	public final String p_ToJson(){
		return m__value;
	}
}
