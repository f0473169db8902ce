package nhs.uk.myoscar;

class c_WordWrappedText{
	String m_text;
	c_GLFont m_font;
	int m_width;
	int m_linesCount;
	c_TextLine[] m_lines;
	boolean m_centered;
	public c_WordWrappedText(){
		m_text="";
		m_font=null;
		m_width=0;
		m_linesCount=-1;
		m_lines=new c_TextLine[100];
		m_centered=false;
	}
	public final c_WordWrappedText m_WordWrappedText_new(){
		return this;
	}
	public final String p_Text(){
		return m_text;
	}
	public final int p_Clear(){
		m_linesCount=-1;
		return 0;
	}
	public final c_TextLine p_AppendLine(){
		m_linesCount+=1;
		if(m_linesCount>=bb_std_lang.length(m_lines)-1){
			m_lines=(c_TextLine[])bb_std_lang.resize(m_lines,m_linesCount+100,c_TextLine.class);
		}
		if(m_lines[m_linesCount]==null){
			m_lines[m_linesCount]=new c_TextLine().m_TextLine_new();
		}
		m_lines[m_linesCount].m_text="";
		return m_lines[m_linesCount];
	}
	public final c_GLFont p_Font(){
		return m_font;
	}
	public final void p_Font2(c_GLFont t_value){
		m_font=t_value;
		p_Recalculate();
	}
	public final int p_Recalculate(){
		if(m_font!=null && m_width!=0){
			p_Clear();
			String[] t_lines=bb_std_lang.split(m_text,"\n");
			int t_lineIndex=0;
			while(t_lineIndex<bb_std_lang.length(t_lines)){
				String t_s=t_lines[t_lineIndex];
				t_lineIndex+=1;
				c_TextLine t_tl=p_AppendLine();
				t_tl.m_text=t_s;
				t_tl.p_AdjustLine(p_Font(),m_width);
			}
		}
		return 0;
	}
	public final void p_Text2(String t_value){
		if(m_text.compareTo(t_value)!=0){
			m_text=t_value;
			p_Recalculate();
		}
	}
	public final int p_Width(){
		return m_width;
	}
	public final void p_Width2(int t_value){
		m_width=t_value;
		p_Recalculate();
	}
	public final int p_WrappedLinesCount(){
		int t_sum=0;
		for(int t_i=0;t_i<=m_linesCount;t_i=t_i+1){
			t_sum=t_sum+m_lines[t_i].p_Lines();
		}
		return t_sum;
	}
	public final int p_Lines(){
		return m_linesCount+1;
	}
	public final c_TextLine p_GetLine(int t_index){
		if(t_index<=m_linesCount){
			return m_lines[t_index];
		}
		return null;
	}
	public final int p_Draw(int t_id,float t_x,float t_y,int t_align,boolean t_render){
		int t_i=0;
		if(p_Font()!=null){
			p_Font().m_previousLinkID=-1;
		}
		for(int t_index=0;t_index<p_Lines();t_index=t_index+1){
			c_TextLine t_tl=p_GetLine(t_index);
			c_Enumerator4 t_=t_tl.m_Intervals.m_contents.p_ObjectEnumerator();
			while(t_.p_HasNext()){
				c_TxtInterval t_interval=t_.p_NextObject();
				// control characters 2 to 5 mark square, round, numbered and lettered bullets
				if(t_render==true && t_x<(float)bb_config.g_AppWidth && t_y<(float)bb_config.g_AppHeight){
					if(bb_std_lang.slice(t_tl.m_text,t_interval.m_InitOffset,t_interval.m_EndOffset).indexOf(String.valueOf('\u0002'))!=-1){
						bb_drawing.g_SetColour(bb_colours.g_cBullet);
						bb_graphics.g_DrawRect(t_x-bb_config.g_pl,(float)(t_i)*p_Font().p_GetFontHeight(true)+t_y+p_Font().p_GetFontHeight(false)/2.0f,6.0f*bb_config.g_m,6.0f*bb_config.g_m);
						bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
					}
					if(bb_std_lang.slice(t_tl.m_text,t_interval.m_InitOffset,t_interval.m_EndOffset).indexOf(String.valueOf('\u0003'))!=-1){
						bb_drawing.g_SetColour(bb_colours.g_cBullet);
						bb_graphics.g_DrawCircle(t_x-bb_config.g_pl+2.0f*bb_config.g_m,(float)(t_i)*p_Font().p_GetFontHeight(true)+t_y+p_Font().p_GetFontHeight(false)/2.0f+2.0f*bb_config.g_m,3.0f*bb_config.g_m);
						bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
					}
					if(bb_std_lang.slice(t_tl.m_text,t_interval.m_InitOffset,t_interval.m_EndOffset).indexOf(String.valueOf('\u0004'))!=-1){
						bb_drawing.g_SetColour(bb_colours.g_cBullet);
						p_Font().p_DrawHTML(-1,String.valueOf(bb_globals.g_numberCount)+".",t_x-bb_config.g_pl/3.0f-p_Font().p_GetTxtWidth(String.valueOf(bb_globals.g_numberCount)+".",false,0),(float)(t_i)*p_Font().p_GetFontHeight(false)+t_y,2,1,-1,true);
						bb_globals.g_numberCount+=1;
						bb_globals.g_letterCount=97;
						bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
					}
					if(bb_std_lang.slice(t_tl.m_text,t_interval.m_InitOffset,t_interval.m_EndOffset).indexOf(String.valueOf('\u0005'))!=-1){
						bb_drawing.g_SetColour(bb_colours.g_cBullet);
						p_Font().p_DrawHTML(-1,String.valueOf((char)(bb_globals.g_letterCount))+".",t_x-bb_config.g_pl/3.0f-p_Font().p_GetTxtWidth(String.valueOf((char)(bb_globals.g_letterCount))+".",false,0),(float)(t_i)*p_Font().p_GetFontHeight(false)+t_y,2,1,-1,true);
						bb_globals.g_letterCount+=1;
						bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
					}
				}
				if(m_centered==true){
					p_Font().p_DrawHTML(t_id,t_tl.m_text,t_x-bb_config.g_pl+(float)(bb_config.g_AppWidth/2)-p_Font().p_GetTxtWidth(bb_std_lang.slice(t_tl.m_text,t_interval.m_InitOffset,t_interval.m_EndOffset),true,0)/2.0f,t_y+(float)(t_i)*p_Font().p_GetFontHeight(true),t_align,t_interval.m_InitOffset+1,t_interval.m_EndOffset,t_render);
				}else{
					p_Font().p_DrawHTML(t_id,t_tl.m_text,t_x,t_y+(float)(t_i)*p_Font().p_GetFontHeight(true),t_align,t_interval.m_InitOffset+1,t_interval.m_EndOffset,t_render);
				}
				t_i+=1;
			}
		}
		return 0;
	}
	public final void p_Centered(boolean t_value){
		m_centered=t_value;
	}
}
