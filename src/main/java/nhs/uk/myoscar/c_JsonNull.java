/*
 * JSON null; the parser returns the shared m__instance, which lookups compare by identity.
 */
package nhs.uk.myoscar;

class c_JsonNull extends c_JsonValue{
	static c_JsonNull m__instance;
	public final c_JsonNull m_JsonNull_new(){
		return this;
	}
	public final String p_ToJson(){
		return "null";
	}
}
