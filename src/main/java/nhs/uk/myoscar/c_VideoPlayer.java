/*
 * Wraps the native video player and forwards its error and finish callbacks to a stored delegate;
 * with no delegate, both events are ignored.
 */
package nhs.uk.myoscar;

class c_VideoPlayer extends VideoPlayerNative{
	c_VideoPlayerDelegate m_delegate;
	public final c_VideoPlayer m_VideoPlayer_new(c_VideoPlayerDelegate t_delegate){
		m_delegate=t_delegate;
		InitNative();
		return this;
	}
	public c_VideoPlayer(){
		m_delegate=null;
	}
	public final void OnError(){
		if(m_delegate!=null){
			m_delegate.p_OnVideoPlayerError(this);
		}
	}
	public final void OnFinished(){
		if(m_delegate!=null){
			m_delegate.p_OnVideoPlayerFinished(this);
		}
	}
}
