/*
 * Base error for stream failures, holding the failing stream; the parameterless initializer leaves
 * it null.
 */
package nhs.uk.myoscar;

abstract class c_StreamError extends ThrowableObject{
	c_Stream m__stream;
	c_StreamError(){
		m__stream=null;
	}
	public final c_StreamError m_StreamError_new(c_Stream t_stream){
		m__stream=t_stream;
		return this;
	}
	public final c_StreamError m_StreamError_new2(){
		return this;
	}
}
