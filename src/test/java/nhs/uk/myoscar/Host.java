package nhs.uk.myoscar;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import cms.CmsServer;
import java.io.File;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The device and its user, stood in for the launcher and the tests: the CMS stand-in on loopback,
 * free storage, the start Activity, and touches, typing and keys played frame by frame on the main
 * looper's clock.
 */
class Host {
    static final int FRAME = 16;
    CmsServer server;
    ActivityController<MonkeyGame> game;
    long downTime;

    Host() throws Exception {
        server = CmsServer.start(new File("stubs/cms/content"));
        System.setProperty("cms.server", server.apiAddress());
        System.clearProperty("clock.offsetDays");
        space(512 * 1024);
    }

    Host start() {
        game = Robolectric.buildActivity(MonkeyGame.class).setup();
        return this;
    }

    void restart() {
        game.pause().stop().destroy();
        start();
    }

    void stop() {
        if (game != null && !game.get().isDestroyed()) game.pause().stop().destroy();
        server.stop();
    }

    // Advances the main looper's clock frame by frame; the short sleeps let download threads run.
    void frames(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
            Thread.sleep(4);
        }
    }

    void waitMs(int ms) throws InterruptedException {
        frames((ms + FRAME - 1) / FRAME);
    }

    View view() {
        return BBAndroidGame.AndroidGame().GetGameView();
    }

    void touch(int action, float x, float y, int frames) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent e = MotionEvent.obtain(downTime, now, action, x, y, 0);
        view().dispatchTouchEvent(e);
        e.recycle();
        frames(frames);
    }

    // A click needs the press seen in one update and the release in a later one.
    void tap(float x, float y) throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, x, y, 3);
        touch(MotionEvent.ACTION_UP, x, y, 3);
    }

    void drag(float x1, float y1, float x2, float y2) throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, x1, y1, 1);
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 1);
        }
        touch(MotionEvent.ACTION_UP, x2, y2, 3);
    }

    void type(String text) throws InterruptedException {
        view().onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        frames(3);
    }

    void enter() throws InterruptedException {
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        frames(3);
    }

    void back() throws InterruptedException {
        game.get().onBackPressed();
        frames(3);
    }

    static void space(int kb) {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), kb / 4, kb / 4, kb / 4);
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
}
