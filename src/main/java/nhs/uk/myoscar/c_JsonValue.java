package nhs.uk.myoscar;

abstract class c_JsonValue{
	/**
	 * The text of a string, number or bool; other values throw c_JsonError.
	 */
	public String p_StringValue(){
		// Objects, arrays and null keep this version and throw.
		bb_json.g_ThrowError();
		return "";
	}
	/**
	 * Compact JSON text of the value.
	 */
	public abstract String p_ToJson();
}
