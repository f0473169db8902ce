/*
 * Always throws a new c_JsonError, so a call never returns normally.
 */
package nhs.uk.myoscar;

class bb_json{
	public static void g_ThrowError(){
		throw (new c_JsonError().m_JsonError_new());
	}
}
