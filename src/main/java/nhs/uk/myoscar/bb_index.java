/*
 * Merges the stored page index with the in-memory g_siteIndex and writes the result back.
 * g_ReIndex reads the ".oscar" "index" file and splits it on a fixed two-character separator. It
 * drops entries for deleted page ids and erases their page files, replaces stored entries whose id
 * matches one in g_siteIndex, and appends any site items left over. Matched items are removed from
 * g_siteIndex along the way, and g_siteIndex is then replaced by the merged list.
 */
package nhs.uk.myoscar;

class bb_index{
	static c_StringList g_siteIndex;
	public static int g_SaveIndex( String indexFile ){
		// The write result is not acted on; the method returns 0 either way.
		if( bb_fileStorage.g_WriteFile( ".oscar","index",indexFile )==0 ){
		}
		return 0;
	}
	public static int g_ReIndex( String[] deletedPages,boolean deleteOnly ){
		String[] file=bb_std_lang.split( bb_fileStorage.g_ReadFile( ".oscar","index" ),"\u201a\u00ac" );
		int i=0,j=0,k=0;
		String id="";
		String newItem="";
		String fileId="";
		c_Enumerator2 t_=null;
		boolean deleted=false;
		// Nothing is merged or saved unless the split yields at least one entry.
		if( bb_std_lang.length( file )>0 ){
			c_StringList tmpIndex=new c_StringList().m_StringList_new2();
			for( i=0;i<bb_std_lang.length( file );i=i+1 ){
				tmpIndex.p_AddLast( file[i] );
			}
			for( j=0;j<bb_std_lang.length( file );j=j+1 ){
				deleted=false;
				for( k=0;k<bb_std_lang.length( deletedPages );k=k+1 ){
					// A stored entry counts as deleted when it contains {"id": followed by the id
					// and a comma, so id 12 matches {"id":12,... but not {"id":123,...
					if( file[j].indexOf( "{\"id\":"+deletedPages[k]+",",0 )!=-1 ){
						deleted=true;
						tmpIndex.p_Find2( file[j] ).p_Remove2();
						bb_fileStorage.g_EraseFile( ".oscar/pages",deletedPages[k] );
					}
				}
				if( deleteOnly==false && deleted==false ){
					t_=g_siteIndex.p_ObjectEnumerator();
					while( t_.p_HasNext() ){
						newItem=t_.p_NextObject();
						// Both ids are cut from the "id" key up to the next comma and compared as
						// text; for example, {"id":7,"x":1} gives "id":7.
						id=bb_std_lang.slice( newItem,newItem.indexOf( "\"id\"",0 ),newItem.indexOf( ",",newItem.indexOf( "\"id\"",0 ) ) );
						fileId=bb_std_lang.slice( file[j],file[j].indexOf( "\"id\"",0 ),file[j].indexOf( ",",file[j].indexOf( "\"id\"",0 ) ) );
						if( fileId.compareTo( id )==0 ){
							tmpIndex.p_Find2( file[j] ).p_Remove2();
							// The matching site item replaces the stored entry and is added only
							// once. It is taken out of g_siteIndex so it is not appended again
							// below.
							if( tmpIndex.p_Contains3( newItem )==false ){
								tmpIndex.p_AddLast( newItem );
							}
							g_siteIndex.p_Remove( newItem );
						}
					}
				}
			}
			// Site items that matched no stored entry are appended to the end if they are not
			// already present.
			if( deleteOnly==false ){
				bb_std_lang.print( "LEFT INDEX ITEMS:"+g_siteIndex.p_Join( "\u201a\u00ac" ) );
				t_=g_siteIndex.p_ObjectEnumerator();
				while( t_.p_HasNext() ){
					newItem=t_.p_NextObject();
					if( tmpIndex.p_Contains3( newItem )==false ){
						tmpIndex.p_AddLast( newItem );
					}
				}
			}
			g_siteIndex=tmpIndex;
			g_SaveIndex( g_siteIndex.p_Join( "\u201a\u00ac" ) );
			bb_std_lang.print( "REBUILT INDEX:"+g_siteIndex.p_Join( ",\u00ac" ) );
			file=bb_std_lang.emptyStringArray;
			tmpIndex=null;
		}
		return 0;
	}
}
