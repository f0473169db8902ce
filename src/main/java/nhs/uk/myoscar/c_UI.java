/*
 * Builds, updates and paints the app's header bar. m_UI_new loads the icon images into the shared
 * g_icons array and picks the header logos, then calls p_CreateUI to place the push buttons, so
 * the icons must be loaded first. p_Update polls the buttons and advances the menu and search
 * tweens, which both write the shared offset m_menuX that slides the menu and search panels.
 * p_Render draws the header, buttons, panels and a fading home header, and p_UpdateUI re-lays the
 * buttons against the current g_AppWidth.
 */
package nhs.uk.myoscar;

class c_UI extends Object{
	/**
	 * Header logos indexed by g_sectionLogo in p_Render; m_UI_new fills only slots 0 and 3.
	 */
	c_Image[] m_logo=new c_Image[4];
	/**
	 * Slots 0-3 are the visible header buttons and 4-7 the menu buttons; slots 8-10 stay null, so
	 * every loop over this array checks for null.
	 */
	c_PushButton[] m_buttons=new c_PushButton[11];
	boolean m_UILoaded;

	boolean m_enabled;

	c_Tween m_menuTween;
	/**
	 * Left edge of the sliding panel; it starts at g_AppWidth, fully off the right side, and both
	 * tweens write it.
	 */
	float m_menuX;
	c_Tween m_searchTween;
	int m_searchState;
	c_SimpleInput m_searchInput;

