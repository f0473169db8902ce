package nhs.uk.myoscar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.MotionEvent;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The first download, the update sync and the rules the syncs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    /**
     * Every asset the first download must store, byte for byte the same as the stub content's.
     */
    static final String[] ASSETS = {"images/thermometer.png", "images/fever-poster.png", "images/old-banner.png",
        "video/fever.mp4", "docs/leaflet.pdf", "docs/care-plan.txt"};
    /**
     * A modified time that no rewrite gives: a page file still at OLD after a sync was not
     * rewritten.
     */
    static final long OLD = 1_000_000_000L;
    Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    static File file(String path) {
        return Host.external(".oscar/" + path);
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    static List<String> index() throws Exception {
        // The index holds one entry per page, split on this two-character separator.
        return Arrays.asList(read(file("index")).split("\u201a\u00ac"));
    }

    static c_CMSApp app() {
        return (c_CMSApp) bb_app.g__app;
    }

    static String day(int n) {
        // Real today plus n days, on the same clock the CMS stub shifts by clock.offsetDays.
        return LocalDate.now().plusDays(n).toString();
    }

    void reading() throws Exception {
        assertTrue(host.until(900, () -> bb_globals.g_state == 1));
    }

    // A sync has started and is shown by state 10 (it lasts several frames at least).
    void syncing() throws Exception {
        // Only 3 frames: the sync must begin almost at once.
        assertTrue(host.until(3, () -> bb_globals.g_state == 10));
    }

    // The next day, with the CMS editors' changes of that day.
    void nextDayEdits() {
        // The CMS stub dates its reply and these edits with this offset, which is why LastSync
        // becomes day(1).
        System.setProperty("clock.offsetDays", "1");
        host.server.applyEdits();
    }

    // Ages every stored page file, so a rewrite shows in its modified time.
    static void agePages() {
        for (File f : file("pages").listFiles()) f.setLastModified(OLD);
    }

    @Test
    public void firstDownloadStoresTheSiteAndShowsHome() throws Exception {
        host.start();
        assertEquals(6, bb_globals.g_state);
        float last = 0;
        boolean drawn = false;
        for (int i = 0; i < 900 && bb_globals.g_state == 6; i++) {
            host.frames(1);
            // Progress never goes back.
            assertTrue(bb_globals.g_progress >= last);
            last = bb_globals.g_progress;
            int px = BBAndroidGame.AndroidGame()._graphics.bitmap.getPixel((int) bb_config.g_pl + 2, bb_config.g_AppHeight / 2);
            // A non-white pixel at the left padding mid-screen, once progress is past 10%, shows
            // the loading screen is drawn during the download.
            drawn |= bb_globals.g_state == 6 && last > 0.1f && px != Color.WHITE;
        }
        assertTrue(drawn);
        assertEquals(1f, last, 0.001f);
        assertEquals(1, bb_globals.g_state);
        assertEquals(1, Host.page().m_id);
        List<String> index = index();
        assertEquals(11, index.size());
        for (int id = 1; id <= 11; id++) {
            // After the first download, entry i holds page i+1, and each page has its own file.
            assertTrue(index.get(id - 1).startsWith("{\"id\":" + id + ","));
            assertTrue(read(file("pages/" + id)).startsWith("{\"id\":" + id + ","));
        }
        for (String a : ASSETS) {
            // The stub's content files are read relative to the working directory.
            assertArrayEquals(a, Files.readAllBytes(new File("stubs/cms/content/assets/" + a).toPath()), Files.readAllBytes(file(a).toPath()));
        }
        assertEquals(day(0), bb_config.g_LastSync);
        assertTrue(bb_app.g_LoadState().startsWith(day(0) + "\n"));
    }

    @Test
    public void updateSyncStoresWhatChangedOnly() throws Exception {
        host.start();
        reading();
        // Same day: the start asks for no sync.
        host.restart();
        host.frames(60);
        // No sync cache is made when the last sync was today.
        assertNull(app().m_syncCache);

        // Aged before the sync, so only the pages the sync rewrote get a new time.
        agePages();
        nextDayEdits();
        host.restart();
        syncing();
        reading();
        assertTrue(read(file("pages/8")).contains("New this week"));
        // The edits delete page 11, and its file goes with it.
        assertFalse(file("pages/11").exists());
        List<String> index = index();
        assertEquals(10, index.size());
        // g_ReIndex moved the edited pages, home among them, to the index's end; home stays home.
        assertTrue(index.get(8).startsWith("{\"id\":1,"));
        assertEquals(1, Host.page().m_id);
        assertTrue(bb_globals.g_home);
        for (int id = 1; id <= 10; id++) {
            String entry = "{\"id\":" + id + ",";
            assertEquals(1, index.stream().filter(e -> e.startsWith(entry)).count());
            // Only pages 1 and 8 changed, so only their files were rewritten.
            if (id != 1 && id != 8) assertEquals(OLD, file("pages/" + id).lastModified());
        }
        assertTrue(index.stream().anyMatch(e -> e.startsWith("{\"id\":8,\"title\":\"What's new\"")));
        assertArrayEquals(Files.readAllBytes(new File("stubs/cms/content/edits/assets/images/new-banner.png").toPath()),
            Files.readAllBytes(file("images/new-banner.png").toPath()));
        assertFalse(file("images/old-banner.png").exists());
        assertEquals(day(1), bb_config.g_LastSync);
        // The reply's deleted ids and assets, as g_ReIndex and g_DeleteAssets read them.
        assertArrayEquals(new String[] {"11"}, app().p_ReplyList("deleted"));
        // Asset entries keep their JSON quotes.
        assertArrayEquals(new String[] {"\"" + bb_config.g_assetAddress + "/images/old-banner.png\""}, app().p_ReplyList("deletedAssets"));

        // The menu's sync button (the home page takes no header taps), with nothing changed since.
        host.openLink(8);
        // Aged again: a sync with nothing new must rewrite no page.
        agePages();
        host.tapHeader(2);
        host.frames(30);
        c_PushButton sync = bb_config.g_ui.m_buttons[4];
        // A press and a release at the button's centre make the tap.
        host.touch(MotionEvent.ACTION_DOWN, sync.m_x + sync.m_w / 2, sync.m_y + sync.m_h / 2, 3);
        host.touch(MotionEvent.ACTION_UP, sync.m_x + sync.m_w / 2, sync.m_y + sync.m_h / 2, 0);
        syncing();
        reading();
        assertEquals(index, index());
        for (File f : file("pages").listFiles()) assertEquals(OLD, f.lastModified());
        assertTrue(file("images/new-banner.png").exists());
        assertEquals(day(1), bb_config.g_LastSync);
        // An empty list gives one empty string, not none.
        assertArrayEquals(new String[] {""}, app().p_ReplyList("deleted"));
        // The header's home button, after a restart, opens the edited home page.
        host.restart();
        reading();
        host.openLink(8);
        host.tapHeader(0);
        host.frames(60);
        assertEquals(1, Host.page().m_id);
        assertTrue(bb_globals.g_home);
        assertTrue(Host.page().m_articleBlock[1].m_wrappedText.m_text.startsWith("Updated advice"));
    }

    @Test
    public void lowSpaceAndFailedRequestsKeepLastSync() throws Exception {
        host.start();
        reading();
        nextDayEdits();
        Host.space(0);
        host.restart();
        syncing();
        assertTrue(host.until(300, () -> bb_globals.g_inputWaiting));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sorry there is not enough free space to download the content.", shadowOf(d).getMessage().toString());
        assertEquals("error", bb_globals.g_inputId);
        host.frames(30);
        // The sync stays in state 10 while the dialog waits.
        assertEquals(10, bb_globals.g_state);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        reading();
        assertFalse(bb_globals.g_inputWaiting);
        // The failed sync leaves LastSync at day 0 and stores no new asset.
        assertEquals(day(0), bb_config.g_LastSync);
        assertFalse(file("images/new-banner.png").exists());

        // The server is gone: the sync ends, LastSync stays.
        Host.space(512 * 1024);
        host.server.stop();
        host.restart();
        reading();
        // A sync was still tried, though nothing was stored.
        assertNotNull(app().m_syncCache);
        assertEquals(day(0), bb_config.g_LastSync);
        assertEquals(1, Host.page().m_id);
    }

    @Test
    public void progressDaysAndBrokenDownloads() throws Exception {
        // The loading screen's percentage carries into the whole part; a fraction keeps its leading zeros.
        assertEquals("100", bb_functions.g_RoundFloat(99.6f, 0));
        assertEquals("1.05", bb_functions.g_RoundFloat(1.05f, 2));
        // Days since the last sync, across a leap day.
        assertEquals(2, bb_functions.g_getDateDifference(new String[] {"2028", "02", "28"}, new int[] {2028, 3, 1}));
        // An asset download that breaks off leaves no part of the file behind.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                while (!s.isClosed()) {
                    try (Socket c = s.accept()) {
                        // The app connects once before the connection it reads: that one sends nothing.
                        c.setSoTimeout(1000);
                        c.getInputStream().read(new byte[4096]);
                        // One 5-byte chunk and no closing zero chunk: the body breaks off when the
                        // socket closes.
                        c.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n5\r\nhello\r\n".getBytes());
                    } catch (Exception e) {
                    }
                }
            }).start();
            File part = file("images/part.png");
            assertFalse(new ImageCacheNative().DownloadNative("http://127.0.0.1:" + s.getLocalPort() + "/part.png", part.getPath(), true));
            assertFalse(part.exists());
        }
    }

    @Test
    public void failedFirstDownloadRetries() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            // The port is closed again before the start, so the first download is refused.
            System.setProperty("cms.server", "http://127.0.0.1:" + s.getLocalPort() + "/v1/");
        }
        host.start();
        // A failed first download sets a retry time in place of -1.
        assertTrue(host.until(300, () -> app().m_retryAt != -1));
        assertEquals(6, bb_globals.g_state);
        assertEquals("", bb_config.g_LastSync);
        // The server can be reached again by the time the app retries.
        bb_config.g_serverAddress = host.server.apiAddress();
        reading();
        assertEquals(1, Host.page().m_id);
        assertEquals(11, index().size());
        assertEquals(day(0), bb_config.g_LastSync);
    }
}
