/*
 * Turns cursor drags inside a rectangle into a content offset (m_cx, m_cy) that carries momentum
 * and pulls back elastically from the edges. Each p_Poll2 call reads the cursor and sends it to
 * p_TouchHit, p_TouchDown or p_TouchUp. It then moves the offset by the drag or by decaying
 * momentum, and eases any overshoot back. It also sets the shared bb_input2.g_scrolling flag for
 * vertical drags, and bb_globals.g_swipeBack for an edge swipe.
 */
package nhs.uk.myoscar;

class c_ScrollablePanel
{
	float m_yMomentum = .0f;
	float m_cy = .0f;
	int m_w = 0;
	int m_h = 0;
	int m_ch = 0;
	int m_cw = 0;
	float m_cx = .0f;
	/**
	 * This is the horizontal overshoot, scaled by bb_config.g_m. Past it, a release snaps the
	 * offset back and may flag a swipe back.
	 */
	float m_swipeDistance = bb_config.g_m * 100.0f;
	int m_swipeSpeed = 500;
	boolean m_disableY = false;
	boolean m_disableX = false;
	int m_x = 0;
	int m_y = 0;
	boolean m_holding = false;
	float m_firstX = .0f;
	float m_firstY = .0f;
	float m_xOrigin = .0f;
	float m_yOrigin = .0f;
	float m_xMomentum = .0f;
	float m_swipeYOrigin = .0f;
	float m_swipeXOrigin = .0f;
	float m_FRICTION = 0.92f;
	/**
	 * Starts a fresh drag. It records the press point for the scroll threshold and the swipe test,
	 * resets the delta origin, and clears momentum.
	 */
	public final void p_TouchHit(){
		this.m_firstX = bb_input2.g_cursor.p_x();
		this.m_firstY = bb_input2.g_cursor.p_y();
		this.m_xOrigin = bb_input2.g_cursor.p_x();
		this.m_yOrigin = bb_input2.g_cursor.p_y();
		this.m_yMomentum = .0f;
		this.m_xMomentum = .0f;
		this.m_swipeYOrigin = bb_input2.g_cursor.p_y();
		this.m_swipeXOrigin = bb_input2.g_cursor.p_x();
		this.m_holding = true;
	}
	public final void p_TouchDown(){
		this.m_holding = true;
	}
	public final void p_TouchUp(){
		this.m_holding = false;
		bb_input2.g_scrolling = false;
		this.m_firstX = -1.6777215E7f;
		this.m_firstY = -1.6777215E7f;
	}
	public final void p_Poll2(float t_xOffset,float t_yOffset,float t_touchH){
		float t_amtY=.0f;
		if(bb_input2.g_cursor.p_Holding() && bb_functions.g_WithinRect((int)(bb_input2.g_cursor.p_x()),(int)(bb_input2.g_cursor.p_y()),this.m_x,this.m_y,this.m_w,this.m_h)){
			if(!this.m_holding){
				p_TouchHit();
			}else{
				p_TouchDown();
			}
		}
		if(!bb_input2.g_cursor.p_Holding()){
			p_TouchUp();
		}
		// Momentum decays on every call, held or not. For example, 10 becomes 9.2, then 8.464.
		this.m_xMomentum *= this.m_FRICTION;
		this.m_yMomentum *= this.m_FRICTION;
		float t_amtX = bb_input2.g_cursor.p_x() - this.m_xOrigin;
		if(!this.m_disableY){
			t_amtY = bb_input2.g_cursor.p_y() - this.m_yOrigin;
		}
		if(this.m_holding){
			this.m_cx += t_amtX;
			this.m_cy += t_amtY;
			// While the cursor moves vertically, momentum keeps the largest delta per axis, and a
			// change of direction replaces it at once. A call with no vertical movement cuts
			// vertical momentum to 40%.
			if(t_amtY!=0.0f){
				if(bb_math.g_Abs2(t_amtX)>bb_math.g_Abs2(this.m_xMomentum)){
					this.m_xMomentum = t_amtX;
				}
				if(bb_math.g_Abs2(t_amtY)>bb_math.g_Abs2(this.m_yMomentum)){
					this.m_yMomentum = t_amtY;
				}
				if(bb_math.g_Sgn2(t_amtX)!=0.0f && bb_math.g_Sgn2(t_amtX)!=bb_math.g_Sgn2(this.m_xMomentum)){
					this.m_xMomentum = t_amtX;
				}
				if(bb_math.g_Sgn2(t_amtY)!=0.0f && bb_math.g_Sgn2(t_amtY)!=bb_math.g_Sgn2(this.m_yMomentum)){
					this.m_yMomentum = t_amtY;
				}
			}else{
				this.m_yMomentum *= 0.4f;
			}
			// A vertical move of more than 5*g_m from the press point marks scrolling. For
			// example, with g_m at 2 that means more than 10.
			if(!bb_input2.g_scrolling && bb_math.g_Abs2(bb_input2.g_cursor.p_y()-this.m_firstY)>5.0f*bb_config.g_m){
				bb_input2.g_scrolling = true;
			}
			this.m_xOrigin = bb_input2.g_cursor.p_x();
			this.m_yOrigin = bb_input2.g_cursor.p_y();
		}else{
			this.m_cx += this.m_xMomentum;
			this.m_cy += this.m_yMomentum;
		}
		if(bb_math.g_Abs2(this.m_xMomentum)<0.01f){
			this.m_xMomentum = 0.0f;
		}
		if(bb_math.g_Abs2(this.m_yMomentum)<0.01f){
			this.m_yMomentum = 0.0f;
		}
		if(this.m_cx>0.0f && !bb_globals.g_home){
			if(!this.m_holding){
				this.m_cx *= this.m_FRICTION;
				this.m_xMomentum *= this.m_FRICTION;
				if(bb_math.g_Abs2(this.m_cx)>this.m_swipeDistance && bb_math.g_Abs2(bb_input2.g_cursor.p_y()-this.m_swipeYOrigin)<(float)bb_config.g_AppHeight/4.0f){
					if(this.m_cx>0.0f && this.m_swipeXOrigin<10.0f*bb_config.g_m){
						bb_globals.g_swipeBack = true;
					}
					this.m_cx = 0.0f;
					this.m_xMomentum = 0.0f;
				}
			}else{
				// Adds drag resistance. Together with the earlier addition, only a third of the
				// delta applies, so a 9 px drag moves 3.
				this.m_cx -= t_amtX/1.5f;
				this.m_xMomentum = 0.0f;
			}
		}
		if(this.m_cy>0.1f){
			if(!this.m_holding){
				// Released past the top, the offset and momentum shrink to 86% each call.
				this.m_cy *= this.m_FRICTION-0.06f;
				this.m_yMomentum *= this.m_FRICTION-0.06f;
			}else{
				if(this.m_cy-t_amtY/1.5f>=0.0f){
					this.m_cy -= t_amtY/1.5f;
					this.m_yMomentum = 0.0f;
				}
			}
		}else{
			// Past the bottom of taller content, a release recovers 14% of the overshoot t_ty each
			// call. For example, a 50 overshoot moves back 7.
			if(this.m_ch>this.m_h && -this.m_cy>this.m_ch-this.m_h){
				if(!this.m_holding){
					float t_ty = -((float)(this.m_ch-this.m_h))-this.m_cy;
					this.m_cy += (t_ty-(this.m_FRICTION-0.06f)*t_ty);
					this.m_yMomentum *= this.m_FRICTION-0.06f;
				}else{
					if(this.m_cy-t_amtY/1.5f<=0.0f){
						this.m_cy -= t_amtY/1.5f;
						this.m_yMomentum = 0.0f;
					}
				}
			}else{
				// Content that fits the view is pinned at the top.
				if(this.m_ch<=this.m_h){
					this.m_cy = 0.0f;
					this.m_yMomentum = 0.0f;
				}
			}
		}
	}
	public final c_ScrollablePanel m_ScrollablePanel_new(int t_x,int t_y,int t_w,int t_h,int t_cx,int t_cy,int t_cw,int t_ch,boolean t__disableX,boolean t__disableY){
		this.m_x = t_x;
		this.m_y = t_y;
		this.m_cx = (float)(t_cx);
		this.m_cy = (float)(t_cy);
		this.m_cw = t_cw;
		this.m_ch = t_ch;
		this.m_w = t_w;
		this.m_h = t_h;
		this.m_disableX = t__disableX;
		this.m_disableY = t__disableY;
		return this;
	}
	public final c_ScrollablePanel m_ScrollablePanel_new2(){
		return this;
	}
}
