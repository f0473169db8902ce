package nhs.uk.myoscar;

/**
 * The app base: constructing it registers it as bb_app.g__app and hands a c_GameDelegate to the
 * game, which then calls the On* methods.
 */
class c_App extends Object{
	public c_App(){
	}
	public final c_App m_App_new(){
		// Set before the delegate is created and handed over, so the game's first call already
		// finds g__app.
		bb_app.g__app=this;
		bb_app.g__delegate=new c_GameDelegate().m_GameDelegate_new();
		// g__game must already exist here; from now on the game calls the On* methods through this
		// delegate.
		bb_app.g__game.SetDelegate(bb_app.g__delegate);
		return this;
	}
	public int p_OnCreate(){
		return 0;
	}
	public int p_OnUpdate(){
		return 0;
	}
	public int p_OnRender(){
		return 0;
	}
	public int p_OnResize(){
		return 0;
	}
}
