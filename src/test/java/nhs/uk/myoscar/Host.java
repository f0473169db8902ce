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
    /**
     * One frame is 16 ms of looper time, about 60 a second.
     */
    static final int FRAME = 16;
    CmsServer server;
    ActivityController<MonkeyGame> game;
    long downTime;

    Host() throws Exception {
        server = CmsServer.start(new File("stubs/cms/content"));
        // The app reads the CMS address from this property; a day offset left over from an earlier
        // run is cleared.
        System.setProperty("cms.server", server.apiAddress());
        System.clearProperty("clock.offsetDays");
        // 524288 KB at 4 KB a block is 131072 blocks, all free and available.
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
        // Skips an activity never started or already destroyed; the server is always stopped.
        if (game != null && !game.get().isDestroyed()) game.pause().stop().destroy();
        server.stop();
    }

    // Advances the main looper's clock frame by frame; the short sleeps let download threads run.
    void frames(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
            // Looper time only moves the main thread; real sleeps let download threads make
            // progress.
            Thread.sleep(4);
        }
    }

    void waitMs(int ms) throws InterruptedException {
        // Rounds up: 2000 ms is 125 frames, and 10 ms still plays one.
        frames((ms + FRAME - 1) / FRAME);
    }

    View view() {
        return BBAndroidGame.AndroidGame().GetGameView();
    }

    void touch(int action, float x, float y, int frames) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        // Moves and the release reuse the press's down time, so all events belong to one gesture.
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
            // Ten moves, each a tenth of the way, end on the target point.
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 1);
        }
        touch(MotionEvent.ACTION_UP, x2, y2, 3);
    }

    void type(String text) throws InterruptedException {
        // Text comes in through the input connection, as a soft keyboard would send it.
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

    /** A file under the emulated external storage, where the app keeps its folder. */
    static File external(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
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

    // The article shown.
    static c_Article page() {
        return bb_config.g_myArticle[bb_globals.g_ca];
    }

    // Plays frames until the condition holds, at most n of them; says whether it held.
    boolean until(int n, java.util.function.BooleanSupplier c) throws InterruptedException {
        // The condition is checked before every frame; the last check is the answer.
        for (int i = 0; i < n && !c.getAsBoolean(); i++) frames(1);
        return c.getAsBoolean();
    }

    // Scrolls the page, resting before the finger lifts so there is no fling, until the block's
    // button (an accordion's header row) is on screen, then taps its middle.
    void tapBlock(c_Block b) throws InterruptedException {
        c_PushButton bt = b.m_button;
        // For button type 2 the height m_startH is used, since m_h includes the opened content.
        float h = bt.m_type == 2 ? bt.m_startH : bt.m_h;
        for (int i = 0; i < 8; i++) {
            float y = page().p_ScrollY() + bt.m_y + h / 2;
            // The target counts as on screen only when 20 px clear of the header and of the bottom
            // edge.
            if (y > bb_config.g_headerH + 20 && y < bb_config.g_AppHeight - 20) break;
            // A drag moves at most 500 px toward y=500: a target at 1400 gives d=-500, dragging
            // from 750 up to 250.
            float d = Math.max(-500, Math.min(500, 500 - y));
            touch(MotionEvent.ACTION_DOWN, 270, 500 - d / 2, 1);
            for (int k = 1; k <= 10; k++) touch(MotionEvent.ACTION_MOVE, 270, 500 - d / 2 + d * k / 10, 1);
            // Resting 12 frames before lifting leaves no speed to fling with.
            touch(MotionEvent.ACTION_MOVE, 270, 500 + d / 2, 12);
            touch(MotionEvent.ACTION_UP, 270, 500 + d / 2, 60);
        }
        tap(page().m_x + bt.m_x + bt.m_w / 2, page().p_ScrollY() + bt.m_y + h / 2);
    }

    // Taps header button i (0 home, 1 back, 2 menu, 3 search, 4 sync, 5-7 text size).
    void tapHeader(int i) throws InterruptedException {
        c_PushButton b = bb_config.g_ui.m_buttons[i];
        tap(b.m_x + b.m_w / 2, b.m_y + b.m_h / 2);
    }

    // Taps the page's link button to page id and lets any slide end.
    void openLink(int id) throws InterruptedException {
        for (c_Block b : page().m_articleBlock) {
            // Only the first link to id is tapped; if none matches, nothing is tapped and only the
            // wait runs.
            if (b.m_type == 6 && b.m_link == id) {
                tapBlock(b);
                break;
            }
        }
        // Waits for both the shown and the incoming article to finish their slide, at most 120
        // frames.
        until(120, () -> !page().m_events.p_Busy() && !bb_config.g_myArticle[bb_globals.g_ta].m_events.p_Busy());
    }
}