	String m_searchText;
	int m_menuState;
	/**
	 * Alpha of the white home header, stepped 0.06 per p_Render call toward 1 on home and toward 0
	 * elsewhere.
	 */
	float m_headerFade;
	public final int p_CreateUI(){
		// All eight buttons share the width of icon 0 scaled to the header height less g_b; e.g.
		// headerH 60 and g_b 10 give height 50 at y 5, leaving 5 above and below.
		float t_imagesize=bb_drawingImages.g_GetScaledImageWidth(bb_globals.g_icons[0],(int)(bb_config.g_headerH-bb_config.g_b));
		float t_y=bb_config.g_b/2.0f;
		m_buttons[1]=new c_PushButton().m_PushButton_new4(0.0f,t_y,t_imagesize,bb_config.g_headerH-bb_config.g_b,0,bb_globals.g_icons[1],null);

		m_buttons[0]=new c_PushButton().m_PushButton_new4(t_imagesize,t_y,t_imagesize,bb_config.g_headerH-bb_config.g_b,0,bb_globals.g_icons[0],null);

		m_buttons[2]=new c_PushButton().m_PushButton_new4(bb_config.g_AppWidth-t_imagesize,t_y,t_imagesize,bb_config.g_headerH-bb_config.g_b,0,bb_globals.g_icons[2],null);

		m_buttons[3]=new c_PushButton().m_PushButton_new4(bb_config.g_AppWidth-t_imagesize*2.0f,t_y,t_imagesize,bb_config.g_headerH-bb_config.g_b,0,bb_globals.g_icons[3],null);

		// Buttons 4-7 are parked 10 past the right edge and disabled until a menu slide moves them
		// in.
		m_buttons[4]=new c_PushButton().m_PushButton_new4(bb_config.g_AppWidth+10,t_y,t_imagesize,bb_config.g_headerH-bb_config.g_b,0,bb_globals.g_icons[4],null);

		m_buttons[5]=new c_PushButton().m_PushButton_new4(bb_config.g_AppWidth+10,t_y,t_imagesize,bb_config.g_headerH-bb_config.g_b,1,bb_globals.g_icons[5],null);

		m_buttons[6]=new c_PushButton().m_PushButton_new4(bb_config.g_AppWidth+10,t_y,t_imagesize,bb_config.g_headerH-bb_config.g_b,1,bb_globals.g_icons[6],null);

		m_buttons[7]=new c_PushButton().m_PushButton_new4(bb_config.g_AppWidth+10,t_y,t_imagesize,bb_config.g_headerH-bb_config.g_b,1,bb_globals.g_icons[7],null);

		m_buttons[4].m_Enabled=false;
		m_buttons[5].m_Enabled=false;
		m_buttons[6].m_Enabled=false;
		m_buttons[7].m_Enabled=false;
		// Exactly one of buttons 5-7 is marked selected, by the sign of g_fontChange: below zero
		// 5, zero 6, above zero 7.
		if(bb_fonts.g_fontChange==0){
			m_buttons[6].m_selected=1;
		}
		if(bb_fonts.g_fontChange>0){
			m_buttons[7].m_selected=1;
		}
		if(bb_fonts.g_fontChange<0){
			m_buttons[5].m_selected=1;
		}
		return 0;
	}
	/**
	 * Builds the icon list, loads every icon in it into g_icons, then lays out the buttons;
	 * m_UILoaded is set only at the end.
	 */
	public final c_UI m_UI_new(){
		// Replaces the shared list with a new one, so icon indices always follow the order of the
		// AddLast calls below.
		bb_globals.g_iconList=(new c_StringList()).m_StringList_new2();
		int t_itemNumber=bb_globals.g_iconList.p_Count();
		int t_iconNumber=0;
		bb_globals.g_iconList.p_AddLast("icons/home.png");
		bb_globals.g_iconList.p_AddLast("icons/back.png");
		bb_globals.g_iconList.p_AddLast("icons/menu.png");
		bb_globals.g_iconList.p_AddLast("icons/search.png");
		bb_globals.g_iconList.p_AddLast("icons/sync.png");
		bb_globals.g_iconList.p_AddLast("icons/A-1.png");
		bb_globals.g_iconList.p_AddLast("icons/A-2.png");
		bb_globals.g_iconList.p_AddLast("icons/A-3.png");
		bb_globals.g_iconList.p_AddLast("icons/missing.png");
		bb_globals.g_iconList.p_AddLast("icons/guide.png");
		bb_globals.g_iconList.p_AddLast("icons/updates.png");
		bb_globals.g_iconList.p_AddLast("icons/learning.png");
		bb_globals.g_iconList.p_AddLast("icons/map.png");
		bb_globals.g_iconList.p_AddLast("icons/phone.png");
		bb_globals.g_iconList.p_AddLast("icons/info.png");
		bb_globals.g_iconList.p_AddLast("icons/contact.png");
		bb_globals.g_iconList.p_AddLast("icons/sync2.png");
		bb_globals.g_iconList.p_AddLast("icons/southwest.png");
		bb_globals.g_iconList.p_AddLast("icons/northeast.png");
		bb_globals.g_iconList.p_AddLast("icons/search2.png");
		c_Enumerator2 t_=bb_globals.g_iconList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			String t_icon=t_.p_NextObject();
			// Grows g_icons one slot per entry; since t_itemNumber starts at 0, all 20 paths get
			// loaded into slots 0-19.
			if(t_iconNumber>t_itemNumber-1){
				bb_globals.g_icons=(c_Image[])bb_std_lang.resize(bb_globals.g_icons,t_itemNumber+1,c_Image.class);
				bb_globals.g_icons[t_itemNumber]=bb_graphics.g_LoadImage(t_icon,1,c_Image.m_DefaultFlags);
				t_itemNumber+=1;
			}
			t_iconNumber+=1;
		}
		// Logo slot 0 gets the 18th path in the list (index 17) and slot 3 the 15th (index 14).
		m_logo[0]=bb_globals.g_icons[17];
		m_logo[3]=bb_globals.g_icons[14];
		p_CreateUI();
		// Set only after p_CreateUI, which reads g_icons[0] to g_icons[7]; p_Update and the button
		// part of p_Render do nothing until it is true.
		m_UILoaded=true;
		return this;
	}
	public c_UI(){
		m_UILoaded=false;
		m_enabled=true;
		m_menuTween=null;
		m_menuX=(float)(bb_config.g_AppWidth);
		m_searchTween=null;
		m_searchState=0;
		m_searchInput=null;
		m_searchText="";
		m_menuState=0;
		m_headerFade=0.0f;
	}
	public final int p_Update(){
		int t_b=0;
		if(m_UILoaded && m_enabled){
			if(!bb_globals.g_home){
				for(t_b=0;t_b<bb_std_lang.length(m_buttons);t_b=t_b+1){
					if(m_buttons[t_b]!=null){
						m_buttons[t_b].p_Poll2(0.0f,0.0f,0.0f);
					}
				}
			}
			if(m_menuTween!=null){
				m_menuTween.p_Update();
				m_menuX=m_menuTween.p_Value();
				// Buttons follow the tweened offset: with all widths 50 and m_menuX 0, button 2
				// sits at 0, button 4 at g_AppWidth-50, and buttons 5, 6, 7 at 50, 100 and 150.
				m_buttons[2].m_x=m_menuX;
				m_buttons[4].m_x=(float)(bb_config.g_AppWidth)-m_buttons[2].m_w+m_menuX;
				m_buttons[5].m_x=m_buttons[1].m_w+m_menuX;
				m_buttons[6].m_x=m_buttons[5].m_w+m_buttons[1].m_w+m_menuX;
				m_buttons[7].m_x=m_buttons[5].m_w+m_buttons[6].m_w+m_buttons[1].m_w+m_menuX;
				// A finished tween is dropped, so positions stop being rewritten and p_Render
				// stops drawing the panel unless m_menuState is 1.
				if(!m_menuTween.m_isActive){
					m_menuTween=null;
				}
			}
			if(m_searchTween!=null){
				m_searchTween.p_Update();
				// Shares m_menuX with the menu tween; if both run in one frame, this later write
				// wins.
				m_menuX=m_searchTween.p_Value();
				if(!m_searchTween.m_isActive){
					m_searchTween=null;
				}
			}
			// Text input runs only once search is open and its slide has ended; m_searchInput is
			// not checked, so it must be non-null whenever m_searchState is 1.
			if(m_searchState==1 && m_searchTween==null){
				m_searchText=m_searchInput.p_Update();
			}
		}
		return 0;
	}
	public final int p_Render(){
		bb_drawing.g_SetColour(bb_colours.g_cHeader);
		bb_graphics.g_DrawRect(0.0f,0.0f,(float)(bb_config.g_AppWidth),bb_config.g_headerH);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		// The logo is drawn to height headerH-6*g_b at y 3*g_b, centred on DeviceWidth; e.g.
		// headerH 60 and g_b 5 give a 30-high logo from y 15 to 45.
		bb_drawingImages.g_DrawImageToHeight(m_logo[bb_globals.g_sectionLogo],(float)((int)((float)(bb_app.g_DeviceWidth())/2.0f)-bb_drawingImages.g_GetScaledImageWidth(m_logo[bb_globals.g_sectionLogo],(int)(bb_config.g_headerH-bb_config.g_b*6.0f))/2),bb_config.g_b*3.0f,0.0f,(int)(bb_config.g_headerH-bb_config.g_b*6.0f));
		bb_drawing.g_SetColour(bb_colours.g_cPage);
		bb_graphics.g_DrawLine(0.0f,bb_config.g_headerH-1.0f,(float)(bb_config.g_AppWidth),bb_config.g_headerH-1.0f);
		if(m_UILoaded && bb_globals.g_state!=6 && m_enabled){
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			// Base buttons 0-3 are drawn first so the panel rectangles below can cover them;
			// buttons 4 and up are drawn afterwards, on top of the panels.
			for(int t_b=0;t_b<4;t_b=t_b+1){
				if(m_buttons[t_b]!=null){
					m_buttons[t_b].p_Render2(0.0f,0.0f);
				}
			}
			if(m_menuState==1 || m_menuTween!=null){
				bb_drawing.g_SetColour(bb_colours.g_cHeader);
				bb_graphics.g_DrawRect(m_buttons[2].m_w+m_menuX,0.0f,(float)(bb_config.g_AppWidth),bb_config.g_headerH-2.0f);
			}
			if(m_searchState==1 || m_searchTween!=null){
				bb_drawing.g_SetColour(bb_colours.g_cHeader);
				bb_graphics.g_DrawRect(m_buttons[2].m_w+m_menuX,0.0f,(float)(bb_config.g_AppWidth),bb_config.g_headerH-2.0f);
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
				bb_graphics.g_SetAlpha(0.5f);
				bb_drawingImages.g_DrawImageToHeight(bb_globals.g_icons[3],m_buttons[1].m_w+m_menuX,(bb_config.g_headerH-m_buttons[1].m_h)/2.0f,0.0f,(int)(m_buttons[1].m_h));
				bb_drawing.g_SetColour(bb_colours.g_cMenuOutline);
				bb_graphics.g_SetAlpha(1.0f);
				// The field outline runs from the icon to g_pl short of the right edge, with its
				// width clamped so it never goes negative: with g_AppWidth 400, g_pl 10 and icon
				// width 50, m_menuX 300 gives 40 and m_menuX 360 gives 0.
				bb_drawing.g_DrawRectOutline(m_buttons[1].m_w+m_menuX,(bb_config.g_headerH-m_buttons[1].m_h)/2.0f+5.0f*bb_config.g_m,bb_math.g_Clamp2((float)(bb_config.g_AppWidth)-(m_buttons[1].m_w+m_menuX)-bb_config.g_pl,0.0f,(float)(bb_config.g_AppWidth)),m_buttons[1].m_h-10.0f*bb_config.g_m,1.0f);
				bb_graphics.g_DrawLine(m_buttons[1].m_w*2.0f+m_menuX,(bb_config.g_headerH-m_buttons[1].m_h)/2.0f+5.0f*bb_config.g_m,m_buttons[1].m_w*2.0f+m_menuX,(bb_config.g_headerH-m_buttons[1].m_h)/2.0f+m_buttons[1].m_h-5.0f*bb_config.g_m);
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
				if(m_searchInput!=null && m_searchTween==null){
					m_searchInput.p_Draw5();
				}
			}
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			for(int t_b2=4;t_b2<bb_std_lang.length(m_buttons);t_b2=t_b2+1){
				if(m_buttons[t_b2]!=null){
					m_buttons[t_b2].p_Render2(0.0f,0.0f);
				}
			}
			// Two pulsing circles beside the back button; the angle grows 0.2 degrees per
			// millisecond, so one cycle takes 1800 ms, and at 450 ms the cosine radius is 0 and
			// the sine radius 10.
			if(bb_globals.g_state==10){
				bb_graphics.g_SetColor(100.0f,100.0f,100.0f);
				bb_graphics.g_SetAlpha(0.2f);
				bb_graphics.g_DrawCircle(m_buttons[1].m_w+bb_config.g_pl,bb_config.g_headerH/2.0f,(float)(Math.cos((double)(bb_app.g_Millisecs()*0.2f*bb_std_lang.D2R)))*15.0f);
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
				bb_graphics.g_DrawCircle(m_buttons[1].m_w+bb_config.g_pl,bb_config.g_headerH/2.0f,(float)(Math.sin((double)(bb_app.g_Millisecs()*0.2f*bb_std_lang.D2R)))*10.0f);
				bb_graphics.g_SetAlpha(1.0f);
			}
		}
		if(bb_globals.g_home){
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			// Alpha is applied before the step, so starting from 0 the header reaches full opacity
			// after 17 calls (17*0.06 clamps to 1).
			if(m_headerFade<1.0f){
				bb_graphics.g_SetAlpha(m_headerFade);
				m_headerFade=bb_math.g_Clamp2(m_headerFade+0.06f,0.0f,1.0f);
			}
			bb_graphics.g_DrawRect(0.0f,0.0f,(float)(bb_config.g_AppWidth),bb_config.g_headerH);
			// The logo is drawn to height headerH/g_logoHeight; with g_logoHeight 2, the x offset
			// subtracts half the width at height headerH/2, centring the logo on DeviceWidth.
			bb_drawingImages.g_DrawImageToHeight(bb_globals.g_logos[bb_config.g_currentLogo],(float)((int)((float)(bb_app.g_DeviceWidth())/2.0f)-bb_drawingImages.g_GetScaledImageWidth(bb_globals.g_logos[bb_config.g_currentLogo],(int)(bb_config.g_headerH/2.0f))/bb_globals.g_logoHeight),bb_config.g_headerH/2.0f-((float)(bb_drawingImages.g_GetScaledImageHeight(bb_globals.g_logos[bb_config.g_currentLogo],(int)bb_drawingImages.g_GetScaledImageWidth(bb_globals.g_logos[bb_config.g_currentLogo],(int)(bb_config.g_headerH/2.0f)))))/bb_globals.g_logoHeight,0.0f,(int)(bb_config.g_headerH/bb_globals.g_logoHeight));
			bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
			bb_graphics.g_SetAlpha(0.1f);
			bb_graphics.g_DrawRect(0.0f,bb_config.g_headerH-bb_config.g_m*1.0f,(float)(bb_config.g_AppWidth),bb_config.g_m*2.0f);
			bb_graphics.g_SetAlpha(1.0f);
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		}else{
			// The fade-out mirrors the fade-in, redrawing the home header at falling alpha until
			// m_headerFade reaches 0.
			if(m_headerFade>0.0f){
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
				bb_graphics.g_SetAlpha(m_headerFade);
				m_headerFade=bb_math.g_Clamp2(m_headerFade-0.06f,0.0f,1.0f);
				bb_graphics.g_DrawRect(0.0f,0.0f,(float)(bb_config.g_AppWidth),bb_config.g_headerH);
				bb_drawingImages.g_DrawImageToHeight(bb_globals.g_logos[bb_config.g_currentLogo],(float)((int)((float)(bb_app.g_DeviceWidth())/2.0f)-bb_drawingImages.g_GetScaledImageWidth(bb_globals.g_logos[bb_config.g_currentLogo],(int)(bb_config.g_headerH/2.0f))/bb_globals.g_logoHeight),bb_config.g_headerH/2.0f-((float)(bb_drawingImages.g_GetScaledImageHeight(bb_globals.g_logos[bb_config.g_currentLogo],(int)bb_drawingImages.g_GetScaledImageWidth(bb_globals.g_logos[bb_config.g_currentLogo],(int)(bb_config.g_headerH/2.0f)))))/bb_globals.g_logoHeight,0.0f,(int)(bb_config.g_headerH/bb_globals.g_logoHeight));
				bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
				bb_graphics.g_SetAlpha(0.1f);
				bb_graphics.g_DrawRect(0.0f,bb_config.g_headerH-bb_config.g_m*1.0f,(float)(bb_config.g_AppWidth),bb_config.g_m*2.0f);
				bb_graphics.g_SetAlpha(1.0f);
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			}
		}
		return 0;
	}
	/**
	 * Recomputes positions from the current g_AppWidth. Buttons 0, 1 and 3 always move (3 keeps
	 * its y). With the menu closed, button 2 returns to the right edge and 4-7 are parked
	 * off-screen; otherwise only button 4 moves.
	 */
	public final int p_UpdateUI(){
		float t_imagesize=bb_drawingImages.g_GetScaledImageWidth(bb_globals.g_icons[0],(int)(bb_config.g_headerH-bb_config.g_b));
		float t_y=bb_config.g_b/2.0f;
		m_buttons[1].m_x=0.0f;
		m_buttons[1].m_y=t_y;
		m_buttons[0].m_x=t_imagesize;
		m_buttons[0].m_y=t_y;
		m_buttons[3].m_x=(float)(bb_config.g_AppWidth)-t_imagesize*2.0f;
		if(m_menuState==0){
			m_buttons[2].m_x=(float)(bb_config.g_AppWidth)-t_imagesize;
			m_buttons[2].m_y=t_y;
			m_buttons[4].m_x=bb_config.g_AppWidth+10;
			m_buttons[5].m_x=bb_config.g_AppWidth+10;
			m_buttons[6].m_x=bb_config.g_AppWidth+10;
			m_buttons[7].m_x=bb_config.g_AppWidth+10;
		}else{
			m_buttons[4].m_x=(float)(bb_config.g_AppWidth)-t_imagesize;
		}
		return 0;
	}
}
