package nhs.uk.myoscar;

class bb_imagecache{
	public static String g_GetImageCachePath( String path,boolean andExpand ){
		String url=bb_data.g_FixDataPath( "monkey://external/"+path );
		if( andExpand ){
			return bb_filesystem.g_FixPath( url );
		}
		return url;
	}
}
