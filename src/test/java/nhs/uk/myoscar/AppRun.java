/*
 * Splits the run property on ';' and feeds each trimmed step to play(), which dispatches on the
 * step's first word to a Host action or a report. After every step, host() drains the activities
 * the game started, prints any new dialog and walks the view tree so web views finish loading and
 * show their scripts. The fields remember what has already been printed, so each start, dialog,
 * page load and script appears once. A "video-end" or "video-error" step needs an earlier step
 * whose started player host() has already built.
 */
package nhs.uk.myoscar;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.IdentityHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;
import skn3.videoplayer.VideoPlayerActivity;

/**
 * Starts the app as a host would: the CMS stand-in, free storage, the start Activity; then plays the
 * steps of -Drun (separated by ';') and prints what the app did. Not part of the test run:
 * mvn -q test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false -Drun="wait 2000; shot start"
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    Host host;
    /**
     * Set by host() when the game starts the video player; the video steps close it, read its
     * result and clear it again.
     */
    ActivityController<VideoPlayerActivity> video;
    AlertDialog dialog;
    String script;
    /**
     * Keyed by WebView identity, holding the last load record seen; records are compared by
     * reference, so a repeated load of the same data is still reported and finished.
     */
    Map<WebView, Object> pages = new IdentityHashMap<>();
    boolean finished;

    @Test
    public void run() throws Exception {
        // Sends the app's log lines to standard output, so they interleave with the step report.
        ShadowLog.stream = System.out;
        host = new Host();
        // Registers an app that views PDF and plain text, so document links start an activity.
        Host.viewer("application/pdf", "text/plain");
        host.start();
        try {
            // Without -Drun the script plays about 3 s of frames and saves one shot; blank pieces,
            // such as the one after a trailing ';', are skipped.
            for (String step : System.getProperty("run", "wait 3000; shot start").split(";")) {
                if (step.isBlank()) continue;
                System.out.println("> " + step.trim());
                play(step.trim());
                // Runs after every step, so whatever a step started or opened is printed before
                // the next step plays.
                host();
            }
        } finally {
            host.stop();
        }
    }

    void play(String step) throws Exception {
        // Arguments are whitespace-separated words; "type" instead takes everything after its four
        // letters, so "type sore throat" types "sore throat".
        String[] s = step.split("\\s+");
        switch (s[0]) {
            case "wait": host.waitMs(Integer.parseInt(s[1])); break;
            case "tap": host.tap(f(s[1]), f(s[2])); break;
            case "drag": host.drag(f(s[1]), f(s[2]), f(s[3]), f(s[4])); break;
            case "type": host.type(step.substring(4).trim()); break;
            case "key":
                // Any key word other than "back" sends Enter.
                if (s[1].equals("back")) host.back();
                else host.enter();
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
                // The restarted activity brings new views, so earlier load records and the
                // finished flag no longer apply.
                pages.clear();
                finished = false;
                host.restart();
                break;
            case "day":
                // The offset adds up: two "day 1" steps from unset give clock.offsetDays=2.
                System.setProperty("clock.offsetDays", "" + (Integer.getInteger("clock.offsetDays", 0) + Integer.parseInt(s[1])));
                System.out.println("  clock.offsetDays=" + System.getProperty("clock.offsetDays"));
                break;
            case "cms-edit": host.server.applyEdits(); break;
            case "space":
                Host.space(Integer.parseInt(s[1]));
                System.out.println("  free space " + s[1] + " KB");
                break;
            case "ok":
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                host.frames(3);
                break;
            case "video-end":
            case "video-error":
                // "video-end" closes the player as a success and "video-error" as a failure; its
                // result is then handed to the game under the player's request code, as the system
                // would.
                VideoPlayerActivity.closeVideo(s[0].equals("video-end"));
                int code = shadowOf(video.get()).getResultCode();
                Intent data = shadowOf(video.get()).getResultIntent();
                video.pause().stop().destroy();
                video = null;
                System.out.println("  video result " + code + " " + extras(data));
                host.game.get().onActivityResult(VideoPlayerActivity.ACTIVITY_REQUEST_CODE, code, data);
                host.frames(3);
                break;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    static float f(String v) {
        return Float.parseFloat(v);
    }

    // The host's part after each step: report started activities and dialogs, and finish the
    // loading of web views (Robolectric never calls onPageFinished).
    void host() {
        MonkeyGame activity = host.game.get();
        // Each getNextStartedActivity call consumes one intent, so the loop reports every start
        // since the last step.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("  started " + i.getAction() + " " + i.getData() + " " + i.getComponent() + " " + extras(i));
            if (i.getComponent() != null && i.getComponent().getClassName().equals(VideoPlayerActivity.class.getName())) {
                video = Robolectric.buildActivity(VideoPlayerActivity.class, i).setup();
            }
        }
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Compared by reference, so the same dialog is printed only once.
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

    /**
     * Depth-first over the view tree; each new load is printed (first 200 characters, newlines as
     * spaces) and finished with its base URL. The script field is shared by all web views, so only
     * a change from the last script seen is printed.
     */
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

    /**
     * Gives "{}" for a null intent or one without extras, otherwise "{k=v, k2=v2}"; the separator
     * is added once the builder holds more than "{".
     */
    static String extras(Intent i) {
        Bundle b = i == null ? null : i.getExtras();
        if (b == null) return "{}";
        StringBuilder s = new StringBuilder("{");
        for (String k : b.keySet()) s.append(s.length() > 1 ? ", " : "").append(k).append('=').append(b.get(k));
        return s.append('}').toString();
    }
}
