package nhs.uk.myoscar;

import android.content.Intent;

import skn3.videoplayer.VideoPlayerActivity;

/**
 * Plays a video in VideoPlayerActivity; its result reaches the player that was set up last.
 */
class VideoPlayerNative {

	/**
	 * Only one player receives results; a later InitNative replaces the earlier one.
	 */
	private static VideoPlayerNative current;

	public VideoPlayerNative(){
	}

	void InitNative(){
		current = this;
	}

	void PlayNative(String path){
		// The game path is turned into a real file path before it is handed to the player
		// activity.
		VideoPlayerActivity.playVideo(BBAndroidGame.AndroidGame().GetActivity(), VideoPlayerActivity.ACTIVITY_REQUEST_CODE, BBGame.Game().PathToFilePath(path), true, true);
	}

	/**
	 * Called by the activity with its onActivityResult arguments. A result without the
	 * "finished" extra (for example a player that was killed) counts as an error.
	 */
	static void OnActivityResultNative(int requestCode,int resultCode,Intent data){
		// Results with other request codes belong to other screens. With no player set up, results
		// are ignored.
		if(requestCode != VideoPlayerActivity.ACTIVITY_REQUEST_CODE || current == null) return;
		if(data != null && data.getIntExtra("result", 0) == VideoPlayerActivity.ACTIVITY_RESULT_FINISHED){
			current.OnFinished();
		}else{
			current.OnError();
		}
	}

	public void OnFinished(){
	}

	public void OnError(){
	}
}
