package nhs.uk.myoscar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * The start Activity: the game view fills a FrameLayout, so web views can be laid over it.
 */
public class MonkeyGame extends Activity{
	BBAndroidGame m_game;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		FrameLayout t_layout=new FrameLayout(this);
		m_game=new BBAndroidGame(this,new BBAndroidGame.GameView(this));
		t_layout.addView(m_game.GetGameView());
		setContentView(t_layout);
		// Globals are initialised and the program's Main runs before Run starts the game loop.
		bb_.bbInit();
		bb_.bbMain();
		m_game.Run();
	}
	@Override
	protected void onDestroy(){
		// Stops the update loop.
		m_game.SetUpdateRate(0);
		super.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		VideoPlayerNative.OnActivityResultNative(requestCode,resultCode,data);
	}
	@Override
	public void onBackPressed(){
		// Back reaches the game as key events 1 then 2 with code 416; super is not called, so the
		// activity stays open.
		m_game._delegate.KeyEvent(1,416);
		m_game._delegate.KeyEvent(2,416);
	}
}
