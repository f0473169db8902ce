/*
 * Single-line text field. p_Update drains the queued characters from bb_input.g_GetChar into
 * m_text at m_cursorPos, then recomputes the caret's pixel offset from the font. p_Draw4 draws the
 * text, plus a blinking caret once the keyboard has been opened. m_enterPressed is cleared only by
 * the constructor.
 */
package nhs.uk.myoscar;

class c_SimpleInput
{
	float m_y = .0f;
	int m_height = 0;
	boolean m_keyboard = false;
	String m_text = "";
	int m_cursorPos = 0;
	boolean m_enterPressed = false;
	int m_cursorX = 0;
	float m_x = .0f;
	String m_colour = "";
	int m_count = 0;
	public final String p_Update(){
		// Only the vertical position is tested, so a touch anywhere above the field's bottom edge
		// opens the keyboard. m_keyboard keeps it from being enabled twice.
		if(bb_input.g_TouchHit(0)!=0 && bb_input.g_TouchY(0)<this.m_y+(float)this.m_height){
			if(!this.m_keyboard){
				bb_input.g_EnableKeyboard();
				this.m_keyboard = true;
			}
		}
		// Printable characters and enter keep reading; editing and cursor keys stop after one.
		do{
			int t_asc = bb_input.g_GetChar();
			if(t_asc==0){
				break;
			}
			// Printable ASCII and codes 128-254 are inserted at the caret. Once the text holds 20
			// characters, further characters are dropped.
			if((t_asc>31 && t_asc<127) || (t_asc>127 && t_asc<255)){
				if(this.m_text.length()<20){
					this.m_text = bb_std_lang.slice(this.m_text,0,this.m_cursorPos)+String.valueOf((char)(t_asc))+bb_std_lang.slice(this.m_text,this.m_cursorPos);
					this.m_cursorPos += 1;
				}
			}else{
				int t_key = t_asc;
				// Backspace deletes the character before the caret. At position 0 nothing happens
				// and the loop keeps reading.
				if(t_key==8){
					if(this.m_cursorPos>0){
						this.m_text = bb_std_lang.slice(this.m_text,0,this.m_cursorPos-1)+bb_std_lang.slice(this.m_text,this.m_cursorPos);
						this.m_cursorPos -= 1;
						break;
					}
				}else{
					if(t_key==127){
						if(this.m_cursorPos<this.m_text.length()){
							this.m_text = bb_std_lang.slice(this.m_text,0,this.m_cursorPos)+bb_std_lang.slice(this.m_text,this.m_cursorPos+1);
						}
						break;
					}else{
						// These four codes move the caret to the start, to the end, one step left
						// or one step right. Each move is clamped to the text.
						if(t_key==65572){
							this.m_cursorPos = 0;
							break;
						}else{
							if(t_key==65571){
								this.m_cursorPos = this.m_text.length();
								break;
							}else{
								// Enter only raises the flag. The text is unchanged and reading
								// continues.
								if(t_key==13){
									this.m_enterPressed = true;
									bb_std_lang.print("ENTER PRESSED");
								}else{
									if(t_key==65573){
										this.m_cursorPos -= 1;
										if(this.m_cursorPos<0){
											this.m_cursorPos = 0;
										}
										break;
									}else{
										if(t_key==65575){
											this.m_cursorPos += 1;
											if(this.m_cursorPos>this.m_text.length()){
												this.m_cursorPos = this.m_text.length();
											}
											break;
										}
									}
								}
							}
						}
					}
				}
			}
		}while(!(false));
		// The caret offset is the width of the text before the caret. For example, with the caret
		// after "ab" in "abc", it measures "ab".
		this.m_cursorX = (int)(bb_fonts.g_pFont.p_GetTxtWidth(bb_std_lang.slice(this.m_text,0,this.m_cursorPos),false,0));
		return this.m_text;
	}
	public final c_SimpleInput m_SimpleInput_new(String t_txt,float t_x,float t_y,String t_colour){
		this.m_text = t_txt;
		this.m_x = t_x;
		this.m_y = t_y;
		this.m_height = (int)(bb_fonts.g_pFont.p_GetFontHeight(true));
		this.m_cursorPos = t_txt.length();
		this.m_cursorX = (int)(bb_fonts.g_pFont.p_GetTxtWidth(bb_std_lang.slice(t_txt,0,this.m_cursorPos),false,0));
		this.m_enterPressed = false;
		this.m_colour = t_colour;
		return this;
	}
	public final c_SimpleInput m_SimpleInput_new2(){
		return this;
	}
	public final void p_Draw4(float t_x,float t_y){
		bb_drawing.g_SetColour(this.m_colour);
		if(this.m_text.compareTo("")!=0){
			bb_fonts.g_pFont.p_Draw2(this.m_text,t_x,t_y);
		}
		// m_count cycles from 0 to 59, so the caret shows on 29 of every 60 calls (counts 31-59).
		this.m_count = (this.m_count+1)%60;
		if(this.m_count>30 && this.m_keyboard){
			bb_graphics.g_DrawRect((float)(this.m_cursorX)+t_x,t_y,3.0f,(float)(this.m_height));
		}
	}
	public final void p_Draw5(){
		p_Draw4(this.m_x,this.m_y);
	}
}
