package nhs.uk.myoscar;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import cms.CmsServer;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.IdentityHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;
import skn3.videoplayer.VideoPlayerActivity;

/**
 * Starts the app as a host would: the CMS stand-in, free storage, the start Activity; then plays the
 * steps of -Drun (separated by ';') and prints what the app did. Not part of the test run:
 * mvn -q test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false -Drun="wait 2000; shot start"
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    static final int FRAME = 16;
    CmsServer server;
    ActivityController<MonkeyGame> game;
    ActivityController<VideoPlayerActivity> video;
    AlertDialog dialog;
    String script;
    Map<WebView, Object> pages = new IdentityHashMap<>();
    long downTime;
    boolean finished;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        server = CmsServer.start(new File("stubs/cms/content"));
        System.setProperty("cms.server", server.apiAddress());
        space(512 * 1024);
        viewer("application/pdf", "text/plain");
        game = Robolectric.buildActivity(MonkeyGame.class).setup();
        try {
            for (String step : System.getProperty("run", "wait 3000; shot start").split(";")) {
                if (step.isBlank()) continue;
                System.out.println("> " + step.trim());
                play(step.trim());
                host();
            }
        } finally {
            server.stop();
        }
    }

    void play(String step) throws Exception {
        String[] s = step.split("\\s+");
        View view = BBAndroidGame.AndroidGame().GetGameView();
        switch (s[0]) {
            case "wait": frames((Integer.parseInt(s[1]) + FRAME - 1) / FRAME); break;
            case "tap":
                touch(MotionEvent.ACTION_DOWN, f(s[1]), f(s[2]), 3);
                touch(MotionEvent.ACTION_UP, f(s[1]), f(s[2]), 3);
                break;
            case "drag":
                touch(MotionEvent.ACTION_DOWN, f(s[1]), f(s[2]), 1);
                for (int i = 1; i <= 10; i++) {
                    touch(MotionEvent.ACTION_MOVE, f(s[1]) + (f(s[3]) - f(s[1])) * i / 10, f(s[2]) + (f(s[4]) - f(s[2])) * i / 10, 1);
                }
                touch(MotionEvent.ACTION_UP, f(s[3]), f(s[4]), 3);
                break;
            case "type":
                view.onCreateInputConnection(new EditorInfo()).commitText(step.substring(4).trim(), 1);
                frames(3);
                break;
            case "key":
                if (s[1].equals("back")) {
                    game.get().onBackPressed();
                } else {
                    view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                    view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                }
                frames(3);
                break;
            case "shot":
                File file = new File("target/run/" + s[1] + ".png");
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    BBAndroidGame.AndroidGame()._graphics.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("  saved " + file);
                break;
            case "restart":
                game.pause().stop().destroy();
                pages.clear();
                finished = false;
                game = Robolectric.buildActivity(MonkeyGame.class).setup();
                break;
            case "day":
                System.setProperty("clock.offsetDays", "" + (Integer.getInteger("clock.offsetDays", 0) + Integer.parseInt(s[1])));
                System.out.println("  clock.offsetDays=" + System.getProperty("clock.offsetDays"));
                break;
            case "cms-edit": server.applyEdits(); break;
            case "space": space(Integer.parseInt(s[1])); break;
            case "ok":
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                frames(3);
                break;
            case "video-end":
            case "video-error":
                VideoPlayerActivity.closeVideo(s[0].equals("video-end"));
                int code = shadowOf(video.get()).getResultCode();
                Intent data = shadowOf(video.get()).getResultIntent();
                video.pause().stop().destroy();
                video = null;
                System.out.println("  video result " + code + " " + extras(data));
                game.get().onActivityResult(VideoPlayerActivity.ACTIVITY_REQUEST_CODE, code, data);
                frames(3);
                break;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    static float f(String v) {
        return Float.parseFloat(v);
    }

    // Advances the main looper's clock frame by frame; the short sleeps let download threads run.
    void frames(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
            Thread.sleep(4);
        }
    }

    void touch(int action, float x, float y, int frames) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent e = MotionEvent.obtain(downTime, now, action, x, y, 0);
        BBAndroidGame.AndroidGame().GetGameView().dispatchTouchEvent(e);
        e.recycle();
        frames(frames);
    }

    void space(int kb) {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), kb / 4, kb / 4, kb / 4);
        System.out.println("  free space " + kb + " KB");
    }

    // The device has an app that views these types of file.
    static void viewer(String... types) throws Exception {
        ComponentName app = new ComponentName("org.example.viewer", "org.example.viewer.View");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String type : types) filter.addDataType(type);
        pm.addIntentFilterForActivity(app, filter);
    }

    // The host's part after each step: report started activities and dialogs, and finish the
    // loading of web views (Robolectric never calls onPageFinished).
    void host() {
        MonkeyGame activity = game.get();
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("  started " + i.getAction() + " " + i.getData() + " " + i.getComponent() + " " + extras(i));
            if (i.getComponent() != null && i.getComponent().getClassName().equals(VideoPlayerActivity.class.getName())) {
                video = Robolectric.buildActivity(VideoPlayerActivity.class, i).setup();
            }
        }
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (d != null && d != dialog) {
            dialog = d;
            System.out.println("  dialog \"" + shadowOf(d).getTitle() + "\": " + shadowOf(d).getMessage());
        }
        webViews(activity.getWindow().getDecorView());
        if (activity.isFinishing() && !finished) {
            finished = true;
            System.out.println("  activity finished");
        }
    }

    void webViews(View v) {
        if (v instanceof WebView) {
            WebView w = (WebView) v;
            ShadowWebView sw = shadowOf(w);
            ShadowWebView.LoadDataWithBaseURL load = sw.getLastLoadDataWithBaseURL();
            if (load != null && pages.get(w) != load) {
                pages.put(w, load);
                System.out.println("  web view data: " + load.data.substring(0, Math.min(200, load.data.length())).replace('\n', ' '));
                sw.getWebViewClient().onPageFinished(w, load.baseUrl);
            }
            String js = sw.getLastEvaluatedJavascript();
            if (js != null && !js.equals(script)) {
                script = js;
                System.out.println("  javascript: " + js.substring(0, Math.min(200, js.length())));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) webViews(((ViewGroup) v).getChildAt(i));
        }
    }

    static String extras(Intent i) {
        Bundle b = i == null ? null : i.getExtras();
        if (b == null) return "{}";
        StringBuilder s = new StringBuilder("{");
        for (String k : b.keySet()) s.append(s.length() > 1 ? ", " : "").append(k).append('=').append(b.get(k));
        return s.append('}').toString();
    }
}
