/*
 * Receives each download that c_ImageCache.p_Update hands on, with its success flag.
 */
package nhs.uk.myoscar;

interface c_ImageCacheDelegate{
	void p_OnImageCacheDownload(c_ImageCache t_cache,String t_id,String t_path,String t_url,boolean t_success);
}
