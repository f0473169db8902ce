/*
 * Runs the CMS reader as a frame-driven state machine that keeps its state in shared globals.
 * p_OnCreate sizes the layout from the device's dp unit and loads the saved state. If a site index
 * is on disk it opens the home page and may start a sync; if not, it starts a first download. Each
 * p_OnUpdate then handles the header and search input, advances the sync one step through
 * p_UpdateSync, and passes the current article's taps to p_OnTap. A sync runs from p_StartSync
 * through the download callback and page processing to p_EndSync, which shows the page again.
 */
package nhs.uk.myoscar;

/**
 * The application: sizes, fonts and header at start, the first download and later syncs from the
 * CMS server, and the reader's navigation between pages, search, menu, web views, map and video.
 * States: 0 before OnCreate, 6 first download, 1 reading, 10 syncing while reading.
 */
class c_CMSApp extends c_App implements c_ImageCacheDelegate,c_VideoPlayerDelegate{
	/**
	 * Empty unless set elsewhere; passed unchanged to every map p_OpenMap creates.
	 */
	static String m_mapsApiKey="";
	/**
	 * Sync stage: 0 idle, 1 waiting for the sync reply, 2 processing one page per update, 3
	 * waiting for assets or for a message to be answered.
	 */
	int m_syncStep;
	c_ImageCache m_syncCache;
	c_JsonObject m_reply;
	c_Structure m_structure;
	int m_pageNumber;
	/**
	 * Millisecond time at which an idle sync restarts; -1 means no retry is pending.
	 */
	int m_retryAt;
	/**
	 * 0 means not yet known, which makes p_FindHome read it from the index.
	 */
	int m_homeId;
	public c_CMSApp(){
		m_syncStep=0;
		m_retryAt=-1;
	}
	public final c_CMSApp m_CMSApp_new(){
		super.m_App_new();
		return this;
	}
	@Override
	public int p_OnCreate(){
		bb_app.g_SetUpdateRate(60);
		bb_config.g_AppWidth=bb_app.g_DeviceWidth();
		bb_config.g_AppHeight=bb_app.g_DeviceHeight();
		bb_config.g_m=bb_androiddpi.g_GetAndroid_dp_Unit();
		// Every size below is built from this grid. For example, with 2 pixels per dp the grid is
		// 8, the side margins are 32 and the font size is 32.
		bb_config.g_gridSize=4.0f*bb_config.g_m;
		// The header is g_hPercent times 10 dp, rounded to the grid, and the page starts directly
		// below it.
		bb_config.g_headerH=bb_functions.g_AlignToGrid(bb_config.g_hPercent*10.0f*bb_config.g_m,bb_config.g_gridSize);
		bb_config.g_pl=4.0f*bb_config.g_gridSize;
		bb_config.g_pr=bb_config.g_pl;
		bb_config.g_pt=(int)bb_config.g_headerH;
		bb_config.g_pb=0;
		bb_fonts.g_fontSize=(int)(4.0f*bb_config.g_gridSize);
		// Loaded before the font is sized, so the saved text size choice applies from the first
		// frame.
		p_LoadState();
		// A cms.server system property replaces the configured server address.
		if(System.getProperty("cms.server")!=null){
			bb_config.g_serverAddress=System.getProperty("cms.server");
		}
		bb_fonts.g_SetFontSize(bb_fonts.g_fontSize+bb_fonts.g_fontChange);
		bb_globals.g_logos[0]=bb_graphics.g_LoadImage("logo.png",1,c_Image.m_DefaultFlags);
		bb_config.g_ui=new c_UI().m_UI_new();
		bb_webviews.g_tableHTML_Top="<html><head><style>table{border-collapse:collapse}td,th{border:1px solid #888;padding:4px}</style></head><body>";
		bb_webviews.g_tableHTML_Bottom="</body></html>";
		bb_webviews.g_imageHTML_Top="<html><body style=\"margin:0\"><img style=\"width:100%\" src=\"";
		bb_webviews.g_imageHTML_Bottom="\"></body></html>";
		// Both folders are created before the index is read, because downloads and pages are
		// written into them.
		bb_fileStorage.g_CreateDirectory(".oscar");
		bb_fileStorage.g_CreateDirectory(".oscar/pages");
		String t_index=bb_fileStorage.g_ReadFile(".oscar","index");
		// An index on disk means an earlier download finished, so the app reads straight away and
		// syncs only if no sync date is saved or the date difference to today has reached
		// g_SyncFrequency.
		if(t_index.length()!=0){
			bb_index.g_siteIndex=new c_StringList().m_StringList_new(bb_std_lang.split(t_index,"\u201a\u00ac"));
			bb_globals.g_state=1;
			p_FindHome();
			p_OpenHome(-1);
			if(bb_config.g_LastSync.length()==0 || bb_functions.g_getDateDifference(bb_std_lang.split(bb_config.g_LastSync,"-"),bb_app.g_GetDate2())>=bb_config.g_SyncFrequency){
				p_StartSync();
			}
		}else{
			// With no index there is nothing to show, so the app stays in the first-download state
			// until the sync ends.
			bb_globals.g_state=6;
			p_StartSync();
		}
		return 0;
	}
	/**
	 * The saved state is LastSync, the asset address, the text size choice and the home page's id,
	 * one a line.
	 */
	public final int p_LoadState(){
		String[] t_state=bb_std_lang.split(bb_app.g_LoadState(),"\n");
		// If fewer than three lines are saved, as on a first run, the defaults stay. A three-line
		// state leaves m_homeId at 0.
		if(t_state.length>=3){
			bb_config.g_LastSync=t_state[0];
			bb_config.g_assetAddress=t_state[1];
			bb_fonts.g_fontChange=bb_functions.g_StrToInt(t_state[2]);
		}
		if(t_state.length>=4){
			m_homeId=bb_functions.g_StrToInt(t_state[3]);
		}
		return 0;
	}
	public final int p_SaveState(){
		// The lines are written in the order p_LoadState reads them back.
		bb_app.g_SaveState(bb_config.g_LastSync+"\n"+bb_config.g_assetAddress+"\n"+String.valueOf(bb_fonts.g_fontChange)+"\n"+String.valueOf(m_homeId));
		return 0;
	}
	public final c_Article p_Current(){
		return bb_config.g_myArticle[bb_globals.g_ca];
	}
	/**
	 * The home page is the first page of the site index at the first download; later syncs, which
	 * move changed pages to the index's end, keep it.
	 */
	public final int p_FindHome(){
		// The saved id is kept except during a first download, when the index has just been
		// rebuilt.
		if(m_homeId!=0 && bb_globals.g_state!=6){
			return m_homeId;
		}
		String[] t_index=bb_index.g_siteIndex.p_ToArray();
		String t_first=t_index.length>0?t_index[0]:"";
		// The id is the text before the first comma of the first index entry, so an entry of
		// "42,..." gives 42.
		m_homeId=bb_functions.g_StrToInt(bb_std_lang.slice(t_first,0,t_first.indexOf(",")));
		return m_homeId;
	}
	/**
	 * Shows a page as the current article: direction 0 slides forward, 1 back, -1 replaces it in
	 * place.
	 */
	public final int p_ShowPage(c_Page t_page,int t_direction){
		bb_search.g_CloseSearch();
		bb_layout.g_CloseMenu();
		c_Article t_old=p_Current();
		// The new article fills the area inside the margins and below the header, and its height
		// is aligned to the g_b grid.
		bb_config.g_myArticle[bb_globals.g_ca]=new c_Article().m_Article_new2(t_page.m_id,t_page.m_title,t_page.m_body,(int)bb_config.g_pl,bb_config.g_pt,(int)((float)(bb_config.g_AppWidth)-bb_config.g_pl-bb_config.g_pr),(int)bb_functions.g_AlignToGrid(bb_config.g_AppHeight-bb_config.g_pt-bb_config.g_pb,bb_config.g_b),true);
		// The target slot holds the old article so both can be drawn while sliding. When replacing
		// in place, or when there is no old article, both slots hold the new one.
		bb_config.g_myArticle[bb_globals.g_ta]=t_old!=null && t_direction!=-1?t_old:p_Current();
		bb_globals.g_home=t_page.m_id==m_homeId;
		if(t_direction!=-1){
			bb_transforms.g_Slide(t_direction);
		}
		bb_imageCaching.g_ClearCache();
		return 0;
	}
	public final c_Page p_LoadPage(int t_id){
		c_Structure t_structure=new c_Structure().m_Structure_new2();
		// A fresh structure loads the page, and a result of 0 means it loaded. Any other result
		// gives null, and callers then do nothing.
		return t_structure.p_LoadPage(t_id,"")==0?t_structure.m_page:null;
	}
	public final int p_OpenHome(int t_direction){
		c_Page t_page=p_LoadPage(m_homeId);
		if(t_page!=null){
			// Going home clears the history, so Back from home has nowhere to go.
			bb_globals.g_previousID.p_Clear();
			p_ShowPage(t_page,t_direction);
		}
		return 0;
	}
	/**
	 * Opens page t_id forward; a page with an action runs it instead.
	 */
	public final int p_OpenPage(int t_id){
		c_Page t_page=p_LoadPage(t_id);
		if(t_page==null){
			return 0;
		}
		// Action pages are not pushed onto the history. An action other than search, sync or empty
		// does nothing.
		if(t_page.m_action.compareTo("search")==0){
			bb_globals.g_home=false;
			bb_search.g_OpenSearch(0);
		}else if(t_page.m_action.compareTo("sync")==0){
			p_StartSync();
		}else if(t_page.m_action.length()==0){
			// The page being left is pushed before the switch, so Back returns to it.
			bb_globals.g_previousID.p_AddLast6(p_Current().m_id);
			p_ShowPage(t_page,0);
		}
		return 0;
	}
	/**
	 * Back closes what is open over the page first; then it goes to the last page of the history,
	 * and on the home page it ends the app.
	 */
	public final int p_Back(){
		if(bb_webviews.g_webViewState!=0){
			// Queues closing both the web view and the map. The article's event manager runs them
			// on its next update.
			p_Current().m_events.p_AddEvent(5,"",0,false);
			p_Current().m_events.p_AddEvent(12,"",0,false);
			return 0;
		}
		if(bb_config.g_ui.m_searchState==1){
			bb_search.g_CloseSearch();
			return 0;
		}
		if(bb_config.g_ui.m_menuState==1){
			bb_layout.g_CloseMenu();
			return 0;
		}
		if(bb_globals.g_previousID.p_Count()==0){
			// An empty history on the home page ends the app; elsewhere it goes back to home with
			// a backward slide.
			if(bb_globals.g_home){
				bb_app.g_EndApp();
			}
			p_OpenHome(1);
			return 0;
		}
		int t_id=bb_globals.g_previousID.p_Last2();
		// The id 99999999 in the history stands for the search page, so search is reopened instead
		// of a page being loaded.
		if(t_id==99999999){
			bb_search.g_OpenSearch(1);
			return 0;
		}
		c_Page t_page=p_LoadPage(t_id);
		if(t_page==null){
			// A page that no longer loads is dropped, so the next Back goes further back.
			bb_globals.g_previousID.p_RemoveLast();
			return 0;
		}
		p_ShowPage(t_page,1);
		return 0;
	}
	public final int p_OpenAddress(String t_url){
		// Maps an asset address to its local copy. For example, the asset address followed by
		// "img/a.png" becomes ".oscar/img/a.png", which splits into folder ".oscar/img" and name
		// "a.png".
		String t_local=bb_std_lang.replace(t_url,bb_config.g_assetAddress,".oscar/");
		int t_slash=t_local.lastIndexOf("/");
		// PDFs always open in the native viewer from their address.
		if(t_url.toLowerCase().endsWith(".pdf")){
			OpenWithNative.ViewPdfNative(t_url);
		}else if(bb_config.g_assetAddress.length()!=0 && t_url.startsWith(bb_config.g_assetAddress) && bb_fileStorage.g_GetFileSize(bb_std_lang.slice(t_local,0,t_slash),bb_std_lang.slice(t_local,t_slash+1))>0){
			OpenWithNative.ViewNative(bb_imagecache.g_GetImageCachePath(t_local,true));
		}else{
			bb_app.g_OpenUrl(t_url);
		}
		return 0;
	}
	public final int p_OpenWebView(String t_html,int t_type){
		// Covers the full width below the header. Setting the state to 1 stops p_OnUpdate from
		// passing input to the article.
		bb_webviews.g_webView=new c_WebView().m_WebView_new(0,(int)bb_config.g_headerH,bb_config.g_AppWidth,(int)(bb_config.g_AppHeight-bb_config.g_headerH),false,true,true,true,"255,255,255",true);
		bb_webviews.g_webView.LoadDataFromAppNative(t_html,"text/html","utf-8",true);
		bb_webviews.g_webView.ShowNative();
		bb_webviews.g_webViewState=1;
		bb_webviews.g_webViewType=t_type;
		return 0;
	}
	public final int p_OpenMap(c_Block t_block){
		String t_icon="file:///android_asset/monkey/icons/map.png";
		bb_webviews.g_gmap=new c_GoogleMap().m_GoogleMap_new(0,(int)bb_config.g_headerH,bb_config.g_AppWidth,(int)(bb_config.g_AppHeight-bb_config.g_headerH),m_mapsApiKey,t_icon);
		bb_webviews.g_gmap.p_AddMarkers(t_block.m_mapData,t_icon);
		if(t_block.m_proximity.length()!=0){
			// A nearby search is added only when the block names a proximity, and it uses
			// g_proximityRadius.
			bb_webviews.g_gmap.p_NearbySearch(bb_config.g_proximityRadius,t_block.m_proximity,t_icon);
		}
		bb_webviews.g_webViewState=1;
		bb_webviews.g_webViewType=3;
		return 0;
	}
	/**
	 * Acts on what the current article reports a tap asked for.
	 */
	public final int p_OnTap(int t_action){
		c_Article t_article=p_Current();
		c_Block t_block=t_article.m_tapBlock;
		// 1 link to a page, 2 address, 3 table, 4 image, 5 video, 6 map. Any other value is
		// ignored.
		switch(t_action){
		case 1:
			p_OpenPage(t_article.m_tapLink);
			break;
		case 2:
			p_OpenAddress(t_article.m_tapUrl);
			break;
		case 3:
			p_OpenWebView(bb_webviews.g_tableHTML_Top+t_block.m_html+bb_webviews.g_tableHTML_Bottom,1);
			break;
		case 4:
			// The "#cache" marker is removed from the block's address before the cache path is
			// looked up.
			p_OpenWebView(bb_webviews.g_imageHTML_Top+"file://"+bb_imagecache.g_GetImageCachePath(bb_std_lang.replace(t_block.m_cacheData.m_address,"#cache",""),true)+bb_webviews.g_imageHTML_Bottom,2);
			break;
		case 5:
			new c_VideoPlayer().m_VideoPlayer_new(this).PlayNative(t_block.m_url);
			break;
		case 6:
			p_OpenMap(t_block);
			break;
		}
		return 0;
	}
	public final int p_SetTextSize(int t_change){
		bb_fonts.g_fontChange=t_change;
		for(int t_b=5;t_b<8;t_b=t_b+1){
			// Buttons 5 to 7 stand for changes -1, 0 and 1 (t_b-6), so only the chosen one is
			// marked selected.
			bb_config.g_ui.m_buttons[t_b].m_selected=t_b-6==t_change?1:0;
		}
		bb_fonts.g_SetFontSize(bb_fonts.g_fontSize+t_change);
		c_Article t_article=p_Current();
		if(t_article!=null){
			// The article is laid out again in its current box so text wraps at the new size. The
			// choice is then saved.
			t_article.p_UpdateArticle((int)t_article.m_screenX,t_article.m_y,t_article.m_w,t_article.m_h,true);
		}
		p_SaveState();
		return 0;
	}
	public final int p_UpdateHeader(){
		// The back key or a swipe-back flag both lead to p_Back. The flag is cleared so it acts
		// once.
		if(bb_input.g_device.p_KeyHit(416)>0 || bb_globals.g_swipeBack){
			bb_globals.g_swipeBack=false;
			p_Back();
			return 0;
		}
		// c_UI polls its buttons only off the home page, so their hits stand only there; the open
		// menu covers the home and search buttons.
		if(bb_globals.g_home){
			return 0;
		}
		c_PushButton[] t_buttons=bb_config.g_ui.m_buttons;
		boolean t_menu=bb_config.g_ui.m_menuState==1;
		// Home and search are read from the menu state as it was before this frame's buttons.
		if(t_buttons[0].m_hit && !t_menu){
			p_OpenHome(1);
		}
		if(t_buttons[1].m_hit){
			p_Back();
		}
		if(t_buttons[2].m_hit){
			if(bb_config.g_ui.m_menuState==0){
				bb_layout.g_OpenMenu();
			}else{
				bb_layout.g_CloseMenu();
			}
		}
		if(t_buttons[3].m_hit && !t_menu){
			if(bb_config.g_ui.m_searchState==0){
				bb_search.g_OpenSearch(0);
			}else{
				bb_search.g_CloseSearch();
			}
		}
		if(t_buttons[4].m_hit){
			bb_layout.g_CloseMenu();
			p_StartSync();
		}
		for(int t_b=5;t_b<8;t_b=t_b+1){
			if(t_buttons[t_b].m_hit){
				// Button 7, for example, gives change 1 and a font size of g_fontSize+1.
				p_SetTextSize(t_b-6);
			}
		}
		return 0;
	}
	/**
	 * Carries the typed search text, in lower case, to the search; enter closes the bar and keeps
	 * the results.
	 */
	public final int p_UpdateSearch(){
		// Works only while the search bar is open and the search page (id 99999999) is current.
		if(bb_config.g_ui.m_searchState!=1 || p_Current().m_id!=99999999){
			return 0;
		}
		String t_text=bb_config.g_ui.m_searchText.toLowerCase();
		// The search runs again only when the text changes, not on every frame.
		if(t_text.compareTo(bb_globals.g_searchText)!=0){
			bb_globals.g_searchText=t_text;
			bb_search.g_UpdateSearch();
		}
		if(bb_config.g_ui.m_searchInput!=null && bb_config.g_ui.m_searchInput.m_enterPressed){
			bb_search.g_CloseSearch();
		}
		return 0;
	}
	@Override
	public int p_OnUpdate(){
		// Input and UI update first, so the header and article see this frame's hits.
		bb_input2.g_cursor.p_Update();
		bb_config.g_ui.p_Update();
		if(bb_globals.g_state!=6 && p_Current()!=null){
			p_UpdateHeader();
			p_UpdateSearch();
		}
		if(bb_webviews.g_gmap!=null){
			bb_webviews.g_gmap.p_Show();
		}
		p_UpdateSync();
		c_Article t_article=p_Current();
		if(t_article!=null){
			c_Article t_target=bb_config.g_myArticle[bb_globals.g_ta];
			// While either article still has queued events or a tween running, g_Slide(2) is
			// called each frame.
			if(t_article.m_events.p_Busy() || t_target.m_events.p_Busy()){
				bb_transforms.g_Slide(2);
			}
			// Article input stays off during the first download and while a web view or map is
			// open.
			if(bb_globals.g_state!=6 && bb_webviews.g_webViewState==0){
				int t_action=t_article.p_Update();
				if(t_action!=0){
					p_OnTap(t_action);
				}
			}
		}
		return 0;
	}
	@Override
	public int p_OnRender(){
		bb_graphics.g_Cls(255.0f,255.0f,255.0f);
		c_Article t_article=p_Current();
		if(t_article!=null && bb_globals.g_state!=6){
			c_Article t_target=bb_config.g_myArticle[bb_globals.g_ta];
			// The article being left is drawn only while it is sliding, and before the current one
			// so the current one is drawn on top.
			if(t_target!=t_article && t_target.m_events.p_Busy()){
				t_target.p_Render();
			}
			t_article.p_Render();
		}
		bb_config.g_ui.p_Render();
		if(bb_globals.g_state==6){
			int t_w=bb_config.g_AppWidth-(int)(bb_config.g_pl*2.0f);
			int t_y=bb_config.g_AppHeight/2;
			bb_drawing.g_DrawProgressBar((int)bb_config.g_pl,t_y,t_w,bb_config.g_b*4.0f,bb_globals.g_progress,bb_colours.g_cNorthEast);
			// For example, a progress of 0.25 shows as "25%", centered under the bar.
			String t_percent=bb_functions.g_RoundFloat(bb_globals.g_progress*100.0f,0)+"%";
			bb_fonts.g_pFont.p_DrawHTML(-1,t_percent,(float)(bb_config.g_AppWidth/2)-bb_fonts.g_pFont.p_GetTxtWidth(t_percent,false,0)/2.0f,t_y+bb_config.g_b*4.0f,0,1,-1,true);
		}
		return 0;
	}
	/**
	 * Asks the server for what changed since the last sync; the reply arrives in
	 * p_OnImageCacheDownload.
	 */
	public final int p_StartSync(){
		// Only one sync runs at a time; a second call while one is running does nothing.
		if(m_syncStep!=0){
			return 0;
		}
		m_syncStep=1;
		m_retryAt=-1;
		// The first-download state stays in place so its progress screen keeps showing.
		if(bb_globals.g_state!=6){
			bb_globals.g_state=10;
		}
		bb_globals.g_progress=0.0f;
		m_syncCache=new c_ImageCache().m_ImageCache_new2();
		m_syncCache.p_SetDelegate(this);
		// The since parameter is the last sync date, which is empty on a first download.
		m_syncCache.p_Download("sync",bb_config.g_serverAddress+"sync?since="+bb_config.g_LastSync,".oscar/sync.json",true);
		return 0;
	}
	@Override
	public final void p_OnImageCacheDownload(c_ImageCache t_cache,String t_id,String t_path,String t_url,boolean t_success){
		try{
			// A failed download is parsed as empty text. A c_JsonError from either parse ends the
			// sync as failed.
			String t_text=t_success?bb_fileStorage.g_ReadFile(".oscar","sync.json"):"";
			m_reply=new c_JsonObject().m_JsonObject_new3(t_text);
			bb_config.g_assetAddress=m_reply.p_GetString("assetAddress","");
			m_structure=new c_Structure().m_Structure_new(t_text);
			m_pageNumber=0;
			m_syncStep=2;
		}catch(c_JsonError t_error){
			p_EndSync(false);
		}
	}
	/**
	 * A JSON array of the reply as its text without brackets, split on commas.
	 */
	public final String[] p_ReplyList(String t_key){
		c_JsonValue t_value=m_reply.p_Get2(t_key,null);
		String t_json=t_value!=null?t_value.p_ToJson():"[]";
		// Strips the outer brackets and splits on commas, so [3,7] gives "3" and "7". A missing
		// key is read as "[]".
		return bb_std_lang.split(bb_std_lang.slice(t_json,1,-1),",");
	}
	public final int p_UpdateSync(){
		// A pending retry restarts the sync once its time has passed.
		if(m_syncStep==0 && m_retryAt!=-1 && bb_app.g_Millisecs()>=m_retryAt){
			p_StartSync();
		}
		if(m_syncStep==1){
			m_syncCache.p_Update();
		}else if(m_syncStep==2){
			if(m_pageNumber<m_structure.m_pageCount){
				m_structure.p_ProcessPage(m_pageNumber);
				m_pageNumber+=1;
				// Pages fill the first half of the bar; with 10 pages, after the fourth it reads
				// 0.2.
				bb_globals.g_progress=0.5f*(float)(m_pageNumber)/(float)(m_structure.m_pageCount);
				return 0;
			}
			// A first download saves the whole new index. A later sync re-indexes and drops the
			// deleted pages.
			if(bb_globals.g_state==6){
				bb_index.g_SaveIndex(bb_index.g_siteIndex.p_Join("\u201a\u00ac"));
			}else{
				bb_index.g_ReIndex(p_ReplyList("deleted"),false);
			}
			bb_assets.g_DeleteAssets(p_ReplyList("deletedAssets"));
			bb_assets.g_DownloadAssets(bb_std_lang.as(c_JsonArray.class,m_reply.p_Get2("assets",null)),m_reply.p_GetInt("assetSize",0));
			m_syncStep=3;
		}else if(m_syncStep==3){
			if(bb_globals.g_inputWaiting){
				// While a native message waits, assets are not polled. Answering it ends the sync
				// as failed.
				if(NativeUINative.MessageAnsweredNative()){
					bb_globals.g_inputWaiting=false;
					p_EndSync(false);
				}
				return 0;
			}
			bb_config.g_assetCache.p_Poll();
			int t_count=bb_config.g_assetCache.m_assetData.p_Length2();
			// Assets fill the second half as chunkCount over the number of assets, clamped to 1.
			// With no assets the bar reads 1.0.
			bb_globals.g_progress=0.5f+(t_count>0?0.5f*bb_math.g_Clamp2((float)(bb_config.g_assetCache.m_chunkCount)/(float)(t_count),0.0f,1.0f):0.5f);
			if(bb_config.g_assetCache.m_isComplete){
				p_EndSync(!bb_config.g_assetCache.m_fail);
			}
		}
		return 0;
	}
	/**
	 * A successful sync keeps the reply's date; a failed first download tries again after a few
	 * seconds. The page shown is shown again (the home page after a first download).
	 */
	public final int p_EndSync(boolean t_ok){
		m_syncStep=0;
		boolean t_indexed=bb_index.g_siteIndex!=null && bb_index.g_siteIndex.p_Count()>0;
		if(t_indexed){
			p_FindHome();
		}
		if(t_ok){
			// The server's date becomes the next since value and is kept if the reply has none.
			bb_config.g_LastSync=m_reply.p_GetString("date",bb_config.g_LastSync);
			p_SaveState();
		}
		if(bb_globals.g_state==6){
			if(!t_ok || !t_indexed){
				// A failed first download, or one that left no index, is retried 5000 ms later by
				// p_UpdateSync.
				m_retryAt=bb_app.g_Millisecs()+5000;
				return 0;
			}
			bb_globals.g_state=1;
			p_OpenHome(-1);
			return 0;
		}
		bb_globals.g_state=1;
		c_Article t_article=p_Current();
		// After a successful sync the current page is reloaded in place so changes show. If that
		// page was deleted, home is shown instead. The search page is left alone.
		if(t_ok && t_article!=null && t_article.m_id!=99999999){
			c_Page t_page=p_LoadPage(t_article.m_id);
			if(t_page!=null){
				p_ShowPage(t_page,-1);
			}else{
				p_OpenHome(-1);
			}
		}
		return 0;
	}
	@Override
	public final void p_OnVideoPlayerError(c_VideoPlayer t_video){
		NativeUINative.ShowMessageNative("Sorry, the video could not be played.","","OK");
	}
	@Override
	public final void p_OnVideoPlayerFinished(c_VideoPlayer t_video){
	}
}
