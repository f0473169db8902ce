package nhs.uk.myoscar;

/**
 * A content page, or an accordion's content, read into c_Block blocks from the body that
 * c_Structure.p_LoadPage writes, laid out top to bottom, drawn at m_x and the scroll offset, and
 * polled for taps. p_Update reports a tap as 1 open page m_tapLink, 2 open address m_tapUrl,
 * 3 table, 4 image, 5 video, 6 map (block in m_tapBlock) or 7 an accordion folded.
 */
class c_Article{
	int m_id;
	String m_title;
	float m_x;
	float m_tx;
	float m_screenX;
	int m_y;
	int m_w;
	int m_h;
	boolean m_isPage;
	c_EventManager m_events;
	c_Block[] m_articleBlock;
	int[] m_heading;
	String[] m_links;
	c_ScrollablePanel m_panel;
	int m_contentH;
	c_Block m_tapBlock;
	int m_tapLink;
	String m_tapUrl;
	static String[] m_TAGS={"il","lb","ac","img","vid","map"};
	static int[] m_TYPES={23,6,5,3,18,21};
	public c_Article(){
		m_title="";
		m_events=new c_EventManager().m_EventManager_new();
		m_articleBlock=new c_Block[0];
		m_heading=new int[0];
		m_links=bb_std_lang.emptyStringArray;
		m_panel=null;
		m_tapBlock=null;
		m_tapUrl="";
	}
	public final c_Article m_Article_new2(int t_id,String t_title,String t_text,int t_x,int t_y,int t_w,int t_h,boolean t_isPage){
		m_id=t_id;
		m_title=t_title;
		m_x=(float)(t_x);
		m_screenX=(float)(t_x);
		m_y=t_y;
		m_w=t_w;
		m_h=t_h;
		if(t_isPage){
			p_CreateBlock(14,"<c5>"+t_title+"</c5>",0,0,"");
		}
		p_ReadBody(t_text);
		p_UpdateArticle(t_x,t_y,t_w,t_h,t_isPage);
		return this;
	}
	/**
	 * Appends a block; t_indent moves it right, t_heading 6 draws a header in the h6 font. A block
	 * that c_Block could not read is dropped.
	 */
	public final int p_CreateBlock(int t_type,String t_text,int t_indent,int t_heading,String t_colour){
		c_Block t_block=new c_Block().m_Block_new(t_type,t_text,t_indent,m_y,m_w-t_indent,m_h,t_colour);
		if(!t_block.m_valid){
			return 0;
		}
		int t_n=bb_std_lang.length(m_articleBlock);
		m_articleBlock=(c_Block[])bb_std_lang.resize(m_articleBlock,t_n+1,c_Block.class);
		m_heading=(int[])bb_std_lang.resize(m_heading,t_n+1,int.class);
		m_articleBlock[t_n]=t_block;
		m_heading[t_n]=t_heading;
		t_block.m_blockX=t_indent;
		if(t_type==3){
			t_block.m_button=new c_PushButton().m_PushButton_new(0.0f,0.0f,0.0f,0.0f,1);
		}
		return 0;
	}
	/**
	 * The position of the next element or text style marker at or after t_from, or the end.
	 */
	public static int m_NextElement(String t_body,int t_from){
		int t_end=t_body.length();
		for(int t_k=0;t_k<m_TAGS.length;t_k++){
			int t_i=t_body.indexOf("<"+m_TAGS[t_k]+">",t_from);
			if(t_i!=-1 && t_i<t_end){
				t_end=t_i;
			}
		}
		int t_c=t_body.indexOf("<c",t_from);
		while(t_c!=-1 && t_c<t_end){
			if(m_TextStyle(t_body,t_c)!=-1){
				return t_c;
			}
			t_c=t_body.indexOf("<c",t_c+1);
		}
		return t_end;
	}
	/**
	 * N for a "<cN>" marker at t_i, else -1.
	 */
	public static int m_TextStyle(String t_body,int t_i){
		if(t_body.startsWith("<c",t_i) && t_i+3<t_body.length() && t_body.charAt(t_i+3)=='>' && Character.isDigit(t_body.charAt(t_i+2))){
			return t_body.charAt(t_i+2)-48;
		}
		return -1;
	}
	/**
	 * Reads "<cN>" text and the JSON elements in order; anything outside them is skipped.
	 */
	public final int p_ReadBody(String t_body){
		int t_i=t_body.indexOf("<");
		while(t_i!=-1){
			int t_next=t_i+1;
			int t_style=m_TextStyle(t_body,t_i);
			if(t_style!=-1){
				t_next=m_NextElement(t_body,t_i+4);
				p_ReadText(bb_std_lang.slice(t_body,t_i+4,t_next),t_style);
			}else{
				for(int t_k=0;t_k<m_TAGS.length;t_k++){
					String t_open="<"+m_TAGS[t_k]+">";
					if(t_body.startsWith(t_open,t_i)){
						int t_close=t_body.indexOf("</"+m_TAGS[t_k]+">",t_i);
						if(t_close==-1){
							t_close=t_body.length();
						}
						p_CreateBlock(m_TYPES[t_k],bb_std_lang.slice(t_body,t_i+t_open.length(),t_close),0,0,"");
						t_next=t_close+t_open.length()+1;
						break;
					}
				}
			}
			t_i=t_next<t_body.length()?t_body.indexOf("<",t_next):-1;
		}
		return 0;
	}
	public static String m_Attribute(String t_tag,String t_name){
		int t_i=t_tag.indexOf(t_name+"=");
		if(t_i==-1){
			return "";
		}
		t_i+=t_name.length()+1;
		char t_q=t_i<t_tag.length()?t_tag.charAt(t_i):' ';
		if(t_q=='"' || t_q=='\''){
			int t_e=t_tag.indexOf(t_q,t_i+1);
			return bb_std_lang.slice(t_tag,t_i+1,t_e==-1?t_tag.length():t_e);
		}
		int t_e=t_tag.indexOf(" ",t_i);
		return bb_std_lang.slice(t_tag,t_i,t_e==-1?t_tag.length():t_e);
	}
	/**
	 * An inline picture as an IMAGE block reads it: "width¬height¬{"src":…,"title":alt}".
	 */
	public static String m_ImageData(String t_tag){
		int t_w=bb_functions.g_StrToInt(m_Attribute(t_tag,"width"));
		int t_h=bb_functions.g_StrToInt(m_Attribute(t_tag,"height"));
		if(t_w<=0 || t_h<=0){
			t_w=400;
			t_h=300;
		}
		return String.valueOf(t_w)+"\u00ac"+String.valueOf(t_h)+"\u00ac{\"src\":"+new c_JsonString().m_JsonString_new(m_Attribute(t_tag,"src")).p_ToJson()+",\"title\":"+new c_JsonString().m_JsonString_new(m_Attribute(t_tag,"alt")).p_ToJson()+"}";
	}
	public final int p_AddText(int t_type,String t_text,int t_indent,int t_heading,String t_colour){
		if(t_type!=-1 && c_GLFont.m_StripHTML(t_text).trim().length()!=0){
			p_CreateBlock(t_type,t_text.endsWith(" ")?bb_std_lang.slice(t_text,0,-1):t_text,t_indent,t_heading,t_colour);
		}
		return 0;
	}
	/**
	 * HTML of one text style: paragraphs, headings, list items, lines, tables and pictures become
	 * blocks; links, bold, italic and breaks become the tags c_GLFont reads; other tags are dropped.
	 */
	public final int p_ReadText(String t_html,int t_style){
		String[] t_boxes={"",bb_colours.g_cBoxOut,bb_colours.g_cRed,bb_colours.g_cAmber,bb_colours.g_cGreen};
		String t_colour=t_style<t_boxes.length?t_boxes[t_style]:"";
		String t_text="";
		int t_type=-1;
		int t_heading=0;
		int t_indent=0;
		int t_depth=0;
		boolean[] t_ordered=new boolean[32];
		int t_i=0;
		while(t_i<t_html.length()){
			char t_c=t_html.charAt(t_i);
			if(t_c!='<'){
				t_i+=1;
				if(t_type!=-1){
					if(t_c=='\n' || t_c=='\r' || t_c=='\t'){
						t_c=' ';
					}
					if(t_c!=' ' || t_text.length()!=0 && t_text.charAt(t_text.length()-1)>' '){
						t_text=t_text+String.valueOf(t_c);
					}
				}
				continue;
			}
			int t_e=t_html.indexOf(">",t_i);
			if(t_e==-1){
				break;
			}
			String t_tag=t_html.substring(t_i+1,t_e);
			boolean t_close=t_tag.startsWith("/");
			String t_name=t_tag.replace("/","").trim().split(" ")[0].toLowerCase();
			int t_start=t_i;
			t_i=t_e+1;
			boolean t_block=t_name.matches("p|h[1-6]|ul|ol|li|hr|table|img");
			if(t_block){
				p_AddText(t_type,t_text,t_indent,t_heading,t_colour);
				t_type=-1;
				t_text="";
			}
			if(t_name.matches("p|h[1-6]")){
				if(!t_close){
					char t_level=t_name.length()>1?t_name.charAt(1):'0';
					t_type=t_level=='0'?0:(t_level<'3' || t_level=='6'?1:13);
					t_heading=t_level=='6'?6:0;
					t_indent=0;
				}
			}else if(t_name.equals("ul") || t_name.equals("ol")){
				if(!t_close && t_depth<31){
					t_depth+=1;
					t_ordered[t_depth]=t_name.equals("ol");
				}else if(t_close && t_depth>0){
					t_depth-=1;
				}
			}else if(t_name.equals("li")){
				if(!t_close && t_depth>0){
					t_type=t_depth==1?11:12;
					t_heading=0;
					t_indent=t_depth==1?0:(int)(bb_config.g_pl);
					t_text=t_depth==1?(t_ordered[t_depth]?"\u0004":"\u0003"):(t_ordered[t_depth]?"\u0005":"\u0002");
				}
			}else if(t_name.equals("hr")){
				p_CreateBlock(2,"",0,0,t_colour);
			}else if(t_name.equals("table")){
				if(!t_close){
					int t_end=t_html.indexOf("</table>",t_i);
					t_i=t_end==-1?t_html.length():t_end+8;
					p_CreateBlock(4,bb_std_lang.slice(t_html,t_start,t_i),0,0,"");
				}
			}else if(t_name.equals("img")){
				p_CreateBlock(3,m_ImageData(t_tag),0,0,"");
			}else if(t_type!=-1){
				if(t_name.equals("a")){
					if(!t_close){
						m_links=bb_std_lang.resize(m_links,m_links.length+1);
						m_links[m_links.length-1]=m_Attribute(t_tag,"href");
					}
					t_text=t_text+(t_close?"</l>":"<l>");
				}else if(t_name.matches("strong|b|em|i|sup|sub")){
					t_text=t_text+"<"+(t_close?"/":"")+(t_name.equals("strong")?"b":(t_name.equals("em")?"i":t_name))+">";
				}else if(t_name.equals("br")){
					t_text=t_text+"\n";
				}
			}
		}
		p_AddText(t_type,t_text,t_indent,t_heading,t_colour);
		return 0;
	}
	public final c_GLFont p_BlockFont(int t_type,int t_heading){
		switch(t_type){
		case 14:
			return bb_fonts.g_h1Font;
		case 1:
			return t_heading==6?bb_fonts.g_h6Font:bb_fonts.g_h2Font;
		case 13:
			return bb_fonts.g_h3Font;
		case 22:
			return bb_fonts.g_h6Font;
		}
		return bb_fonts.g_pFont;
	}
	public static boolean m_IsText(int t_type){
		return t_type<2 || t_type>=7 && t_type<=14 || t_type==22;
	}
	public static boolean m_IsBox(c_Block t_bl){
		return t_bl.m_type!=14 && t_bl.m_colour.length()!=0;
	}
	/**
	 * How far a text block's text starts right of the block: boxes leave a margin, and bullets
	 * room for their marker past it.
	 */
	public static float m_TextInset(c_Block t_bl){
		float t_box=m_IsBox(t_bl)?bb_config.g_b*3.0f:0.0f;
		return t_bl.m_type==11 || t_bl.m_type==12?bb_config.g_pl+t_box:t_box;
	}
	public static float m_TextPad(c_Block t_bl){
		return t_bl.m_type==14 || m_IsBox(t_bl)?bb_config.g_b*3.0f:0.0f;
	}
	/**
	 * Sets the fonts and widths of one block and returns its height.
	 */
	public final int p_Measure(c_Block t_bl,int t_heading){
		float t_b=bb_config.g_b;
		int t_w=m_w-t_bl.m_blockX;
		c_PushButton t_bt=t_bl.m_button;
		c_GLFont t_link=bb_fonts.g_linkFont;
		if(m_IsText(t_bl.m_type)){
			c_GLFont t_font=p_BlockFont(t_bl.m_type,t_heading);
			t_bl.m_wrappedText.m_width=(int)(t_w-m_TextInset(t_bl)-(m_IsBox(t_bl)?bb_config.g_b*3.0f:0.0f));
			t_bl.m_wrappedText.p_Font2(t_font);
			return (int)(t_bl.m_wrappedText.p_WrappedLinesCount()*t_font.p_GetFontHeight(true)+m_TextPad(t_bl)*2.0f);
		}
		switch(t_bl.m_type){
		case 2:
			return (int)(t_b*4.0f);
		case 3:
		case 18:
			int t_ih=(int)bb_drawingImages.g_GetScaledHeight(t_bl.m_imageWidth,t_bl.m_imageHeight,t_w);
			t_bt.m_x=t_bl.m_blockX;
			t_bt.m_w=t_w;
			t_bt.m_h=t_ih;
			if(t_bl.m_wrappedText!=null){
				t_bl.m_wrappedText.m_width=t_w;
				t_bl.m_wrappedText.p_Font2(bb_fonts.g_imageFont);
				t_ih+=(int)(t_bl.m_wrappedText.p_WrappedLinesCount()*bb_fonts.g_imageFont.p_GetFontHeight(true)+t_b*2.0f);
			}
			return t_ih;
		case 4:
			t_bt.m_h=bb_fonts.g_pFont.p_GetFontHeight(false)*2.0f;
			return (int)t_bt.m_h;
		}
		if(t_bt==null || t_bt.m_wrappedText==null){
			return 0;
		}
		t_bt.m_wrappedText.p_Font2(t_link);
		t_bl.m_titleLines=t_bt.m_wrappedText.p_WrappedLinesCount();
		float t_th=t_bl.m_titleLines*t_link.p_GetFontHeight(true);
		// The title's top inset in each kind of button, taken again below it.
		float t_top=0.0f;
		float t_icon=0.0f;
		switch(t_bt.m_type){
		case 2:
			t_bt.m_startH=bb_math.g_Max2(bb_fonts.g_pFont.p_GetFontHeight(false)*2.0f,t_th+t_b*6.0f);
			t_bt.m_h=t_bt.m_startH;
			if(!t_bl.m_folded){
				c_Article t_in=t_bl.m_accordion;
				t_in.p_UpdateArticle((int)t_in.m_screenX,t_in.m_y,t_in.m_w,t_in.m_h,false);
				t_bt.m_h+=t_in.m_contentH+t_b*2.0f;
			}
			return (int)t_bt.m_h;
		case 3:
			t_top=t_b*3.0f;
			break;
		case 6:
			t_top=t_b*5.5f;
			t_icon=bb_config.g_linkIconHeight[1];
			break;
		case 7:
			t_top=t_b*7.5f;
			t_icon=bb_config.g_linkIconHeight[2];
			break;
		case 8:
			t_top=t_b*4.5f;
			t_icon=t_bt.m_startH;
			break;
		case 9:
			t_top=t_b*4.0f;
			t_icon=bb_config.g_linkIconHeight[0];
			break;
		case 10:
			t_top=t_b;
			t_icon=bb_config.g_linkIconHeight[0];
			break;
		}
		t_bt.m_h=bb_math.g_Max2(t_icon+t_b*2.0f,t_top*2.0f+t_th);
		return (int)t_bt.m_h;
	}
	/**
	 * Lays every block out again in the current fonts at x,y,w,h; a page article also gets its
	 * scroll panel and records its inline links into bb_config.g_webLinks.
	 */
	public final int p_UpdateArticle(int t_x,int t_y,int t_w,int t_h,boolean t_isPage){
		m_screenX=(float)(t_x);
		m_x=m_screenX+m_tx;
		m_y=t_y;
		m_w=t_w;
		m_h=t_h;
		m_isPage=t_isPage;
		int t_n=bb_std_lang.length(m_articleBlock);
		int t_y2=0;
		for(int t_i=0;t_i<t_n;t_i=t_i+1){
			c_Block t_bl=m_articleBlock[t_i];
			t_bl.m_blockHeight=p_Measure(t_bl,m_heading[t_i]);
			t_bl.m_blockY=t_y2;
			if(t_bl.m_button!=null){
				t_bl.m_button.m_y=(float)(t_y2);
			}
			boolean t_list=t_i+1<t_n && m_articleBlock[t_i+1].m_type==t_bl.m_type && (t_bl.m_type==5 || t_bl.m_type==6 || t_bl.m_type==23);
			// A two-up "yes" is drawn one button height up, beside the button before it.
			if(t_bl.m_button==null || t_bl.m_button.m_type!=8 || t_bl.m_button.m_title.toLowerCase().compareTo("yes")!=0){
				t_y2+=t_bl.m_blockHeight;
			}
			if(!t_list){
				t_y2+=(int)(bb_config.g_b*3.0f);
			}
		}
		m_contentH=t_y2+(int)(bb_config.g_b*3.0f);
		if(t_isPage){
			if(m_panel==null){
				m_panel=new c_ScrollablePanel().m_ScrollablePanel_new(0,t_y,bb_config.g_AppWidth,t_h,0,0,t_w,m_contentH,false,false);
			}
			m_panel.m_ch=m_contentH;
			bb_config.g_webLinks=new c_WebLink[0];
			for(int t_i2=0;t_i2<t_n;t_i2=t_i2+1){
				c_Block t_bl2=m_articleBlock[t_i2];
				if(m_IsText(t_bl2.m_type)){
					t_bl2.m_wrappedText.p_Draw(t_i2,t_bl2.m_blockX+m_TextInset(t_bl2),t_bl2.m_blockY+m_TextPad(t_bl2),0,false);
				}
			}
		}
		return 0;
	}
	public final float p_ScrollY(){
		return (float)(m_y)+(m_panel!=null?m_panel.m_cy:0.0f);
	}
	public final int p_Render(){
		p_RenderBlocks(m_x,p_ScrollY());
		return 0;
	}
	public final int p_RenderBlocks(float t_ox,float t_oy){
		float t_b=bb_config.g_b;
		int t_prev=-1;
		for(int t_i=0;t_i<bb_std_lang.length(m_articleBlock);t_i=t_i+1){
			c_Block t_bl=m_articleBlock[t_i];
			float t_x=t_ox+t_bl.m_blockX;
			float t_y=t_oy+t_bl.m_blockY;
			int t_type=t_bl.m_type;
			if(t_y>bb_config.g_AppHeight){
				break;
			}
			if(t_type==11 && t_prev!=11 && t_prev!=12){
				bb_globals.g_numberCount=1;
			}
			if(t_type==12 && t_prev!=12){
				bb_globals.g_letterCount=97;
			}
			t_prev=t_type;
			if(m_IsText(t_type)){
				if(t_type==14){
					bb_drawing.g_SetColour(bb_colours.g_cTitle);
					bb_graphics.g_DrawRect(t_ox-bb_config.g_pl,t_y,m_w+bb_config.g_pl+bb_config.g_pr,t_bl.m_blockHeight);
				}else if(m_IsBox(t_bl)){
					bb_drawing.g_SetColour(t_bl.m_colour);
					bb_graphics.g_SetAlpha(0.25f);
					bb_graphics.g_DrawRect(t_x,t_y,m_w-t_bl.m_blockX,t_bl.m_blockHeight);
					bb_graphics.g_SetAlpha(1.0f);
					bb_graphics.g_DrawRect(t_x,t_y,t_b,t_bl.m_blockHeight);
				}
				t_bl.m_wrappedText.p_Draw(t_i,t_x+m_TextInset(t_bl),t_y+m_TextPad(t_bl),0,true);
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
				continue;
			}
			if(t_y+t_bl.m_blockHeight<0.0f){
				continue;
			}
			if(t_type==2){
				bb_drawing.g_SetColour(bb_colours.g_cHR);
				bb_graphics.g_DrawRect(t_x,t_y+t_b*2.0f-1.0f,m_w-t_bl.m_blockX,2.0f);
			}else if(t_type==3 || t_type==18){
				p_RenderImage(t_bl,t_x,t_y);
			}else if(t_bl.m_button!=null){
				t_bl.m_button.p_Render2(t_ox,t_oy);
				if(t_type==5 && !t_bl.m_folded){
					t_bl.m_accordion.p_RenderBlocks(t_ox+bb_config.g_pl/2.0f,t_y+t_bl.m_button.m_startH+t_b);
				}
			}
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		}
		return 0;
	}
	/**
	 * A picture or a video poster from its cache slot, loaded once when first on screen and faded
	 * in; a video gets a play triangle.
	 */
	public final int p_RenderImage(c_Block t_bl,float t_x,float t_y){
		c_Image t_img=bb_imageCaching.g_imageCache[t_bl.m_imageNumber];
		int t_ih=(int)t_bl.m_button.m_h;
		if(t_img==null && t_bl.m_imageFade==0.0f){
			t_bl.m_cacheData.p_LoadCache();
			t_img=bb_imageCaching.g_imageCache[t_bl.m_imageNumber];
			t_bl.m_imageFade=0.01f;
		}
		bb_graphics.g_SetColor(230.0f,230.0f,230.0f);
		bb_graphics.g_DrawRect(t_x,t_y,t_bl.m_button.m_w,t_ih);
		if(t_img!=null){
			t_bl.m_imageFade=bb_math.g_Clamp2(t_bl.m_imageFade+0.05f,0.0f,1.0f);
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			bb_graphics.g_SetAlpha(t_bl.m_imageFade);
			bb_drawingImages.g_DrawImageToSize(t_img,t_x,t_y,0.0f,(int)t_bl.m_button.m_w,t_ih,false,false);
			bb_graphics.g_SetAlpha(1.0f);
		}
		if(t_bl.m_type==18){
			float t_r=bb_config.g_b*6.0f;
			bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
			bb_graphics.g_SetAlpha(0.5f);
			bb_graphics.g_DrawCircle(t_x+t_bl.m_button.m_w/2.0f,t_y+t_ih/2.0f,t_r);
			bb_graphics.g_SetAlpha(1.0f);
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			bb_drawing.g_DrawTriangle(t_x+t_bl.m_button.m_w/2.0f+t_r/8.0f,t_y+t_ih/2.0f,t_r,0);
		}else if(t_bl.m_wrappedText!=null){
			// The caption is white text, so it gets a band of the link colour.
			bb_drawing.g_SetColour(bb_colours.g_cLinkBlock2);
			bb_graphics.g_DrawRect(t_x,t_y+t_ih,t_bl.m_button.m_w,t_bl.m_blockHeight-t_ih);
			t_bl.m_wrappedText.p_Draw(-1,t_x,t_y+t_ih+bb_config.g_b,0,true);
		}
		return 0;
	}
	public final int p_Update(){
		m_tapBlock=null;
		m_tapLink=0;
		m_tapUrl="";
		if(m_panel!=null){
			m_panel.p_Poll2(0.0f,0.0f,0.0f);
		}
		int t_action=p_PollBlocks(m_x,p_ScrollY());
		for(int t_i=0;t_action==0 && m_isPage && t_i<bb_std_lang.length(bb_config.g_webLinks);t_i=t_i+1){
			c_WebLink t_link=bb_config.g_webLinks[t_i];
			t_link.p_Poll3(m_x,p_ScrollY());
			if(t_link.m_button.m_hit && t_link.m_id<m_links.length){
				t_action=p_Link(0,m_links[t_link.m_id]);
			}
		}
		return t_action;
	}
	/**
	 * A page id when the address is all digits, else the address.
	 */
	public final int p_Link(int t_id,String t_url){
		if(t_id==0 && t_url.matches("[0-9]+")){
			t_id=Integer.parseInt(t_url);
		}
		m_tapLink=t_id;
		m_tapUrl=t_url;
		return t_id!=0?1:(t_url.length()!=0?2:0);
	}
	public final int p_PollBlocks(float t_ox,float t_oy){
		for(int t_i=0;t_i<bb_std_lang.length(m_articleBlock);t_i=t_i+1){
			c_Block t_bl=m_articleBlock[t_i];
			c_PushButton t_bt=t_bl.m_button;
			if(t_bt==null){
				continue;
			}
			if(t_bl.m_type==5 && !t_bl.m_folded){
				c_Article t_in=t_bl.m_accordion;
				int t_a=t_in.p_PollBlocks(t_ox+bb_config.g_pl/2.0f,t_oy+t_bl.m_blockY+t_bt.m_startH+bb_config.g_b);
				if(t_a!=0){
					m_tapBlock=t_in.m_tapBlock;
					m_tapLink=t_in.m_tapLink;
					m_tapUrl=t_in.m_tapUrl;
					if(t_a==7){
						p_UpdateArticle((int)m_screenX,m_y,m_w,m_h,m_isPage);
					}
					return t_a;
				}
			}
			t_bt.p_Poll2(t_ox,t_oy,0.0f);
			if(!t_bt.m_hit){
				continue;
			}
			m_tapBlock=t_bl;
			switch(t_bl.m_type){
			case 3:
				return 4;
			case 4:
				return 3;
			case 5:
				t_bl.m_folded=!t_bl.m_folded;
				p_UpdateArticle((int)m_screenX,m_y,m_w,m_h,m_isPage);
				return 7;
			case 6:
				return p_Link(t_bl.m_link,t_bl.m_url);
			case 18:
				return 5;
			case 21:
				return 6;
			}
		}
		return 0;
	}
}
