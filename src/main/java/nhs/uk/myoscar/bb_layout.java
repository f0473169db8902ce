/*
 * Opens and closes the slide-out menu held on bb_config.g_ui. Each call acts only from the
 * opposite menuState, so repeated calls are no-ops. It starts a 400-length cubic ease-out tween of
 * the menu position and flips the buttons: while the menu is open (state 1), button 1 is hidden
 * and buttons 4 to 7 are enabled; while it is closed, the reverse holds.
 */
package nhs.uk.myoscar;

class bb_layout{
	public static int g_CloseMenu(){
		if( bb_config.g_ui.m_menuState==1 ){
			bb_config.g_ui.m_menuState=0;
			// Closing tweens from 0 to the app width minus the width of button 1; opening runs
			// from the full app width back to 0.
			bb_config.g_ui.m_menuTween=new c_Tween().m_Tween_new( c_Tween.m_Cubic.m_EaseOut,0.0f,bb_config.g_AppWidth-bb_config.g_ui.m_buttons[1].m_w,400 );
			bb_config.g_ui.m_menuTween.p_Start();
			bb_config.g_ui.m_buttons[1].m_Hide=false;
			bb_config.g_ui.m_buttons[4].m_Enabled=false;
			bb_config.g_ui.m_buttons[5].m_Enabled=false;
			bb_config.g_ui.m_buttons[6].m_Enabled=false;
			bb_config.g_ui.m_buttons[7].m_Enabled=false;
		}
		return 0;
	}
	public static int g_OpenMenu(){
		if( bb_config.g_ui.m_menuState==0 ){
			bb_config.g_ui.m_menuState=1;
			bb_config.g_ui.m_menuTween=new c_Tween().m_Tween_new( c_Tween.m_Cubic.m_EaseOut,(float)( bb_config.g_AppWidth ),0.0f,400 );
			bb_config.g_ui.m_menuTween.p_Start();
			bb_config.g_ui.m_buttons[1].m_Hide=true;
			bb_config.g_ui.m_buttons[4].m_Enabled=true;
			bb_config.g_ui.m_buttons[5].m_Enabled=true;
			bb_config.g_ui.m_buttons[6].m_Enabled=true;
			bb_config.g_ui.m_buttons[7].m_Enabled=true;
		}
		return 0;
	}
}
