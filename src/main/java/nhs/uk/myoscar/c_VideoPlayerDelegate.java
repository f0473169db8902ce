/*
 * Callbacks that c_VideoPlayer forwards when playback fails or finishes.
 */
package nhs.uk.myoscar;

interface c_VideoPlayerDelegate{
	public void p_OnVideoPlayerError(c_VideoPlayer t_video);
	public void p_OnVideoPlayerFinished(c_VideoPlayer t_video);
}
