/*
 * Forwards input queries to g_device, which g_SetInputDevice must set first. Touches are read as
 * key codes offset by 384, so touch 0 is key 384; g_TouchDown turns the boolean into 1 or 0.
 */
package nhs.uk.myoscar;

class bb_input{
	static c_InputDevice g_device;
	public static int g_SetInputDevice( c_InputDevice dev ){
		g_device=dev;
		return 0;
	}
	public static int g_TouchHit( int index ){
		return g_device.p_KeyHit( 384+index );
	}
	public static int g_TouchDown( int index ){
		return g_device.p_KeyDown( 384+index )?1:0;
	}
	public static float g_TouchX( int index ){
		return g_device.p_TouchX( index );
	}
	public static float g_TouchY( int index ){
		return g_device.p_TouchY( index );
	}
	public static int g_EnableKeyboard(){
		return g_device.p_SetKeyboardEnabled( true );
	}
	public static int g_GetChar(){
		return g_device.p_GetChar();
	}
	public static int g_DisableKeyboard(){
		return g_device.p_SetKeyboardEnabled( false );
	}
}
