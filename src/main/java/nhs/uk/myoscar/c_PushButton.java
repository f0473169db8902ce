/*
 * Draws and polls one clickable button in one of several styles chosen by the integer m_type.
 * Constructors record the position and size and build word-wrapped text or images. p_Render2 draws
 * the button at a scroll offset, and p_Poll2 reads the shared cursor each frame to set the m_down,
 * m_up, m_hit and m_holding flags. Both methods treat the button as an image button only when
 * m_image[0] is set; otherwise it is a text button, even if m_image[1] holds an icon. p_Poll2
 * clears the event flags at its start, so callers must read them after one poll and before the
 * next.
 */
package nhs.uk.myoscar;

//***** Push Button *****
class c_PushButton{
    /**
     * Position and size are in layout units; the offsets passed to p_Render2 and p_Poll2 are added
     * to them to get the screen position.
     */
    float m_x = 0.0f;
    float m_y = 0.0f;
    float m_w = 0.0f;
    float m_h = 0.0f;
    /**
     * Chooses the drawing branch in p_Render2 and the hit area in p_Poll2. The same number means
     * different styles for text buttons and image buttons, for example 5 is a title bar with no
     * images but a tab with two.
     */
    int m_type = 0;
    /**
     * When false, the button draws at half alpha, p_Poll2 skips all input and the Mouse methods
     * set nothing. Every constructor except m_PushButton_new5 sets it true.
     */
    boolean m_Enabled = false;
    String m_title = "";
    String m_inputTitle = "";
    /**
     * Header height, recorded only by the second and third constructors. For the accordion type,
     * p_Render2 compares m_h against it to choose plus or minus, and p_Poll2 limits clicks to this
     * top strip.
     */
    float m_startH = 0.0f;
    /**
     * Built only by the second constructor for types 2, 3, 4 and 8, and by the third when an image
     * is given. The render branches for types 2, 3, 4 and 6 to 10 draw it, so those types need one
     * of those constructors.
     */
    c_WordWrappedText m_wrappedText=null;
    /**
     * Built only when an input title is given or the type is 4. The highlight branch of p_Render2
     * draws it and uses its line count.
     */
    c_WordWrappedText m_titleText=null;
    String m_colour = "";
    /**
     * Slot 0 makes the button an image button. Slot 1 is the held image, the selected tab image,
     * or the icon for the text types 6, 7, 9 and 10.
     */
    c_Image[] m_image=new c_Image[2];
    /**
     * Nonzero means selected: type 1 image buttons then draw an outline instead of being faded,
     * and type 5 image buttons show slot 1.
     */
    int m_selected = 0;
    boolean m_Hide = false;
    boolean m_down = false;
    boolean m_over = false;
    boolean m_holding = false;
    /**
     * When true, a filled rectangle is drawn behind the image in the current colour, white or the
     * held grey.
     */
    boolean m_imgbtn = false;
    boolean m_hit = false;
    boolean m_up = false;
    String[] m_items=bb_std_lang.emptyStringArray;
    /**
     * Plain button with no text or images, so every field not set here keeps its default. Each
     * constructor returns this so it can be chained after new.
     */
    public final c_PushButton m_PushButton_new(float t_x,float t_y,float t_w,float t_h,int t_type){
        m_x=t_x;
        m_y=t_y;
        m_w=t_w;
        m_h=t_h;
        m_type=t_type;
        m_Enabled=true;
        return this;
    }
    /**
     * Text button whose type picks the markup and wrap width. Types 2 and 4 subtract the left
     * padding twice. For example, with w 300, pl 10, pr 10 and b 2, types 2 and 4 wrap at 268 and
     * types 3 and 8 at 278.
     */
    public final c_PushButton m_PushButton_new2(float t_x,float t_y,float t_w,float t_h,int t_type,String t_title,String t_inputTitle){
        m_x=t_x;
        m_y=t_y;
        m_w=t_w;
        m_h=t_h;
        m_type=t_type;
        m_title=t_title;
        m_inputTitle=t_inputTitle;
        m_startH=t_h;
        // Any other type leaves m_wrappedText null.
        int kind=t_type;
        if(kind==2){
        //
        //ACCORDION TYPE - bold title centred on the header row
        //
            m_wrappedText=new c_WordWrappedText().m_WordWrappedText_new();
            // The title is wrapped in the same tag markup the text class reads for its other
            // styles.
            m_wrappedText.p_Text2("<c5><b>"+t_title+"</b></c5>");
            m_wrappedText.p_Width2((int)(t_w-bb_config.g_pl*2f-bb_config.g_pr-bb_config.g_b));
        }else{
            if(kind==3){
            //
            //--------------------------
            //LINK TYPE
            //--------------------------
            //
                m_wrappedText=new c_WordWrappedText().m_WordWrappedText_new();
                m_wrappedText.p_Text2("<c5>"+t_title+"</c5>");
                m_wrappedText.p_Width2((int)(t_w-bb_config.g_pl-bb_config.g_pr-bb_config.g_b));
            }else{
                if(kind==8){
                //
                //--------------------------
                //YES NO BUTTONS TYPE
                //--------------------------
                //
                    m_wrappedText=new c_WordWrappedText().m_WordWrappedText_new();
                    m_wrappedText.p_Text2(t_title);
                    m_wrappedText.p_Width2((int)(t_w-bb_config.g_pl-bb_config.g_pr-bb_config.g_b));
                }else{
                    if(kind==4){
                    //
                    //--------------------------
                    //HIGHLIGHT TYPE
                    //--------------------------
                    //
                        m_wrappedText=new c_WordWrappedText().m_WordWrappedText_new();
                        m_wrappedText.p_Text2("<b>"+t_title+"</b>");
                        m_wrappedText.p_Width2((int)(t_w-bb_config.g_pl*2f-bb_config.g_pr-bb_config.g_b));
                    }
                }
            }
        }
        // An empty input title means no title text object is made, and m_titleText stays null,
        // but for the highlight type, which always draws and counts its title.
        if(t_inputTitle.compareTo("")!=0 || kind==4){
        //
        //separate title text drawn above the main text
        //
            m_titleText=new c_WordWrappedText().m_WordWrappedText_new();
            // The title uses pFont, and p_Render2 multiplies that font's height by this object's
            // line count to place the main text below it.
            m_titleText.p_Text2(t_inputTitle);
            m_titleText.p_Font2(bb_fonts.g_pFont);
            m_titleText.p_Width2((int)(t_w-bb_config.g_pl*2f-bb_config.g_pr-bb_config.g_b));
        }
        m_Enabled=true;
        return this;
    }
    /**
     * Icon link button. The icon goes into slot 1 and slot 0 stays null, so p_Render2 and p_Poll2
     * treat it as a text button of type 6, 7, 9 or 10. The colour string is used as the background
     * for types 6 and 9.
     */
    public final c_PushButton m_PushButton_new3(float t_x,float t_y,float t_w,float t_h,int t_type,String t_title,
            c_Image t_image1,String t_colour){
        m_x=t_x;
        m_y=t_y;
        m_w=t_w;
        m_h=t_h;
        m_colour=t_colour;
        m_type=t_type;
        m_title=t_title;
        m_startH=t_h;
        // Without an image no wrapped text is made, and the icon types would then have nothing to
        // draw.
        if(t_image1!=null){
            m_image[1]=t_image1;
            m_wrappedText=new c_WordWrappedText().m_WordWrappedText_new();
            m_wrappedText.p_Text2(t_title);
            // The wrap width also gives up the icon's own width, although p_Render2 draws the icon
            // scaled to a configured height.
            m_wrappedText.p_Width2((int)(t_w-bb_config.g_pl-bb_config.g_pr-bb_config.g_b-m_image[1].p_Width()));
        }
        m_Enabled=true;
        return this;
    }
    /**
     * Image button. Slot 0 is the normal image and slot 1 the held or selected image. A null first
     * image leaves slot 0 empty, so the button falls back to text-button handling.
     */
    public final c_PushButton m_PushButton_new4(float t_x,float t_y,float t_w,float t_h,int t_type,c_Image t_image1,
            c_Image t_image2){
        m_x=t_x;
        m_y=t_y;
        m_w=t_w;
        m_h=t_h;
        m_type=t_type;
        if(t_image1!=null){
            m_image[0]=t_image1;
            // A zero height means size from the image. For example, a 64 by 32 image gives m_w 64
            // and m_h 32, replacing any width passed in.
            if(t_h==0.0f){
            //no height given - use the image size
                m_w=t_image1.p_Width();
                m_h=t_image1.p_Height();
            }
        }
        if(t_image2!=null){
            m_image[1]=t_image2;
        }
        m_Enabled=true;
        return this;
    }
    /**
     * Leaves every field at its default, including m_Enabled false, so the button ignores input
     * until enabled.
     */
    public final c_PushButton m_PushButton_new5(){
        return this;
    }
    /**
     * Acts on the global current colour, so it must be called right after the base colour is set
     * and before the shape is drawn. Each channel drops by 15 and is clamped to 0 to 255, for
     * example (100, 50, 10) becomes (85, 35, 0). Pure black would stay black, so it becomes (30,
     * 30, 30). It always returns 0.
     */
    public static int m_SetPressedColour(){
    //darken the current colour; pure black is lifted to a dark grey instead
        float[] t_currentColor=bb_graphics.g_GetColor();
        if(t_currentColor[0]==0.0f && t_currentColor[1]==0.0f && t_currentColor[2]==0.0f){
            bb_graphics.g_SetColor(30.0f,30.0f,30.0f);
        }else{
            bb_graphics.g_SetColor(bb_math.g_Clamp2(t_currentColor[0]-15.0f,0.0f,255.0f),bb_math.g_Clamp2(
                t_currentColor[1]-15.0f,0.0f,255.0f),bb_math.g_Clamp2(t_currentColor[2]-15.0f,0.0f,
                255.0f));
        }
        return 0;
    }
    /**
     * Draws at the layout position plus the offsets. It skips the button when hidden, when its
     * bottom is at or above the top edge, or when its top is at or below AppHeight. On exit it
     * resets alpha if disabled and sets the colour to white, so the next drawing is not tinted.
     */
    public final void p_Render2(float t_xOffset,float t_yOffset){
        if(m_Hide==false && m_y+t_yOffset+m_h>0.0f && m_y+t_yOffset<bb_config.g_AppHeight){
        //
        //only render if below top border and above bottom
        //
            if(m_Enabled==false){
                // Half alpha marks the button as disabled, and the branches below keep it unless
                // they set alpha themselves.
                bb_graphics.g_SetAlpha(0.5f);
            }
            if(m_image[0]==null){
            //TEXT BUTTON *****
                int kind=m_type;
                if(kind==0){
                //--------------------------
                //VIEW TABLE TYPE
                //--------------------------
                //
                    bb_drawing.g_SetColour(bb_colours.g_cLinkBlock2);
                    // m_down comes from the last p_Poll2, so the pressed shade shows only on
                    // frames when the cursor is down over the button.
                    if(m_down || m_over){
                        m_SetPressedColour();
                    }
                    bb_graphics.g_DrawRect(m_x+t_xOffset,m_y+t_yOffset,m_w,m_h);
                    bb_fonts.g_linkFont.p_DrawHTML(-1,"<b>View Table</b>",m_x+t_xOffset+bb_config.g_pl,
                        m_y+t_yOffset+m_h/2f-bb_fonts.g_linkFont.p_GetFontHeight(false)/2f,1,1,-1,true);
                    // White edges on the top, left and bottom. The left line starts one pixel
                    // higher so it meets the top line.
                    bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
                    bb_graphics.g_DrawLine(m_x+t_xOffset,m_y+t_yOffset,m_x+t_xOffset+m_w,m_y+t_yOffset);
                    bb_graphics.g_DrawLine(m_x+t_xOffset,m_y+t_yOffset-1.0f,m_x+t_xOffset,m_y+t_yOffset+m_h);
                    bb_graphics.g_DrawLine(m_x+t_xOffset,m_y+t_yOffset+m_h,m_x+t_xOffset+m_w,m_y+t_yOffset+m_h);
                    bb_drawing.g_SetColour(bb_colours.g_cBullet);
                    // The arrow sits one b plus one pl in from the right edge and is centred
                    // vertically.
                    bb_drawing.g_DrawArrow(m_x+t_xOffset+m_w-bb_config.g_b-bb_config.g_pl,m_y+t_yOffset+m_h/2f,
                        bb_config.g_b*3.0f,bb_config.g_m*2f);
                }else{
                    if(kind==1){
                    //nothing drawn for type 1 without an image
                    }else{
                        if(kind==2){
                        //--------------------------
                        //ACCORDION TYPE
                        //--------------------------
                        //
                            bb_graphics.g_SetColor(233.0f,227.0f,227.0f);
                            bb_graphics.g_DrawRect(m_x+t_xOffset,m_y+t_yOffset,m_w,m_h);
                            bb_drawing.g_SetColour(bb_colours.g_cAccordion);
                            if(m_down || m_over){
                                m_SetPressedColour();
                            }
                            bb_graphics.g_DrawRect(m_x+t_xOffset,m_y+t_yOffset,m_w,m_startH);
                            m_wrappedText.p_Draw(-1,m_x+t_xOffset+bb_config.g_pl,m_y+t_yOffset+bb_config.g_b*3f,
                                0,true);
                            bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
                            // A height still at or below the header height means closed, so a plus
                            // is drawn; any grown height draws a minus.
                            if(m_h<=m_startH){
                            //
                            //plus when closed, minus when open
                            //
                                bb_drawing.g_DrawPlus(m_x+t_xOffset+m_w-bb_config.g_b-bb_config.g_pl,
                                    m_y+t_yOffset+m_startH/2f,bb_config.g_b*3.0f,bb_config.g_m*2f);
                            }else{
                                bb_drawing.g_DrawMinus(m_x+t_xOffset+m_w-bb_config.g_b-bb_config.g_pl,
                                    m_y+t_yOffset+m_startH/2f,bb_config.g_b*3.0f,bb_config.g_m*2f);
                            }
                        }else{
                            if(kind==3){
                            //--------------------------
                            //LINK TYPE
                            //--------------------------
                            //
                                bb_drawing.g_SetColour(bb_colours.g_cLinkBlock2);
                                if(m_down || m_over){
                                    m_SetPressedColour();
                                }
                                bb_graphics.g_DrawRect(m_x+t_xOffset,m_y+t_yOffset,m_w,m_h);
                                m_wrappedText.p_Draw(-1,m_x+t_xOffset+bb_config.g_pl,m_y+t_yOffset+bb_config.g_b*3f,
                                    0,true);
                                // Only the top and left edges are drawn, unlike the table type,
                                // which also draws the bottom.
                                bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
                                bb_graphics.g_DrawLine(m_x+t_xOffset,m_y+t_yOffset,m_x+t_xOffset+m_w,
                                    m_y+t_yOffset);
                                bb_graphics.g_DrawLine(m_x+t_xOffset,m_y+t_yOffset-1.0f,m_x+t_xOffset,
                                    m_y+t_yOffset+m_h);
                                bb_drawing.g_DrawArrow(m_x+t_xOffset+m_w-bb_config.g_b-bb_config.g_pl,
                                    m_y+t_yOffset+m_h/2f,bb_config.g_b*3.0f,bb_config.g_m*2f);
                            }else{
                                if(kind==4){
                                //--------------------------
                                //HIGHLIGHT TYPE
                                //--------------------------
                                //
                                    bb_drawing.g_SetColour(bb_colours.g_cHighlight);
                                    if(m_down || m_over){
                                        m_SetPressedColour();
                                    }
                                    bb_graphics.g_DrawRect(m_x+t_xOffset,m_y+t_yOffset,m_w,m_h);
                                    bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
                                    // The title is drawn b below the top, and the main text starts
                                    // below it by the title's line count times the font height.
                                    // For example, two lines of a 20-high font move the main text
                                    // down 40.
                                    m_titleText.p_Draw(-1,m_x+t_xOffset+bb_config.g_pl,m_y+bb_config.g_b+t_yOffset,
                                        0,true);
                                    m_wrappedText.p_Draw(-1,m_x+t_xOffset+bb_config.g_pl,m_y+t_yOffset+bb_config.g_b+
                                        bb_fonts.g_pFont.p_GetFontHeight(true)*m_titleText.p_WrappedLinesCount(),
                                        0,true);
                                }else{
                                    if(kind==5){
                                    //--------------------------
                                    //SIMPLE TITLE TYPE
                                    //--------------------------
                                    //
                                        bb_drawing.g_SetColour(bb_colours.g_cTitle);
                                        if(m_down || m_over){
                                            m_SetPressedColour();
                                        }
                                        bb_graphics.g_DrawRect(m_x+t_xOffset,m_y+t_yOffset,m_w,m_h);
                                        bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
                                        // Centred by taking half the text width from the middle.
                                        // For example, w 200 and text width 80 start the title at
                                        // x plus 60.
                                        bb_fonts.g_pFont.p_Draw2(m_title,m_x+t_xOffset+m_w/2f-
                                            bb_fonts.g_pFont.p_GetTxtWidth(m_title,false,0)/2f,m_y+t_yOffset+m_h/
                                            2f-bb_fonts.g_pFont.p_GetFontHeight(true)/2f);
                                    }else{
                                        if(kind==6){
                                        //--------------------------
                                        //COLOURED ICON LINK TYPE
                                        //--------------------------
                                        //
                                            bb_drawing.g_SetColour(m_colour);
                                            if(m_down || m_over){
                                                m_SetPressedColour();
                                            }
                                            // The background reaches pl to the left of m_x, so the
                                            // icon at m_x sits inside the coloured block.
                                            bb_graphics.g_DrawRect(m_x+t_xOffset-bb_config.g_pl,m_y+t_yOffset,m_w+
                                                bb_config.g_pl,m_h);
                                            bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
                                            // The icon is scaled to linkIconHeight[1] and centred
                                            // vertically by subtracting half that height from the
                                            // middle.
                                            bb_drawingImages.g_DrawImageToHeight(m_image[1],m_x+t_xOffset,m_y+
                                                t_yOffset+m_h/2f-bb_config.g_linkIconHeight[1]/2,0.0f,bb_config.g_linkIconHeight[1]);
                                            bb_graphics.g_DrawPoint(-1.0f,-1.0f);
                                            // The text starts after the left padding plus the
                                            // icon's scaled width, matching the size the icon was
                                            // just drawn at.
                                            m_wrappedText.p_Draw(-1,m_x+t_xOffset+bb_config.g_pl+
                                                bb_drawingImages.g_GetScaledImageWidth(m_image[1],bb_config.g_linkIconHeight[
                                                1]),m_y+t_yOffset+bb_config.g_b*5.5f,0,true);
                                            bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
                                            bb_graphics.g_DrawLine(m_x+t_xOffset-bb_config.g_pl,m_y+t_yOffset,m_x+
                                                t_xOffset+m_w,m_y+t_yOffset);
                                            bb_drawing.g_DrawArrow(m_x+t_xOffset+m_w-bb_config.g_b-bb_config.g_pl,
                                                m_y+t_yOffset+m_h/2f,bb_config.g_b*3.0f,bb_config.g_m*2f);
                                        }else{
                                            if(kind==7){
                                                // Same layout as type 6, but with the fixed link
                                                // colour, icon height slot 2 and text pushed further
                                                // down at b times 7.5.
                                                bb_drawing.g_SetColour(bb_colours.g_cLinkBlock);
                                                if(m_down || m_over){
                                                    m_SetPressedColour();
                                                }
                                                bb_graphics.g_DrawRect(m_x+t_xOffset-bb_config.g_pl,
                                                    m_y+t_yOffset,m_w+bb_config.g_pl,m_h);
                                                bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
                                                bb_drawingImages.g_DrawImageToHeight(m_image[1],
                                                    m_x+t_xOffset,m_y+t_yOffset+m_h/2f-bb_config.g_linkIconHeight[2]/2,
                                                    0.0f,bb_config.g_linkIconHeight[2]);
                                                bb_graphics.g_DrawPoint(-1.0f,-1.0f);
                                                m_wrappedText.p_Draw(-1,m_x+t_xOffset+bb_config.g_pl+
                                                    bb_drawingImages.g_GetScaledImageWidth(m_image[1],bb_config.g_linkIconHeight[
                                                    2]),m_y+t_yOffset+bb_config.g_b*7.5f,0,true);
                                                bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
                                                bb_graphics.g_DrawLine(m_x+t_xOffset-bb_config.g_pl,
                                                    m_y+t_yOffset,m_x+t_xOffset+m_w,m_y+t_yOffset);
                                                bb_drawing.g_DrawArrow(m_x+t_xOffset+m_w-bb_config.g_b-
                                                    bb_config.g_pl,m_y+t_yOffset+m_h/2f,bb_config.g_b*3.0f,
                                                    bb_config.g_m*2f);
                                            }else{
                                                if(kind==8){
                                                    bb_drawing.g_SetColour(bb_colours.g_cLinkBlock3);
                                                    if(m_down || m_over){
                                                        m_SetPressedColour();
                                                    }
                                                    // A button titled yes in any case is drawn one full
                                                    // height higher, so a yes and a no given the same
                                                    // m_y stack with yes on top. p_Poll2 applies the
                                                    // same shift.
                                                    if(m_title.toLowerCase().compareTo("yes")==0){
                                                    //adjust yes position UP
                                                        t_yOffset-=m_h;
                                                    }
                                                    bb_graphics.g_DrawRect(m_x+t_xOffset,m_y+t_yOffset,m_w,m_h);
                                                    // The centring uses the raw title width in the
                                                    // wrapped text's font, not the wrapped width.
                                                    m_wrappedText.p_Draw(-1,m_x+t_xOffset+m_w/2f-
                                                        m_wrappedText.p_Font().p_GetTxtWidth(m_title,false,0)/2f,
                                                        m_y+t_yOffset+bb_config.g_b*4.5f,0,true);
                                                    bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
                                                    bb_graphics.g_DrawLine(m_x+t_xOffset,m_y+t_yOffset,
                                                        m_x+t_xOffset+m_w,m_y+t_yOffset);
                                                    bb_graphics.g_DrawLine(m_x+t_xOffset,m_y+t_yOffset-1.0f,
                                                        m_x+t_xOffset,m_y+t_yOffset+m_h);
                                                }else{
                                                    if(kind==9){
                                                        // Background from the colour string. The icon is
                                                        // drawn pl in at height slot 0, and the text starts
                                                        // after pl, pr and the icon's scaled width.
                                                        bb_drawing.g_SetColour(m_colour);
                                                        if(m_down || m_over){
                                                            m_SetPressedColour();
                                                        }
                                                        bb_graphics.g_DrawRect(m_x+t_xOffset,m_y+t_yOffset,m_w,
                                                            m_h);
                                                        bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
                                                        bb_drawingImages.g_DrawImageToHeight(m_image[1],
                                                            m_x+t_xOffset+bb_config.g_pl,m_y+t_yOffset+m_h/
                                                            2f-bb_config.g_linkIconHeight[0]/2,0.0f,bb_config.g_linkIconHeight[
                                                            0]);
                                                        bb_graphics.g_DrawPoint(-1.0f,-1.0f);
                                                        m_wrappedText.p_Draw(-1,m_x+t_xOffset+bb_config.g_pl+
                                                            bb_config.g_pr+bb_drawingImages.g_GetScaledImageWidth(m_image[1],
                                                            bb_config.g_linkIconHeight[0]),m_y+t_yOffset+bb_config.g_b*4.0f,
                                                            0,true);
                                                        // The arrow is drawn in the bullet colour on a
                                                        // coloured block, unlike types 6 and 7, which draw
                                                        // it in white.
                                                        bb_drawing.g_SetColour(bb_colours.g_cBullet);
                                                        bb_drawing.g_DrawArrow(m_x+t_xOffset+m_w-bb_config.g_b-
                                                            bb_config.g_pl,m_y+t_yOffset+m_h/2f,bb_config.g_b*3.0f,
                                                            bb_config.g_m*2f);
                                                    }else{
                                                        if(kind==10){
                                                            // No background. The icon is b smaller than height
                                                            // slot 0 and drawn b down, so it fits the same slot
                                                            // with a margin.
                                                            bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
                                                            bb_drawingImages.g_DrawImageToHeight(m_image[1],
                                                                m_x+t_xOffset+bb_config.g_pl,m_y+t_yOffset+bb_config.g_b,
                                                                0.0f,(int)(bb_config.g_linkIconHeight[0]-bb_config.g_b));
                                                            bb_graphics.g_DrawPoint(-1.0f,-1.0f);
                                                            m_wrappedText.p_Draw(-1,m_x+t_xOffset+bb_config.g_pl+
                                                                bb_config.g_pr+bb_drawingImages.g_GetScaledImageWidth(m_image[1],(int)(
                                                                bb_config.g_linkIconHeight[0]-bb_config.g_b)),m_y+t_yOffset+
                                                                bb_config.g_b,0,true);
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
            //IMAGE BUTTON *****
                if(m_image[1]!=null && m_type!=5){
                //two images: the second is shown while held
                    if(m_x+t_xOffset<bb_config.g_AppWidth){
                        bb_graphics.g_DrawImage(m_image[m_holding?1:0],m_x+t_xOffset,m_y+t_yOffset,0);
                    }
                }else{
                    // Single-image path, also used by the type 5 tab: white, or a grey tint while
                    // held.
                    bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
                    int t_imageNumber=0;
                    if(m_holding){
                        bb_graphics.g_SetColor(200.0f,200.0f,200.0f);
                    }
                    if(m_x+t_xOffset<bb_config.g_AppWidth){
                        if(m_selected==0){
                            if(m_type==1){
                            //unselected images are faded
                                bb_graphics.g_SetAlpha(0.4f);
                            }
                        }
                        if(m_selected!=0){
                            if(m_type==5){
                            //TAB GROUP
                            //2 images - 0 unselected, 1 selected
                            //
                                t_imageNumber=1;
                            }
                        }
                        if(m_imgbtn){
                            bb_graphics.g_DrawRect(m_x+t_xOffset,m_y+t_yOffset,m_w,m_h);
                        }
                        int kind=m_type;
                        if(kind==1){
                            // Scaled to the button height, and when selected outlined with an
                            // inset of 5 m at top and bottom, so the outline is 10 m shorter than
                            // the button.
                            bb_drawingImages.g_DrawImageToHeight(m_image[t_imageNumber],m_x+t_xOffset,
                                m_y+t_yOffset,0.0f,(int)m_h);
                            bb_graphics.g_SetAlpha(1.0f);
                            if(m_selected!=0){
                                bb_drawing.g_SetColour(bb_colours.g_cMenuOutline);
                                bb_drawing.g_DrawRectOutline(m_x+t_xOffset,m_y+t_yOffset+5.0f*bb_config.g_m,
                                    m_w,m_h-10.0f*bb_config.g_m,2.0f);
                                bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
                            }
                        }else{
                            if(kind==15){
                                // The image is scaled to two thirds of the height, centred
                                // horizontally and moved down by a quarter of that scaled height.
                                // For example, h 60 gives a 40-high image starting 10 down, which
                                // leaves 10 below.
                                bb_drawingImages.g_DrawImageToHeight(m_image[t_imageNumber],m_x+t_xOffset+m_w/
                                    2f-bb_drawingImages.g_GetScaledImageWidth(m_image[t_imageNumber],(int)(m_h/
                                    1.5f))/2f,m_y+t_yOffset+m_h/1.5f/4.0f,0.0f,(int)(m_h/1.5f));
                                bb_graphics.g_SetAlpha(1.0f);
                            }else{
                                // Alpha is reset after each image branch, so the type 1 fade and
                                // the disabled alpha never pass to the next draw.
                                bb_drawingImages.g_DrawImageToHeight(m_image[t_imageNumber],m_x+t_xOffset,
                                    m_y+t_yOffset,0.0f,(int)m_h);
                                bb_graphics.g_SetAlpha(1.0f);
                            }
                        }
                    }
                }
            }//END IMAGE TYPES
            if(m_Enabled==false){
            //restore full alpha after drawing disabled
                bb_graphics.g_SetAlpha(1.0f);
            }
            bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
        }
    }
    //
    //EVENTS
    //
    public final void p_MouseDown(){
        if(m_Enabled){
            m_down=true;
        }
    }
    public final void p_MouseUp(){
        if(m_Enabled){
            m_up=true;
        }
    }
    public final void p_MouseClick(){
        if(m_Enabled){
            m_hit=true;
        }
    }
    /**
     * Call once per frame with the same offsets used for drawing. The flags describe only this
     * frame, and m_holding carries a press from frame to frame. Nothing is tested while the button
     * is hidden or disabled or while the global scrolling flag is set.
     */
    public final void p_Poll2(float t_xOffset,float t_yOffset,float t_touchH){
        m_hit=false;
        m_down=false;
        m_up=false;
        m_over=false;
        if(m_Hide==false && m_Enabled && bb_input2.g_scrolling==false){
            // This must mirror the "yes" shift of type 8 in p_Render2, or the hit area and the drawn
            // button will differ.
            if(m_type==8 && m_title.toLowerCase().compareTo("yes")==0){
            //adjust yes position UP
                t_yOffset-=m_h;
            }
            boolean t_inWidget=false;
            // Text buttons react only while the cursor is below the header and above the footer,
            // or above the app bottom when the footer is hidden. Image buttons skip this band
            // test.
            float t_footerZone;
            if(bb_globals.g_hideFooter){
                t_footerZone=bb_config.g_AppHeight;
            }else{
                t_footerZone=bb_config.g_AppHeight-bb_config.g_footerH;
            }
            if(m_image[0]==null){
            //TEXT BUTTON *****
                if(bb_input2.g_cursor.p_y()>bb_config.g_headerH && bb_input2.g_cursor.p_y()<t_footerZone){
                    int kind=m_type;
                    // The type 1 hit area grows by half the left padding above and below. For
                    // example, pl 10 adds 5 on each side.
                    if(kind==1){
                    //hit area extended vertically by the left padding
                        t_inWidget=bb_functions.g_WithinRect((int)bb_input2.g_cursor.p_x(),
                            (int)bb_input2.g_cursor.p_y(),(int)(m_x+t_xOffset),
                            (int)(m_y+t_yOffset-bb_config.g_pl/2f),(int)m_w,(int)(m_h+bb_config.g_pl));
                    }else{
                        if(kind==2){
                        //--------------------------
                        //ACCORDION TYPE
                        //--------------------------
                        //only the header row is clickable
                            t_inWidget=bb_functions.g_WithinRect((int)bb_input2.g_cursor.p_x(),
                                (int)bb_input2.g_cursor.p_y(),(int)(m_x+t_xOffset),(int)(m_y+t_yOffset),
                                (int)m_w,(int)m_startH);
                        }else{
                        //--------------------------
                        //ALL THE REST
                        //--------------------------
                        //
                            t_inWidget=bb_functions.g_WithinRect((int)bb_input2.g_cursor.p_x(),
                                (int)bb_input2.g_cursor.p_y(),(int)(m_x+t_xOffset),(int)(m_y+t_yOffset),
                                (int)m_w,(int)m_h);
                        }
                    }
                }
            }else{
            //IMAGE BUTTON *****
                t_inWidget=bb_functions.g_WithinRect((int)bb_input2.g_cursor.p_x(),(int)bb_input2.g_cursor.p_y(),
                    (int)(m_x+t_xOffset),(int)(m_y+t_yOffset),(int)m_w,(int)m_h);
            }
            // A hit inside starts the hold, and a release inside with the hold still set gives a
            // click. A press that starts outside, or that leaves the button before release, never
            // clicks.
            if(t_inWidget){
                if(bb_input2.g_cursor.p_Hit()){
                    m_holding=true;
                }
                if(bb_input2.g_cursor.p_Down()){
                    p_MouseDown();
                }
                if(bb_input2.g_cursor.p_Up()){
                    p_MouseUp();
                    if(m_holding){
                    //a click needs a press and release on the button
                        p_MouseClick();
                        m_holding=false;
                    }
                }
            }else{
                // Moving off the button drops the hold, so coming back before release does not
                // click.
                m_holding=false;
            }
            // Runs after the release check, so a click on the release frame is recorded before the
            // hold is dropped.
            if(bb_input2.g_cursor.p_Down()==false){
            //release the hold once the cursor is no longer down
                m_holding=false;
            }
        }else{
            // Hiding, disabling or scrolling cancels any press in progress, so a scroll gesture
            // cannot end in a click.
            m_holding=false;
        }
    }
}
