/*
 * A JSON boolean; the parser returns the shared m__true and m__false instead of new instances.
 */
package nhs.uk.myoscar;

class c_JsonBool extends c_JsonValue{
	static c_JsonBool m__true;
	static c_JsonBool m__false;
	boolean m__value=false;
	public final c_JsonBool m_JsonBool_new(boolean t_value){
		m__value=t_value;
		return this;
	}
	public final String p_StringValue(){
		return p_ToJson();
	}
	public final String p_ToJson(){
		return m__value ? "true" : "false";
	}
}
