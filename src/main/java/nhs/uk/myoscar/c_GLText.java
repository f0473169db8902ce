/*
 * Wraps GLTextNative; m_GLText_new runs InitNative and returns this same instance.
 */
package nhs.uk.myoscar;

class c_GLText extends GLTextNative
{
	c_GLText()
	{
	}

	public final c_GLText m_GLText_new()
	{
		super.InitNative( );
		return this;
	}
}
