package nhs.uk.myoscar;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Keys and touches as they stand in this update: touch i is key code 384+i, the back key 416.
 * Hits and typed characters gather between updates and are cleared at the end of each update.
 */
class c_InputDevice extends Object{
	boolean[] m__keyDown=new boolean[512];
	int[] m__keyHit=new int[512];
	/**
	 * At most 33 hits are kept per update; further hits are dropped, though key-down state still
	 * changes.
	 */
	int[] m__keyHitQueue=new int[33];
	int m__keyHitPut=0;
	int[] m__charQueue=new int[32];
	int m__charPut=0;
	int m__charGet=0;
	float[] m__touchX=new float[32];
	float[] m__touchY=new float[32];
	public c_InputDevice(){
	}
	public final c_InputDevice m_InputDevice_new(){
		return this;
	}
	public final int p_KeyHit(int t_key){
		// Key 0 and codes outside 1..511 report no hits.
		if(t_key>0 && t_key<512){
			return m__keyHit[t_key];
		}
		return 0;
	}
	public final boolean p_KeyDown(int t_key){
		if(t_key>0 && t_key<512){
			return m__keyDown[t_key];
		}
		return false;
	}
	public final float p_TouchX(int t_index){
		// Not range-checked: an index outside 0..31 throws ArrayIndexOutOfBoundsException.
		return m__touchX[t_index];
	}
	public final float p_TouchY(int t_index){
		return m__touchY[t_index];
	}
	public final int p_SetKeyboardEnabled(boolean t_enabled){
		View t_view=BBAndroidGame.AndroidGame().GetGameView();
		InputMethodManager t_imm=(InputMethodManager)t_view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if(t_enabled){
			t_view.requestFocus();
			t_imm.showSoftInput(t_view,0);
		}else{
			t_imm.hideSoftInputFromWindow(t_view.getWindowToken(),0);
		}
		return 0;
	}
	public final int p_GetChar(){
		if(m__charGet==m__charPut){
			return 0;
		}
		int t_chr=m__charQueue[m__charGet];
		m__charGet+=1;
		return t_chr;
	}
	public final void p_PutKeyHit(int t_key){
		// The queue is full, so this hit is lost until p_EndUpdate empties it.
		if(m__keyHitPut==m__keyHitQueue.length){
			return;
		}
		m__keyHit[t_key]+=1;
		m__keyHitQueue[m__keyHitPut]=t_key;
		m__keyHitPut+=1;
	}
	public final void p_EndUpdate(){
		for(int t_i=0;t_i<m__keyHitPut;t_i=t_i+1){
			// Only the keys hit this update are reset, not all 512.
			m__keyHit[m__keyHitQueue[t_i]]=0;
		}
		m__keyHitPut=0;
		m__charGet=0;
		m__charPut=0;
	}
	/**
	 * Events: 1 key down, 2 key up, 3 a typed character.
	 */
	public final void p_KeyEvent(int t_event,int t_data){
		if(t_event==1){
			// A repeated down event while the key is already held is not counted as a new hit.
			if(!m__keyDown[t_data]){
				m__keyDown[t_data]=true;
				p_PutKeyHit(t_data);
			}
		}else if(t_event==2){
			m__keyDown[t_data]=false;
		}else if(t_event==3 && m__charPut<m__charQueue.length){
			m__charQueue[m__charPut]=t_data;
			m__charPut+=1;
		}
	}
	/**
	 * Events: 7 touch down, 8 touch up, 9 touch move; down and move set the position.
	 */
	public final void p_TouchEvent(int t_event,int t_data,float t_x,float t_y){
		if(t_event==7){
			p_KeyEvent(1,384+t_data);
		}else if(t_event==8){
			p_KeyEvent(2,384+t_data);
			return;
		}
		// t_data must be 0..31: 384+31 is 415, just below the back key. A touch up leaves the last
		// position in place.
		m__touchX[t_data]=t_x;
		m__touchY[t_data]=t_y;
	}
}
