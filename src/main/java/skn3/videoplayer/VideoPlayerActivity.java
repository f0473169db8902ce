/*
 * Shows a video full-screen for a calling activity and reports back how playback ended. playVideo
 * starts the activity with "path", "controls" and "autoPlay" extras, and onCreate reads them,
 * builds a black frame holding a VideoView and can start playback. The static activityInstance
 * links the static entry points to the live activity: onCreate sets it and onDestroy clears it. So
 * playVideo does nothing while a player is open, and closeVideo does nothing without one. Back
 * presses, completion, errors and a "finish" intent all end through closeVideo.
 */
package skn3.videoplayer;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoPlayerActivity extends Activity implements android.media.MediaPlayer.OnCompletionListener, android.media.MediaPlayer.OnPreparedListener, android.media.MediaPlayer.OnErrorListener {
    /**
     * Request code a caller may pass to playVideo. The two values below go in the "result" extra
     * and are not used as the Activity result code.
     */
    public static final int ACTIVITY_REQUEST_CODE = 13370;
    public static final int ACTIVITY_RESULT_FINISHED = 13371;
    public static final int ACTIVITY_RESULT_ERROR = 13372;

    private static VideoPlayerActivity activityInstance;
    private VideoView videoView;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        {
            boolean autoPlay = true;
            boolean controls = true;
            android.net.Uri path = null;
            {
                // Without extras the defaults hold: autoPlay and controls are true and path is
                // null. With extras, getBoolean gives false for a missing key, so extras that lack
                // "autoPlay" turn autoplay off.
                if (getIntent().getExtras() != null) {
                    String location = getIntent().getExtras().getString("path");
                    autoPlay = getIntent().getExtras().getBoolean("autoPlay");
                    controls = getIntent().getExtras().getBoolean("controls");

                    if (location != null) {
                        path = android.net.Uri.parse(location);
                    }
                }
            }

            activityInstance = this;
            FrameLayout frame = new FrameLayout(this);
            frame.setBackgroundColor(android.graphics.Color.BLACK);
            frame.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            setContentView(frame);

            videoView = new VideoView(this);
            videoView.setOnPreparedListener(this);
            videoView.setOnCompletionListener(this);
            videoView.setOnErrorListener(this);
            videoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
            videoView.setZOrderOnTop(true);
            frame.addView(videoView);
            videoView.requestFocus();

            if (!controls) {
                videoView.setMediaController(null);
            } else {
                // While the controller has focus it receives the back key first. Closing here
                // reports a finished result, and the event is still passed on to the controller.
                videoView.setMediaController(new MediaController(this) {
                    @Override
                    public boolean dispatchKeyEvent(KeyEvent event) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                            closeVideo(true);
                        }

                        return super.dispatchKeyEvent(event);
                    }
                });
            }

            videoView.setVideoURI(path);

            if (autoPlay)
                videoView.start();
        }
    }

    @Override
    public void onDestroy() {
        activityInstance = null;
        videoView = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        closeVideo(true);
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        // A later intent carrying "finish" set to true closes the player with a finished result.
        // Any other intent is ignored.
        if (intent.getBooleanExtra("finish", false))
            closeVideo(true);
    }

    @Override
    public void onPrepared(android.media.MediaPlayer mediaPlayer) {

    }

    @Override
    public void onCompletion(android.media.MediaPlayer mediaPlayer) {
        closeVideo(true);
    }

    @Override
    public boolean onError(android.media.MediaPlayer mediaPlayer, int result, int extra){
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion, which would report a finished result.
        closeVideo(false);
        //TODO: ERROR CODES FROM 'RESULT' AND 'EXTRA'
        return true;
    }

    /**
     * Always sets RESULT_OK and puts the outcome in the "result" extra: ACTIVITY_RESULT_FINISHED
     * when ok is true, ACTIVITY_RESULT_ERROR otherwise. Returns false when no player is open.
     */
    public  static boolean closeVideo(boolean ok) {
        if (activityInstance != null) {
            android.content.Intent intent = new android.content.Intent();

            if (ok)
                intent.putExtra("result", ACTIVITY_RESULT_FINISHED);
            else
                intent.putExtra("result", ACTIVITY_RESULT_ERROR);

            activityInstance.setResult(Activity.RESULT_OK, intent);

            activityInstance.finish();
            return true;
        }
        return false;
    }

    /**
     * Ignored while a player activity exists, so a second call before the first player closes
     * starts nothing.
     */
    public static void playVideo(android.app.Activity source, int requestCode, String path, boolean useControls, boolean autoPlay) {
        if (activityInstance == null) {
            android.content.Intent intent = new android.content.Intent(source, VideoPlayerActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("controls", useControls);
            intent.putExtra("autoPlay", autoPlay);
            source.startActivityForResult(intent, requestCode);
        }
    }

}
