package nhs.uk.myoscar;

/**
 * Joins the game to the app: sets up the devices and creates the app, runs each update followed by the
 * input device's end of frame, and each render between BeginRender and EndRender.
 */
class c_GameDelegate extends BBGameDelegate{
	gxtkGraphics m__graphics=null;
	gxtkAudio m__audio=null;
	c_InputDevice m__input=null;
	public c_GameDelegate(){
	}
	public final c_GameDelegate m_GameDelegate_new(){
		return this;
	}
	public void StartGame(){
		m__graphics=new gxtkGraphics();
		bb_graphics.g_SetGraphicsDevice(m__graphics);
		m__audio=new gxtkAudio();
		bb_audio.g_SetAudioDevice(m__audio);
		m__input=new c_InputDevice().m_InputDevice_new();
		bb_input.g_SetInputDevice(m__input);
		// Devices are set before OnCreate so the app can load images and read input there.
		bb_app.g_ValidateDeviceWindow(false);
		bb_app.g_EnumDisplayModes();
		bb_app.g__app.p_OnCreate();
	}
	public void UpdateGame(){
		bb_app.g__app.p_OnUpdate();
		// The end of input frame comes after OnUpdate, so the app sees this frame's input first.
		m__input.p_EndUpdate();
	}
	public void RenderGame(){
		bb_graphics.g_BeginRender();
		bb_app.g__app.p_OnRender();
		bb_graphics.g_EndRender();
	}
	public void KeyEvent(int t_event,int t_data){
		m__input.p_KeyEvent(t_event,t_data);
	}
	public void TouchEvent(int t_event,int t_data,float t_x,float t_y){
		m__input.p_TouchEvent(t_event,t_data,t_x,t_y);
	}
}
