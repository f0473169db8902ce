/*
 * Discards every non-null entry of the shared image cache and nulls its slot, leaving the array
 * length unchanged.
 */
package nhs.uk.myoscar;

class bb_imageCaching{
	static c_Image[] g_imageCache;
	public static int g_ClearCache(){
		for( int i=0;i<bb_std_lang.length( g_imageCache );i=i+1 ){
			if( (g_imageCache[i])!=null ){
				g_imageCache[i].p_Discard();
				g_imageCache[i]=null;
			}
		}
		return 0;
	}
}
