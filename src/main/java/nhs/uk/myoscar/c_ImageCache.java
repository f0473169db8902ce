package nhs.uk.myoscar;

import java.util.ArrayList;

/**
 * Downloads each file on its own c_Thread; p_Update, on the main thread, hands the finished ones
 * to the delegate.
 */
class c_ImageCache extends ImageCacheNative{
	c_ImageCacheDelegate m_delegate=null;
	// Filled by the download threads, emptied by p_Update; guarded by itself.
	final ArrayList<c_Download> m_finished=new ArrayList<c_Download>();
	public final c_ImageCache m_ImageCache_new2(){
		return this;
	}
	public final void p_SetDelegate(c_ImageCacheDelegate t_delegate){
		m_delegate=t_delegate;
	}
	public final int p_GetAvailableSpace(){
		return GetAvailableSpaceNative();
	}
	/**
	 * The path is relative to monkey://external/; the delegate gets it back as given.
	 */
	public final boolean p_Download(String t_id,String t_url,String t_path,boolean t_force){
		c_Download t_download=new c_Download();
		t_download.m_id=t_id;
		t_download.m_url=t_url;
		t_download.m_path=t_path;
		// The full file path is worked out here, before the thread starts, so the thread only
		// reads fields that are already set.
		t_download.m_file=bb_imagecache.g_GetImageCachePath(t_path,true);
		t_download.m_force=t_force;
		// Returns at once. Success or failure reaches the delegate only through a later p_Update.
		t_download.m_Thread_new().Start();
		return true;
	}
	/**
	 * Takes the finished downloads out before calling the delegate, which may start new ones on
	 * this cache; those are handed on at a later update.
	 */
	public final void p_Update(){
		c_Download[] t_done;
		synchronized(m_finished){
			t_done=m_finished.toArray(new c_Download[0]);
			m_finished.clear();
		}
		for(c_Download t_download:t_done){
			// The finished list was already cleared, so downloads that finish while no delegate is
			// set are dropped.
			if(m_delegate!=null){
				m_delegate.p_OnImageCacheDownload(this,t_download.m_id,t_download.m_path,t_download.m_url,t_download.m_success);
			}
		}
	}
	final class c_Download extends c_Thread{
		String m_id;
		String m_url;
		String m_path;
		String m_file;
		boolean m_force;
		boolean m_success;
		public void Run__UNSAFE__(){
			// m_success is written before the locked add. Taking the download out under the same
			// lock lets p_Update see the value.
			m_success=DownloadNative(m_url,m_file,m_force);
			synchronized(m_finished){
				m_finished.add(this);
			}
		}
	}
}
