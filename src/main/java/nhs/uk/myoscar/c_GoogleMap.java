/*
 * Runs an HTML map page inside a native web view and drives it with JavaScript calls. Public
 * methods only set flags or queue requests, and p_Show does the work. p_Show is called repeatedly:
 * it loads the page once, then in idle mode 5 picks one pending job, runs it on the next call and
 * returns to idle. A counter in p_UpdateTimers regularly requests a position update, taken from
 * the GPS tracker when it has a fix or else from the page's own geolocation. Marker XML is parsed
 * into one newMarker call per node.
 */
package nhs.uk.myoscar;

class c_GoogleMap implements c_WebViewDelegate
{
	c_WebView m_mapView=null;
	int m_w=0;
	int m_h=0;
	String m_mapHtml="";
	int m_locationTimeout=0;
	int m_signalTimeout=0;
	int m_noSignalCount=0;
	float m_lat=.0f;
	float m_lng=.0f;
	c_GPSTracker m_gps=null;
	boolean m_doGpsAlert=false;
	boolean m_waitingToUpdatePos=false;
	boolean m_waitingToNearby=false;
	c_Stack6 m_nearbyRequests=null;
	boolean m_waitingToAddMarkers=false;
	c_Stack7 m_markersRequests=null;
	boolean m_waitingToCenterMap=false;
	int m_mode=0;
	public c_GoogleMap()
	{
	}
	public final c_GoogleMap m_GoogleMap_new(int t_x,int t_y,int t_width,int t_height,String t_googleMapsApiKey,String t_myLocationIcon){
		WebViewNative.InitWebViewNative();
		m_mapView=(new c_WebView()).m_WebView_new(t_x,t_y,t_width,t_height,true,true,true,true,"255,255,255",true);
		m_mapView.p_SetDelegate2(this);
		m_w=t_width;
		m_h=t_height;
		// The page template comes from map.txt with its two placeholders replaced by the key and
		// the icon link.
		m_mapHtml=bb_app.g_LoadString("map.txt");
		m_mapHtml=bb_std_lang.replace(m_mapHtml,"*googleMapsApiKey*",t_googleMapsApiKey);
		m_mapHtml=bb_std_lang.replace(m_mapHtml,"*myLocationIcon*",t_myLocationIcon);
		// Starting at 1 rather than 0 delays the first position request a full timer cycle.
		m_locationTimeout=1;
		m_signalTimeout=1;
		m_noSignalCount=0;
		m_lat=0.0f;
		m_lng=0.0f;
		m_gps=(new c_GPSTracker()).m_GPSTracker_new();
		m_doGpsAlert=true;
		m_waitingToUpdatePos=false;
		m_waitingToNearby=false;
		m_nearbyRequests=(new c_Stack6()).m_Stack_new();
		m_waitingToAddMarkers=false;
		m_markersRequests=(new c_Stack7()).m_Stack_new();
		m_waitingToCenterMap=false;
		return this;
	}
	public final c_GoogleMap m_GoogleMap_new2(){
		return this;
	}
	/**
	 * After this m_mapView is null, so the map can't be shown again.
	 */
	public final void p_FreeMap(){
		m_gps.stopUsingGPSNative();
		m_mapView.FreeNative();
		m_mapView=null;
	}
	public final void p_NearbySearch(int t_radius,String t_type,String t_iconLink){
		m_waitingToNearby=true;
		m_nearbyRequests.p_Push16((new c_NearbyRequest()).m_NearbyRequest_new(t_radius,t_type,t_iconLink));
	}
	public final void p_AddMarkers(String t_markersXml,String t_iconLink){
		m_waitingToAddMarkers=true;
		m_markersRequests.p_Push19((new c_MarkersRequest()).m_MarkersRequest_new(t_markersXml,t_iconLink));
	}
	/**
	 * The counter goes from 1 up to 251, which resets it to 0, and the call that finds 0 sets
	 * m_waitingToUpdatePos. From the start value of 1, the first request comes on the 251st call,
	 * then every 251 calls.
	 */
	public final void p_UpdateTimers(){
		bb_asyncevent.g_UpdateAsyncEvents();
		if(m_locationTimeout==0){
			m_locationTimeout+=1;
			m_waitingToUpdatePos=true;
		}else{
			m_locationTimeout+=1;
			if(m_locationTimeout>250){
				m_locationTimeout=0;
			}
		}
	}
	public final boolean p_CanGetLocation(){
		boolean t_=true;
		if(!m_gps.canGetLocationNative()){
			m_noSignalCount+=1;
			// The alert is tried only on exactly the fifth failure. Since the counter is never
			// reset and m_doGpsAlert is cleared once shown, at most one alert appears.
			if(m_noSignalCount==5){
				if(m_doGpsAlert){
					if(!m_gps.isGPSpopupEnabledNative()){
						m_doGpsAlert=false;
						m_gps.showSettingsAlertNative();
					}
				}
			}
			t_=false;
		}
		return t_;
	}
	public final void p_GetLocation(){
		m_lat=m_gps.getLatitudeNative();
		m_lng=m_gps.getLongitudeNative();
	}
	private static String p_JsString(String t_value){
		if(t_value==null){
			return "";
		}
		StringBuilder t_sb=new StringBuilder(t_value.length()+16);
		for(int t_i=0;t_i<t_value.length();t_i++){
			char t_c=t_value.charAt(t_i);
			switch(t_c){
				case '\\': t_sb.append("\\\\"); break;
				case '\'': t_sb.append("\\'"); break;
				case '"': t_sb.append("\\\""); break;
				case '\n': t_sb.append("\\n"); break;
				case '\r': t_sb.append("\\r"); break;
				case '\u2028': t_sb.append("\\u2028"); break;
				case '\u2029': t_sb.append("\\u2029"); break;
				default:
					if(t_c<0x20){
						t_sb.append(String.format("\\u%04x",(int)t_c));
					}else{
						t_sb.append(t_c);
					}
			}
		}
		return t_sb.toString();
	}
	public final boolean p_LoadMarkers(c_MarkersRequest t_markersRequest){
		int t_count=0;
		// Before parsing, href="http…"> becomes href='http…'> inside the raw XML.
		t_markersRequest.m_markersXml=bb_std_lang.replace(t_markersRequest.m_markersXml,"href=\"http","href='http");
		t_markersRequest.m_markersXml=bb_std_lang.replace(t_markersRequest.m_markersXml,"\">","'>");
		c_XMLError t_XmlError=(new c_XMLError()).m_XMLError_new();
		c_XMLDoc t_RootXmlNode=bb_xml.g_ParseXML(t_markersRequest.m_markersXml,t_XmlError,1);
		if(!t_XmlError.m_error){
			c_List5 t_NodeList=t_RootXmlNode.p_GetChildren(null);
			// Call ids run loadmarker1, loadmarker2 and so on, restarting at 1 for each request.
			t_count=1;
			c_Enumerator7 t_=t_NodeList.p_ObjectEnumerator();
			while(t_.p_HasNext()){
				c_XMLNode t_XmlNode=t_.p_NextObject();
				String t_lat=t_XmlNode.p_GetAttribute("lat");
				String t_lng=t_XmlNode.p_GetAttribute("lng");
				String t_content=bb_std_lang.replace(t_XmlNode.p_GetAttribute("content"),"'","\"");
				String t_address=bb_std_lang.replace(t_XmlNode.p_GetAttribute("address"),"'"," ");
				String t_icon=t_markersRequest.m_iconLink;
				String t_call="newMarker('"+p_JsString(t_lat)+"','"+p_JsString(t_lng)+"','"+p_JsString(t_content)+"','"+p_JsString(t_address)+"','"+p_JsString(t_icon)+"');";
				bb_std_lang.print(t_call);
				m_mapView.p_CallJavascript("loadmarker"+String.valueOf(t_count),t_call,false,10000);
				t_count+=1;
			}
		}else{
			bb_std_lang.print("error: "+t_XmlError.p_ToString());
		}
		// Returns true even when parsing failed; the error is only printed.
		return true;
	}
	public final void p_Show(){
		bb_asyncevent.g_UpdateAsyncEvents();
		if(m_mapView.IsReadyNative()){
			p_UpdateTimers();
			int t_=m_mode;
			// Flags are tested in order and a later match overwrites m_mode, so centring beats
			// markers, markers beat position and position beats nearby. Only one job runs per
			// call.
			if(t_==5){
				if(m_waitingToNearby){
					m_mode=3;
				}
				if(m_waitingToUpdatePos){
					m_mode=1;
				}
				if(m_waitingToAddMarkers){
					m_mode=4;
				}
				if(m_waitingToCenterMap){
					m_mode=2;
				}
			}else{
				if(t_==0){
					m_mapView.LoadDataFromAppNative(m_mapHtml,"text/html","utf-8",true);
					m_mapView.ShowNative();
					m_mode=5;
				}else{
					if(t_==1){
						if(p_CanGetLocation()){
							// The old lat+lng sum is kept so that setLocation is sent only when
							// the new sum differs; a sum of 0 is taken to mean no GPS fix.
							float t_tempLoc=m_lat+m_lng;
							p_GetLocation();
							if(m_lat+m_lng==0.0f){
								bb_std_lang.print("Updated Location with data from HTML5 geolocation");
								m_mapView.p_CallJavascript("updateLocation","updateLocation();",false,10000);
							}else{
								if(m_lat+m_lng!=t_tempLoc){
									bb_std_lang.print("Updated Location with data from GPS");
									m_mapView.p_CallJavascript("setLocation","setLocation('"+String.valueOf(m_lat)+"','"+String.valueOf(m_lng)+"');",false,10000);
									bb_std_lang.print("lat: "+String.valueOf(m_lat)+" lng: "+String.valueOf(m_lng));
								}
							}
						}else{
							bb_std_lang.print("Updated Location with data from HTML5 geolocation");
							m_mapView.p_CallJavascript("updateLocation","updateLocation();",false,10000);
						}
						m_waitingToUpdatePos=false;
						m_mode=5;
					}else{
						if(t_==3){
							// Top is read twice and Pop once, all on the same newest request, so
							// requests run newest first and one is removed per run.
							m_mapView.p_CallJavascript("getNearby","getNearby('"+String.valueOf(m_nearbyRequests.p_Top().m_radius)+"','"+p_JsString(m_nearbyRequests.p_Top().m_type)+"','"+p_JsString(m_nearbyRequests.p_Pop().m_iconLink)+"');",false,10000);
							if(m_nearbyRequests.p_Length2()==0){
								m_waitingToNearby=false;
							}
							m_mode=5;
						}else{
							if(t_==4){
								p_LoadMarkers(m_markersRequests.p_Pop());
								if(m_markersRequests.p_Length2()==0){
									m_waitingToAddMarkers=false;
								}
								m_mode=5;
							}else{
								if(t_==2){
									m_mapView.p_CallJavascript("centerMap","centerMap();",false,10000);
									m_waitingToCenterMap=false;
									m_mode=5;
								}
							}
						}
					}
				}
			}
		}
	}
	@Override
	public final String p_OnWebViewJavascriptCall(c_WebView t_webView,String t_id,String[] t_params){
		// Calls from the page are answered with an empty string, and returns are ignored.
		return "";
	}
	@Override
	public final void p_OnWebViewJavascriptReturn(c_WebView t_webView,String t_id,String t_result){
	}
}
