/*
 * Splits a JSON document of pages into one stored file per page and builds a search index, then
 * rebuilds a single page from its file as one tagged markup string. The initializer resets the
 * global site index and keeps the pages array. ProcessPage is then called per page number: it
 * writes the page under .oscar/pages named by its id, appends an index entry, and clears the slot.
 * LoadPage reads a file back, sets the global header colour and section, and turns each block into
 * markup through the Process helpers, storing the result in m_page.
 */
package nhs.uk.myoscar;

//Class responsible for loading page files and creating the table of contents and structure of content pages
class c_Structure{
	/**
	 * Stays null unless the constructor data has a pages array, and ProcessPage reads its length,
	 * so the constructor must get such data before ProcessPage runs.
	 */
	c_JsonArray m_pagesJson;
	/**
	 * Taken once at load and not lowered as pages are processed.
	 */
	int m_pageCount;
	/**
	 * Page built by the most recent successful LoadPage.
	 */
	c_Page m_page;
	c_Structure(){
		m_pagesJson=null;
		m_pageCount=0;
		m_page=null;
	}
	/**
	 * Returns the text of each h6 heading followed by a space, once the listed span tags are
	 * stripped. The span patterns carry backslash-escaped quotes because the input is serialised
	 * JSON. For example, "<h6>A</h6>x<h6>B</h6>" gives "A B ".
	 */
	public static String m_Index(String t__text){
		int t_startPos;
		String t_index;
		String t_heading;
		t_startPos=0;
		t_index="";
		t__text=bb_std_lang.replace(t__text,"</span>","");
		t__text=bb_std_lang.replace(t__text,"<span class=\\\"firstlineTXT\\\">","");
		t__text=bb_std_lang.replace(t__text,"<span class=\\\"secondlineTXT\\\">","");
		t__text=bb_std_lang.replace(t__text,"<span class=\\\"specialistTXT\\\">","");
		t__text=bb_std_lang.replace(t__text,"<span class=\\\"hospitalTXT\\\">","");
		for(int t_i=0;t_i<t__text.length();t_i=t_i+1){
			if(t__text.charAt(t_i)==60/*'<'*/){
				if(bb_std_lang.slice(t__text,t_i+1,t_i+4).compareTo("h6>")==0){
					// Sets the start to the first char after "<h6>"; the loop's own step then
					// skips that char for the '<' test.
					t_i+=4;
					t_startPos=t_i;
				}else{
					if(bb_std_lang.slice(t__text,t_i+1,t_i+5).compareTo("/h6>")==0){
						// The heading runs from the last start to this '<'. A close tag with no
						// earlier open tag takes text from position 0.
						t_heading=bb_std_lang.slice(t__text,t_startPos,t_i);
						t_index=t_index+t_heading+" ";
						t_i+=4;
					}
				}
			}
		}
		return t_index;
	}
	/**
	 * Stores and indexes the page at t_pageNumber. Out-of-range or non-object entries are skipped,
	 * and the result is 0 in every case.
	 */
	public final int p_ProcessPage(int t_pageNumber){
		c_JsonObject t_o;
		String t_section;
		t_section="";
		if(t_pageNumber<m_pagesJson.p_Length2() && bb_std_lang.as(c_JsonObject.class,m_pagesJson.p_Get(t_pageNumber))!=null){
			t_o=bb_std_lang.as(c_JsonObject.class,m_pagesJson.p_Get(t_pageNumber));
			if(bb_std_lang.as(c_JsonObject.class,t_o.p_Get2("page",null))!=null){
				t_section=(bb_std_lang.as(c_JsonObject.class,t_o.p_Get2("page",null))).p_GetString("section","");
			}
			// The file name is the page id, defaulting to 0, so pages without an id share one
			// file.
			if(bb_fileStorage.g_WriteFile(".oscar/pages",String.valueOf(t_o.p_GetInt("id",0)),m_pagesJson.p_Get(t_pageNumber).p_ToJson())==0){
			}
			// Each index entry is JSON text holding the id, the title, the h6 heading text from
			// Index and the section.
			bb_index.g_siteIndex.p_AddLast("{\"id\":"+String.valueOf(t_o.p_GetInt("id",0))+",\"title\":\""+t_o.p_GetString("title","")+"\",\"index\":\""+m_Index(m_pagesJson.p_Get(t_pageNumber).p_ToJson())+"\",\"section\":\""+t_section+"\"}");
			// Clears the slot so the array no longer refers to a page that has already been
			// written.
			m_pagesJson.p_Set2(t_pageNumber,null);
		}
		return 0;
	}
	/**
	 * For each "<img src", finds the last p or h1–h6 opening tag seen since the previous image. If
	 * there is one, it closes that tag before the image and reopens it after, so the image sits
	 * outside the element. Because the next scan starts at the old image position, it meets the
	 * reopened tag, so a second image in the same paragraph is split too.
	 */
	public static String m_ProcessText(String t_body){
		String t_startTag;
		String t_tag;
		String t_tag1;
		String t_tag2;
		int t_position;
		int t_previousPosition;
		t_tag1="";
		t_tag2="";
		t_previousPosition=0;
		do{
			t_tag1="";
			t_tag2="";
			// Searching from eight chars past the previous match skips that match's own "<img
			// src".
			t_position=t_body.indexOf("<img src",t_previousPosition+8);
			if(t_position!=-1){
				for(int t_i=t_previousPosition;t_i<t_position;t_i=t_i+1){
					if(t_body.charAt(t_i)==60/*'<'*/){
						// Takes the tag up to and including its '>', prints it, and moves the loop
						// to the tag's last char.
						t_startTag=bb_std_lang.slice(t_body,t_i,t_body.indexOf(">",t_i)+1);
						bb_std_lang.print(t_startTag);
						t_i+=t_startTag.length()-1;
						t_tag=t_startTag;
						if(t_tag.compareTo("<p>")==0){
							t_tag1="<p>";
							t_tag2="</p>";
						}else{
							if(t_tag.compareTo("<h1>")==0){
								t_tag1="<h1>";
								t_tag2="</h1>";
							}else{
								if(t_tag.compareTo("<h2>")==0){
									t_tag1="<h2>";
									t_tag2="</h2>";
								}else{
									if(t_tag.compareTo("<h3>")==0){
										t_tag1="<h3>";
										t_tag2="</h3>";
									}else{
										if(t_tag.compareTo("<h4>")==0){
											t_tag1="<h4>";
											t_tag2="</h4>";
										}else{
											if(t_tag.compareTo("<h5>")==0){
												t_tag1="<h5>";
												t_tag2="</h5>";
											}else{
												if(t_tag.compareTo("<h6>")==0){
													t_tag1="<h6>";
													t_tag2="</h6>";
												}
											}
										}
									}
								}
							}
						}
					}
				}
				//Close the enclosing tag before the image and reopen it after
				if(t_tag1.compareTo("")!=0){
					// For "<p>hello<img src=x>world</p>", the image is at 8 and "<p>" was seen,
					// giving "<p>hello</p><img src=x><p>world</p>".
					t_body=bb_std_lang.slice(t_body,0,t_position)+t_tag2+bb_std_lang.slice(t_body,t_position,t_body.indexOf(">",t_position)+1)+t_tag1+bb_std_lang.slice(t_body,t_body.indexOf(">",t_position)+1,t_body.length());
				}
				t_previousPosition=t_position;
			}
		}while(!(t_position==-1));
		return t_body;
	}
	/**
	 * Wraps each item in <il> and drops its closing brace to add block_style. Item {"a":1} with
	 * style 2 becomes <il>{"a":1,"block_style":2}</il>, so each item must serialise to text ending
	 * in '}'.
	 */
	public static String m_ProcessIconList(c_JsonArray t_items,int t_style){
		String t_listJSON;
		String t_element;
		t_listJSON="";
		for(int t_l=0;t_l<t_items.p_Length2();t_l=t_l+1){
			t_element=t_items.p_Get(t_l).p_ToJson();
			t_listJSON=t_listJSON+"<il>"+bb_std_lang.slice(t_element,0,t_element.length()-1)+",\"block_style\":"+String.valueOf(t_style)+"}</il>";
		}
		return t_listJSON;
	}
	/**
	 * Wraps each accordion's JSON, unchanged, in <ac> markers.
	 */
	public static String m_ProcessAccordions(c_JsonArray t_accordions){
		String t_accordionsJSON;
		t_accordionsJSON="";
		for(int t_l=0;t_l<t_accordions.p_Length2();t_l=t_l+1){
			t_accordionsJSON=t_accordionsJSON+"<ac>"+t_accordions.p_Get(t_l).p_ToJson()+"</ac>";
		}
		return t_accordionsJSON;
	}
	/**
	 * Works like ProcessIconList but uses <lb> markers: item {"u":1} with style 3 gives
	 * <lb>{"u":1,"block_style":3}</lb>.
	 */
	public static String m_ProcessLinks(c_JsonArray t_items,int t_style){
		String t_linksJSON;
		String t_element;
		t_linksJSON="";
		for(int t_l=0;t_l<t_items.p_Length2();t_l=t_l+1){
			t_element=t_items.p_Get(t_l).p_ToJson();
			t_linksJSON=t_linksJSON+"<lb>"+bb_std_lang.slice(t_element,0,t_element.length()-1)+",\"block_style\":"+String.valueOf(t_style)+"}</lb>";
		}
		return t_linksJSON;
	}
	/**
	 * Puts width and height before each image's JSON, separated by ¬: width 300 and height 200
	 * give <img>300¬200¬{...}</img>.
	 */
	public static String m_ProcessImages(c_JsonArray t_images,int t_width,int t_height){
		String t_imageJSON;
		t_imageJSON="";
		for(int t_l=0;t_l<t_images.p_Length2();t_l=t_l+1){
			t_imageJSON=t_imageJSON+"<img>"+String.valueOf(t_width)+"\u00ac"+String.valueOf(t_height)+"\u00ac"+t_images.p_Get(t_l).p_ToJson()+"</img>";
		}
		return t_imageJSON;
	}
	/**
	 * Returns 0 once m_page is set. It returns -1 when the file is not an object with a page
	 * object, when there is no action and no blocks array starting with an object, or when parsing
	 * throws c_JsonError.
	 */
	public final int p_LoadPage(int t_id,String t_previewData){
		c_JsonObject t__page;
		c_JsonArray t__b;
		c_JsonObject t__bo;
		int t_style;
		String t_sectionName;
		String t_blockType;
		String t_blocks;
		String t_action;
		String t_pageData;
		t_action="";
		t_pageData=bb_fileStorage.g_ReadFile(".oscar/pages",String.valueOf(t_id));
		try{
			if(new c_JsonObject().m_JsonObject_new3(t_pageData)!=null){
				c_JsonObject t_o=new c_JsonObject().m_JsonObject_new3(t_pageData);
				if(bb_std_lang.as(c_JsonObject.class,t_o.p_Get2("page",null))!=null){
					t__page=bb_std_lang.as(c_JsonObject.class,t_o.p_Get2("page",null));
					// Styles 2 to 4 set the header to the red, amber and green colour fields;
					// other styles leave the current header colour as it is.
					t_style=t__page.p_GetInt("style",0);
					switch(t_style){
					case 0:
						break;
					case 1:
						break;
					case 2:
						bb_colours.g_cHeader=bb_colours.g_cRed;
						break;
					case 3:
						bb_colours.g_cHeader=bb_colours.g_cAmber;
						break;
					case 4:
						bb_colours.g_cHeader=bb_colours.g_cGreen;
						break;
					}
					t_sectionName=t__page.p_GetString("section","");
					if(t_sectionName.compareTo("parents")==0){
						bb_globals.g_sectionLogo=0;
						bb_globals.g_currentSection="parents";
					}else{
						if(t_sectionName.compareTo("professionals")==0){
							bb_globals.g_sectionLogo=1;
							bb_globals.g_currentSection="professionals";
						}else{
							if(t_sectionName.compareTo("hospital")==0){
								bb_globals.g_sectionLogo=2;
								bb_globals.g_currentSection="hospital";
							}else{
								if(t_sectionName.compareTo("about")==0){
									bb_globals.g_sectionLogo=3;
									bb_globals.g_currentSection="about";
								}else{
									// A missing or unknown section falls back to parents with logo
									// 0.
									bb_globals.g_sectionLogo=0;
									bb_globals.g_currentSection="parents";
								}
							}
						}
					}
					// A non-empty action makes a page with an empty body and skips the blocks
					// entirely.
					if(t__page.p_GetString("action","").length()!=0){
						t_action=t__page.p_GetString("action","");
						m_page=new c_Page().m_Page_new(t_o.p_GetInt("id",0),t_o.p_GetString("title",""),"","",t_action,t__page.p_GetString("section",""));
						return 0;
					}else{
						if(bb_std_lang.as(c_JsonArray.class,t__page.p_Get2("blocks",null))!=null){
							t__b=bb_std_lang.as(c_JsonArray.class,t__page.p_Get2("blocks",null));
							// Blocks are built only when the first entry is an object; otherwise
							// control falls through to -1.
							if(bb_std_lang.as(c_JsonObject.class,t__b.p_Get(0))!=null){
								t_blocks="";
								for(int t_l=0;t_l<t__b.p_Length2();t_l=t_l+1){
									t__bo=bb_std_lang.as(c_JsonObject.class,t__b.p_Get(t_l));
									t_blockType=t__bo.p_GetString("type","");
									if(t_blockType.compareTo("text")==0){
										// A text block opens with a style marker that is never
										// closed, so style 1 gives "<c1>" followed by the
										// processed body.
										t_blocks=t_blocks+"<c"+String.valueOf(t__bo.p_GetInt("style",0))+">"+m_ProcessText(t__bo.p_GetString("body",""));
									}else{
										if(t_blockType.compareTo("iconlist")==0){
											t_blocks=t_blocks+m_ProcessIconList(bb_std_lang.as(c_JsonArray.class,t__bo.p_Get2("items",null)),t__bo.p_GetInt("style",0));
										}else{
											if(t_blockType.compareTo("accordion")==0){
												t_blocks=t_blocks+m_ProcessAccordions(bb_std_lang.as(c_JsonArray.class,t__bo.p_Get2("items",null)));
											}else{
												if(t_blockType.compareTo("links")==0){
													t_blocks=t_blocks+m_ProcessLinks(bb_std_lang.as(c_JsonArray.class,t__bo.p_Get2("items",null)),t__bo.p_GetInt("style",0));
												}else{
													if(t_blockType.compareTo("image")==0){
														t_blocks=t_blocks+m_ProcessImages(bb_std_lang.as(c_JsonArray.class,t__bo.p_Get2("images",null)),t__bo.p_GetInt("width",0),t__bo.p_GetInt("height",0));
													}else{
														if(t_blockType.compareTo("video")==0){
															// A video carries width¬height¬ and then the whole
															// block JSON; a gmap carries the whole block in
															// <map>, and unknown types add nothing.
															t_blocks=t_blocks+"<vid>"+String.valueOf(t__bo.p_GetInt("width",0))+"\u00ac"+String.valueOf(t__bo.p_GetInt("height",0))+"\u00ac"+t__bo.p_ToJson()+"</vid>";
														}else{
															if(t_blockType.compareTo("gmap")==0){
																t_blocks=t_blocks+"<map>"+t__bo.p_ToJson()+"</map>";
															}
														}
													}
												}
											}
										}
									}
								}
								// The body is the concatenated block markup, in block order, and
								// the action is empty on this path.
								m_page=new c_Page().m_Page_new(t_o.p_GetInt("id",0),t_o.p_GetString("title",""),t_blocks,"",t_action,t__page.p_GetString("section",""));
								return 0;
							}
						}
					}
				}
			}
		}catch(c_JsonError t_error){
		}
		return -1;
	}
	public final c_Structure m_Structure_new(String t_jsonData){
		// The global index is replaced on every construction, even when t_jsonData is empty.
		bb_index.g_siteIndex=(new c_StringList().m_StringList_new2());
		if(t_jsonData.compareTo("")!=0){
			c_JsonObject t_j=new c_JsonObject().m_JsonObject_new3(t_jsonData);
			if(bb_std_lang.as(c_JsonArray.class,t_j.p_Get2("pages",null))!=null){
				m_pagesJson=bb_std_lang.as(c_JsonArray.class,t_j.p_Get2("pages",null));
				m_pageCount=m_pagesJson.p_Length2();
				new c_JsonObject().m_JsonObject_new3("{}");
			}
		}
		return this;
	}
	public final c_Structure m_Structure_new2(){
		return this;
	}
}
