/*
 * Throwable type for malformed JSON and invalid JSON value access.
 */
package nhs.uk.myoscar;

class c_JsonError extends ThrowableObject{
	public final c_JsonError m_JsonError_new(){
		return this;
	}
}
