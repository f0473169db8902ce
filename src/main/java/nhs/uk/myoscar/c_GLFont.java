/*
 * Draws and measures single lines of lightly tagged text with up to three fonts: regular, italic,
 * and a smaller one for superscript and subscript. m_GLFont_new loads the fonts, and p_SetBaseLine
 * and p_SetLineSpace set vertical offsets. p_DrawHTML walks a character range, turns tags into
 * style flags and cuts the text into styled chunks. It then either draws those chunks or, with
 * render off, measures them to append link hit boxes to bb_config.g_webLinks. Style flags and the
 * last link id are fields, not locals, so they carry from one p_DrawHTML call into the next; a tag
 * opened on one wrapped line keeps styling the following lines.
 */
package nhs.uk.myoscar;

class c_GLFont
{
	/**
	 * Index 0 holds the regular font, 1 the italic font and 2 the reduced sup/sub font. Slots 1
	 * and 2 stay null unless requested in m_GLFont_new, and the tag parser checks for that before
	 * turning italic or sup/sub on.
	 */
	c_GLText[] m_glFont=new c_GLText[3];
	float m_size=.0f;
	float m_lineSpace=.0f;
	/**
	 * Id of the link chunk just handled, or -1 after a non-link chunk. It is never reset at the
	 * start of p_DrawHTML, so a link split across two calls keeps one id.
	 */
	int m_previousLinkID=-1;
	boolean m_draw=false;
	c_Stack5 m_textLine=null;
	int m_textChunk=0;
	float m_textOffset=.0f;
	/**
	 * Set whenever a tag alters the style; the next visible character then opens a new chunk
	 * carrying a snapshot of the current flags.
	 */
	boolean m_change=false;
	int m_char=0;
	String m_tag="";
	boolean m_bold=false;
	boolean m_italic=false;
	boolean m_link=false;
	String m_rgb=bb_colours.g_cFont0;
	boolean m_sup=false;
	boolean m_sub=false;
	boolean m_boldFont=false;
	float m_baseLine=.0f;
	float m_subOffset=.0f;
	public c_GLFont()
	{
	}
	/**
	 * Removes only the fixed tag set that p_DrawHTML understands; any other angle-bracket text
	 * stays, so widths match what would be drawn.
	 */
	public static String m_StripHTML(String t__text){
		return bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(t__text,"<p>",""),"</p>",""),"<b>",""),"</b>",""),"<i>",""),"</i>",""),"<l>",""),"</l>",""),"<c1>",""),"<c2>",""),"<c3>",""),"<c4>",""),"<c5>",""),"</c1>",""),"</c2>",""),"</c3>",""),"</c4>",""),"</c5>",""),"<sup>",""),"<sub>",""),"</sup>",""),"</sub>","");
	}
	/**
	 * t_fontType indexes m_glFont directly, so 1 or 2 must only be passed when that font was
	 * loaded.
	 */
	public final float p_GetTxtWidth(String t_text,boolean t_stripHTML,int t_fontType){
		if(t_stripHTML){
			return m_glFont[t_fontType].GetTextWidthNative(m_StripHTML(t_text));
		}else{
			return m_glFont[t_fontType].GetTextWidthNative(t_text);
		}
	}
	public final float p_GetFontHeight(boolean t_lineSpacing){
		if(t_lineSpacing){
			return m_size+m_lineSpace;
		}else{
			return m_size;
		}
	}
	/**
	 * Positions are 1-based and t_endPos is inclusive; -1 or a value past the end means the end of
	 * the string. With t_render false, nothing is drawn and link hit areas are recorded instead.
	 * The return value is always 0.
	 */
	public final int p_DrawHTML(int t_id,String t_text,float t_x,float t_y,int t_align,int t_startPos,int t_endPos,boolean t_render){
		int t_i=0;
		int t_w=0;
		int t_count=0;
		m_draw=true;
		if(t_render==true){
			// A line whose y is above 0 or below the app height builds no chunks, so nothing is
			// drawn for it.
			if(t_y<0.0f || t_y>(float)bb_config.g_AppHeight){
				m_draw=false;
			}
		}
		if(t_endPos==-1 || t_endPos>t_text.length()){
			t_endPos=t_text.length();
		}
		m_textLine=(new c_Stack5()).m_Stack_new();
		m_textChunk=-1;
		m_textOffset=0.0f;
		m_change=true;
		// A continuation line whose first character is a space skips it, so wrapped lines do not
		// begin with a blank.
		if(t_startPos-1>0){
			m_char=(int)t_text.charAt(t_startPos-1);
			if(m_char==32){
				t_startPos+=1;
			}
		}
		// Characters are read with charAt(t_i-1) because t_i is 1-based. Tags advance t_i
		// themselves so that the loop skips their remaining characters.
		for(t_i=t_startPos;t_i<=t_endPos;t_i=t_i+1){
			m_char=(int)t_text.charAt(t_i-1);
			// A line feed ends the call at once, before any chunk is drawn or any link is
			// recorded.
			if(m_char==10){
				return 0;
			}
			if(m_char==60){
				// t_i is already the 0-based index just past '<', so the slice runs up to and
				// including '>'. For "<b>Hi" at t_i=1, indexOf gives 2 and the slice is (1,3),
				// "b>". An unrecognised tag leaves t_i unchanged: only its '<' is dropped, and the
				// rest prints as text.
				m_tag=bb_std_lang.slice(t_text,t_i,t_text.indexOf(">",t_i)+1);
				if((m_tag).compareTo("b>")==0){
					t_i+=2;
					m_bold=true;
					m_change=true;
				}else{
					if((m_tag).compareTo("i>")==0){
						t_i+=2;
						if(m_glFont[1]!=null){
							m_italic=true;
							m_change=true;
						}
					}else{
						// A link is also bold and uses the web-link colour; its closing tag sets
						// bold off and the colour back to g_cFont0, whatever they were before.
						if((m_tag).compareTo("l>")==0){
							t_i+=2;
							m_link=true;
							m_bold=true;
							m_rgb=bb_colours.g_cWebLink;
							m_change=true;
						}else{
							if((m_tag).compareTo("/b>")==0){
								t_i+=3;
								m_bold=false;
								m_change=true;
							}else{
								if((m_tag).compareTo("/i>")==0){
									t_i+=3;
									m_italic=false;
									m_change=true;
								}else{
									if((m_tag).compareTo("/l>")==0){
										t_i+=3;
										m_link=false;
										m_bold=false;
										m_rgb=bb_colours.g_cFont0;
										m_change=true;
									}else{
										if((m_tag).compareTo("c1>")==0){
											t_i+=3;
											m_rgb=bb_colours.g_cFont1;
											m_change=true;
										}else{
											if((m_tag).compareTo("c2>")==0){
												t_i+=3;
												m_rgb=bb_colours.g_cFont2;
												m_change=true;
											}else{
												if((m_tag).compareTo("c3>")==0){
													t_i+=3;
													m_rgb=bb_colours.g_cFont3;
													m_change=true;
												}else{
													if((m_tag).compareTo("c4>")==0){
														t_i+=3;
														m_rgb=bb_colours.g_cFont4;
														m_change=true;
													}else{
														if((m_tag).compareTo("c5>")==0){
															t_i+=3;
															m_rgb=bb_colours.g_cFont5;
															m_change=true;
														}else{
															// Every colour close tag returns to g_cFont0, so
															// colours don't nest.
															if((m_tag).compareTo("/c1>")==0){
																t_i+=4;
																m_rgb=bb_colours.g_cFont0;
																m_change=true;
															}else{
																if((m_tag).compareTo("/c2>")==0){
																	t_i+=4;
																	m_rgb=bb_colours.g_cFont0;
																	m_change=true;
																}else{
																	if((m_tag).compareTo("/c3>")==0){
																		t_i+=4;
																		m_rgb=bb_colours.g_cFont0;
																		m_change=true;
																	}else{
																		if((m_tag).compareTo("/c4>")==0){
																			t_i+=4;
																			m_rgb=bb_colours.g_cFont0;
																			m_change=true;
																		}else{
																			if((m_tag).compareTo("/c5>")==0){
																				t_i+=4;
																				m_rgb=bb_colours.g_cFont0;
																				m_change=true;
																			}else{
																				if((m_tag).compareTo("sup>")==0){
																					t_i+=4;
																					if(m_glFont[2]!=null){
																						m_sup=true;
																						m_change=true;
																					}
																				}else{
																					if((m_tag).compareTo("sub>")==0){
																						t_i+=4;
																						if(m_glFont[2]!=null){
																							m_sub=true;
																							m_change=true;
																						}
																					}else{
																						if((m_tag).compareTo("/sup>")==0){
																							t_i+=5;
																							m_sup=false;
																							m_change=true;
																						}else{
																							if((m_tag).compareTo("/sub>")==0){
																								t_i+=5;
																								m_sub=false;
																								m_change=true;
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}else{
				// Character 6 stands in for a literal '<'
				if(m_char==6){
					m_char=60;
				}
				// A chunk is pushed only when drawing. When y is off screen no chunk exists, so
				// the later loops see an empty stack.
				if(m_draw==true){
					if(m_change==true){
						m_textChunk+=1;
						m_textLine.p_Push13((new c_RichText()).m_RichText_new(m_bold,m_italic,m_link,m_sup,m_sub,m_rgb));
						m_change=false;
					}
					// Only codes 32 to 255 are kept; tabs and other control characters are
					// silently dropped.
					if(m_char>31 && m_char<256){
						m_textLine.p_Get(m_textChunk).m_text.p_AddLast(String.valueOf((char)(m_char)));
					}
				}
			}
		}
		if(t_render==true){
			c_Enumerator5 t_=m_textLine.p_ObjectEnumerator();
			while(t_.p_HasNext()){
				c_RichText t__textLine=t_.p_NextObject();
				String t_text2=t__textLine.m_text.p_Join("");
				// When the loaded font is already bold, the double-draw bold below is turned off.
				if(m_boldFont==true){
					t__textLine.m_bold=false;
				}
				bb_drawing.g_SetColour(t__textLine.m_rgb);
				if(t__textLine.m_link==true){
					// The underline runs 1.5 units below font height plus baseline, is 2 units
					// thick and spans the chunk's width in its own font.
					bb_drawing.g_DrawThickLine(m_textOffset+t_x,p_GetFontHeight(false)+t_y+m_baseLine+1.5f,t_x+m_textOffset+m_glFont[t__textLine.m_italic ? 1 : 0].GetTextWidthNative(t_text2),p_GetFontHeight(false)+t_y+m_baseLine+1.5f,2.0f,false);
				}
				if(!t__textLine.m_sup && !t__textLine.m_sub){
					m_glFont[t__textLine.m_italic ? 1 : 0].DrawNative(t_text2,m_textOffset+t_x,m_baseLine+t_y);
					// Bold is faked by drawing the same text again 1 unit to the right.
					if(t__textLine.m_bold==true){
						m_glFont[t__textLine.m_italic ? 1 : 0].DrawNative(t_text2,m_textOffset+t_x+1.0f,m_baseLine+t_y);
					}
					m_textOffset+=m_glFont[t__textLine.m_italic ? 1 : 0].GetTextWidthNative(t_text2);
				}else{
					m_subOffset=0.0f;
					if(t__textLine.m_sub==true){
						// Subscript drops by twice bb_config.g_b. Superscript keeps the normal y
						// and differs only by using the smaller font.
						m_subOffset=bb_config.g_b*2.0f;
					}
					m_glFont[2].DrawNative(t_text2,m_textOffset+t_x,m_subOffset+t_y+m_baseLine);
					if(t__textLine.m_bold==true){
						m_glFont[2].DrawNative(t_text2,m_textOffset+t_x+1.0f,m_subOffset+t_y+m_baseLine);
					}
					m_textOffset+=m_glFont[2].GetTextWidthNative(t_text2);
				}
			}
		}else{
			// Not rendering: only record the hit areas of links
			c_Enumerator5 t_2=m_textLine.p_ObjectEnumerator();
			while(t_2.p_HasNext()){
				c_RichText t__textLine2=t_2.p_NextObject();
				// Consecutive link chunks, including one continuing from the previous call, reuse
				// m_previousLinkID so a wrapped link keeps one id.
				if(t__textLine2.m_link==true){
					if(m_previousLinkID!=-1){
						bb_config.g_webLinks=(c_WebLink[])bb_std_lang.resize(bb_config.g_webLinks,bb_std_lang.length(bb_config.g_webLinks)+1,c_WebLink.class);
						bb_config.g_webLinks[bb_std_lang.length(bb_config.g_webLinks)-1]=(new c_WebLink()).m_WebLink_new(t_id,m_previousLinkID,t_x+m_textOffset,t_y,m_glFont[t__textLine2.m_italic ? 1 : 0].GetTextWidthNative(t__textLine2.m_text.p_Join("")),p_GetFontHeight(false));
					}else{
						t_count=0;
						if(bb_std_lang.length(bb_config.g_webLinks)>0){
							// The new id counts existing entries, but an entry whose m_id equals
							// the one before it is not counted again. For m_id values 7,7,9 the
							// count is 3-1=2; with no entries it is 0.
							for(t_w=0;t_w<bb_std_lang.length(bb_config.g_webLinks);t_w=t_w+1){
								t_count+=1;
								if(t_w>0 && bb_config.g_webLinks[t_w].m_id==bb_config.g_webLinks[t_w-1].m_id){
									t_count-=1;
								}
							}
							m_previousLinkID=t_count;
						}else{
							t_count=bb_std_lang.length(bb_config.g_webLinks);
							m_previousLinkID=t_count;
						}
						bb_config.g_webLinks=(c_WebLink[])bb_std_lang.resize(bb_config.g_webLinks,bb_std_lang.length(bb_config.g_webLinks)+1,c_WebLink.class);
						bb_config.g_webLinks[bb_std_lang.length(bb_config.g_webLinks)-1]=(new c_WebLink()).m_WebLink_new(t_id,t_count,t_x+m_textOffset,t_y,m_glFont[t__textLine2.m_italic ? 1 : 0].GetTextWidthNative(t__textLine2.m_text.p_Join("")),p_GetFontHeight(false));
					}
				}else{
					m_previousLinkID=-1;
				}
				// The offset advances exactly as in the drawing branch, so recorded hit boxes line
				// up with the drawn text.
				if(!t__textLine2.m_sup && !t__textLine2.m_sub){
					m_textOffset+=m_glFont[t__textLine2.m_italic ? 1 : 0].GetTextWidthNative(t__textLine2.m_text.p_Join(""));
				}else{
					m_textOffset+=m_glFont[2].GetTextWidthNative(t__textLine2.m_text.p_Join(""));
				}
			}
		}
		return 0;
	}
	public final int p_Draw2(String t_text,float t_x,float t_y){
		m_glFont[0].DrawNative(t_text,t_x,t_y);
		return 0;
	}
	/**
	 * Regular and sup fonts load from path+".ttf" and italic from path+"It.ttf". The sup/sub size
	 * is ceil(size/1.5): size 20 gives 13.33, rounded up to 14.
	 */
	public final c_GLFont m_GLFont_new(String t_fontDescriptionFilePath,int t__size,int t__padX,int t__padY,boolean t__italic,boolean t__sup,boolean t__bold){
		m_size=(float)t__size;
		m_boldFont=t__bold;
		m_glFont[0]=(new c_GLText()).m_GLText_new();
		m_glFont[0].LoadNative(t_fontDescriptionFilePath+".ttf",t__size,0);
		if(t__italic==true){
			m_glFont[1]=(new c_GLText()).m_GLText_new();
			m_glFont[1].LoadNative(t_fontDescriptionFilePath+"It.ttf",t__size,0);
		}
		if(t__sup==true){
			// Smaller copy of the regular font for superscript and subscript
			m_glFont[2]=(new c_GLText()).m_GLText_new();
			m_glFont[2].LoadNative(t_fontDescriptionFilePath+".ttf",(int)Math.ceil((float)(t__size)/1.5f),0);
		}
		return this;
	}
	public final c_GLFont m_GLFont_new2(){
		return this;
	}
	/**
	 * The baseline is added to every y in p_DrawHTML.
	 */
	public final int p_SetBaseLine(float t_value,boolean t_extraFont){
		m_baseLine=t_value;
		return 0;
	}
	/**
	 * p_GetFontHeight(true) adds this spacing to the font size.
	 */
	public final int p_SetLineSpace(float t_value,boolean t_extraFont){
		m_lineSpace=t_value;
		return 0;
	}
}
