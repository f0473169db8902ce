/*
 * Drives the app against the CMS server's content to check the views it opens over a page: table
 * and image in a web view, the map with its markers and nearby search, the video player and
 * document links. Each test makes a fresh Host; open() starts the game, waits for the first
 * download and opens the page, and only then are blocks tapped through tap(). Results are read
 * from bb_webviews state, the web view's last load and script, started intents, files under
 * external storage, log lines and dialogs. Intents are consumed as they are read, so each
 * started() or playVideo() call sees the next one.
 */
package nhs.uk.myoscar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;
import skn3.videoplayer.VideoPlayerActivity;

/** External links, table, image, video and map, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ExternalViewsTest {
    /**
     * The icon URL the map page and every marker and nearby script must carry.
     */
    static final String ICON = "file:///android_asset/monkey/icons/map.png";
    Host host;

    @Before
    public void setUp() throws Exception {
        // The activity is started later, in open(), so a test can register a viewer app first.
        host = new Host();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    static byte[] bytes(File f) throws Exception {
        return Files.readAllBytes(f.toPath());
    }

    // Starts the app, waits for the first download and opens page id from home.
    void open(int id) throws Exception {
        host.start();
        // Up to 900 frames, about 14.4 s of looper time at 16 ms each, for the first download to
        // bring state 1.
        assertTrue(host.until(900, () -> bb_globals.g_state == 1));
        host.frames(20);
        host.openLink(id);
        assertEquals(id, Host.page().m_id);
    }

    MonkeyGame activity() {
        return host.game.get();
    }

    /**
     * Taps the first matching block in page order and returns it; fails when no block matches.
     */
    c_Block tap(Predicate<c_Block> which) throws Exception {
        for (c_Block b : Host.page().m_articleBlock) {
            if (which.test(b)) {
                host.tapBlock(b);
                return b;
            }
        }
        throw new AssertionError("no such block");
    }

    /**
     * Only direct children of the content view are searched; null means no web view is open.
     */
    WebView webView() {
        ViewGroup content = activity().findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof WebView) return (WebView) content.getChildAt(i);
        }
        return null;
    }

    /**
     * Waits up to 10 frames for the open web view to receive HTML and returns it.
     */
    String loaded() throws Exception {
        ShadowWebView w = shadowOf(webView());
        assertTrue(host.until(10, () -> w.getLastLoadDataWithBaseURL() != null));
        return w.getLastLoadDataWithBaseURL().data;
    }

    // Back closes the view open over page id and leaves the page in place.
    void backCloses(int id) throws Exception {
        host.back();
        assertNull(webView());
        assertEquals(0, bb_webviews.g_webViewState);
        assertEquals(id, Host.page().m_id);
    }

    Intent started() throws Exception {
        // Peeks without consuming while waiting, then consumes the intent, so the next call sees
        // the following start.
        assertTrue(host.until(300, () -> shadowOf(activity()).peekNextStartedActivity() != null));
        return shadowOf(activity()).getNextStartedActivity();
    }

    // The log lines the app printed that start with prefix.
    static List<String> printed(String prefix) {
        // Only lines logged under the "[Monkey]" tag count.
        return ShadowLog.getLogsForTag("[Monkey]").stream().map(l -> l.msg).filter(m -> m.startsWith(prefix)).collect(Collectors.toList());
    }

    @Test
    public void tableOpensBelowTheHeaderAndBackClosesIt() throws Exception {
        open(2);
        c_Block table = tap(b -> b.m_type == 4);
        // A table opens state 1 with type 1; the image and map below give types 2 and 3, and
        // closing returns state to 0.
        assertEquals(1, bb_webviews.g_webViewState);
        assertEquals(1, bb_webviews.g_webViewType);
        assertTrue(table.m_html.contains("Under 3 months"));
        assertEquals(bb_webviews.g_tableHTML_Top + table.m_html + bb_webviews.g_tableHTML_Bottom, loaded());
        assertEquals(View.VISIBLE, webView().getVisibility());
        // The web view's top margin equals the header height, so the header stays visible above
        // it.
        assertEquals((int) bb_config.g_headerH, ((FrameLayout.LayoutParams) webView().getLayoutParams()).topMargin);
        backCloses(2);
        // Nothing is open now, so back leaves the page.
        host.back();
        // With no view open, back goes from page 2 to home, page 1.
        assertTrue(host.until(60, () -> Host.page().m_id == 1));
    }

    @Test
    public void imageOpensFullSizeAndBackClosesIt() throws Exception {
        open(2);
        tap(b -> b.m_type == 3);
        assertEquals(1, bb_webviews.g_webViewState);
        assertEquals(2, bb_webviews.g_webViewType);
        String html = loaded(), top = bb_webviews.g_imageHTML_Top + "file://";
        assertTrue(html.startsWith(top) && html.endsWith(bb_webviews.g_imageHTML_Bottom));
        File image = new File(html.substring(top.length(), html.length() - bb_webviews.g_imageHTML_Bottom.length()));
        assertEquals(Host.external(".oscar/images/thermometer.png"), image);
        assertTrue(image.length() > 0);
        backCloses(2);
    }

    // Plays the video the app started, ending it well or with an error, and hands its result back.
    Intent playVideo(boolean ok) throws Exception {
        // Consumes the started intent, builds the player from it, closes it with the given outcome
        // and hands its result code and intent to the game.
        Intent i = shadowOf(activity()).getNextStartedActivityForResult().intent;
        ActivityController<VideoPlayerActivity> video = Robolectric.buildActivity(VideoPlayerActivity.class, i).setup();
        VideoPlayerActivity.closeVideo(ok);
        activity().onActivityResult(VideoPlayerActivity.ACTIVITY_REQUEST_CODE, shadowOf(video.get()).getResultCode(), shadowOf(video.get()).getResultIntent());
        video.pause().stop().destroy();
        host.frames(3);
        return i;
    }

    @Test
    public void videoPlaysAndItsEndOrErrorComesBack() throws Exception {
        open(2);
        tap(b -> b.m_type == 18);
        Intent i = playVideo(true);
        assertEquals(VideoPlayerActivity.class.getName(), i.getComponent().getClassName());
        File video = new File(i.getStringExtra("path"));
        assertEquals(Host.external(".oscar/video/fever.mp4"), video);
        assertTrue(video.length() > 0);
        // The player is asked to show controls and start playing at once.
        assertTrue(i.getBooleanExtra("controls", false));
        assertTrue(i.getBooleanExtra("autoPlay", false));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, Host.page().m_id);

        tap(b -> b.m_type == 18);
        // A second play ending in an error leaves the apology dialog.
        playVideo(false);
        assertEquals("Sorry, the video could not be played.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    // Opens the map of page 5 and reports its page finished; returns the scripts run after that.
    Set<String> openMap() throws Exception {
        open(5);
        tap(b -> b.m_type == 21);
        assertEquals(1, bb_webviews.g_webViewState);
        assertEquals(3, bb_webviews.g_webViewType);
        String html = loaded();
        ShadowWebView w = shadowOf(webView());
        host.frames(10);
        // No script runs before the page is reported finished, so the test calls onPageFinished
        // itself.
        assertNull(w.getLastEvaluatedJavascript());
        w.getWebViewClient().onPageFinished(webView(), "file:///");
        Set<String> scripts = new LinkedHashSet<>();
        // Reads the last script each frame for up to 120 frames until getNearby has run; the
        // ordered set drops the repeats of a script read on several frames.
        for (int f = 0; f < 120 && !scripts.stream().anyMatch(j -> j.startsWith("getNearby(")); f++) {
            host.frames(1);
            if (w.getLastEvaluatedJavascript() != null) scripts.add(w.getLastEvaluatedJavascript());
        }
        String page = new String(bytes(new File("src/main/assets/monkey/map.txt")), "UTF-8");
        // The map page is the asset map.txt with the API key and icon placeholders filled in.
        assertEquals(page.replace("*googleMapsApiKey*", c_CMSApp.m_mapsApiKey).replace("*myLocationIcon*", ICON), html);
        return scripts;
    }

    @Test
    public void mapShowsMarkersAndNearbyPlacesAndBackClosesIt() throws Exception {
        Set<String> scripts = openMap();
        List<String> markers = printed("newMarker(");
        assertEquals(List.of("newMarker('51.5079','-0.1281','High Street Pharmacy','1 High Street, London','" + ICON + "');",
            "newMarker('51.5101','-0.1340','Station Chemist','12 Station Road, London','" + ICON + "');",
            "newMarker('51.5055','-0.1230','Clinic Pharmacy','3 Hospital Lane, London','" + ICON + "');"), markers);
        // At least one of the logged marker scripts reached the web view.
        assertTrue(scripts.stream().anyMatch(markers::contains));
        assertTrue(scripts.contains("getNearby('" + bb_config.g_proximityRadius + "','pharmacy','" + ICON + "');"));
        c_GoogleMap map = bb_webviews.g_gmap;
        backCloses(5);
        // Closing the map clears the global map, its web view and its location manager.
        assertNull(bb_webviews.g_gmap);
        assertNull(map.m_mapView);
        assertNull(map.m_gps.locationManager);
    }

    @Test
    public void badMarkersAreReportedAndUnansweredCallsTimeOut() throws Exception {
        openMap();
        ShadowLog.clear();
        // The marker tag is never closed, so parsing fails: one error line and no marker script.
        bb_webviews.g_gmap.p_AddMarkers("<markers><marker lat=\"1\" lng=\"2\"</markers>", ICON);
        host.frames(10);
        assertEquals(1, printed("error: ").size());
        assertEquals(0, printed("newMarker(").size());

        // The host never answers a script here, so a call ends with its default once its time is up.
        List<String> returns = new ArrayList<>();
        c_WebView view = bb_webviews.g_gmap.m_mapView;
        // Records returns only for the "probe" call id.
        view.p_SetDelegate2(new c_WebViewDelegate() {
            public String p_OnWebViewJavascriptCall(c_WebView w, String id, String[] params) {
                return "";
            }

            public void p_OnWebViewJavascriptReturn(c_WebView w, String id, String result) {
                if (id.equals("probe")) returns.add(result);
            }
        });
        assertTrue(view.p_CallJavascript("probe", "probe();", false, 1000));
        // 50 frames move the clock 800 ms and the script is run, but no return has come yet; it
        // arrives in the further frames with the default empty result.
        host.frames(50);
        assertEquals("probe();", shadowOf(webView()).getLastEvaluatedJavascript());
        assertTrue(returns.isEmpty());
        assertTrue(host.until(120, () -> !returns.isEmpty()));
        assertEquals(List.of(""), returns);
    }

    @Test
    public void linksOpenThePdfTheLocalFileAndTheWebsite() throws Exception {
        // Registered before start, so the PDF and text links find a viewer.
        Host.viewer("application/pdf", "text/plain");
        open(6);
        tap(b -> b.m_type == 6 && b.m_url.endsWith("/docs/leaflet.pdf"));
        Intent pdf = started();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        assertEquals(Uri.fromFile(Host.external("leaflet.pdf")), pdf.getData());
        // The PDF is saved at the storage root, byte for byte as the server holds it.
        assertArrayEquals(bytes(new File("stubs/cms/content/assets/docs/leaflet.pdf")), bytes(Host.external("leaflet.pdf")));

        tap(b -> b.m_type == 6 && b.m_url.endsWith("/docs/care-plan.txt"));
        Intent text = started();
        assertEquals(Intent.ACTION_VIEW, text.getAction());
        // The text file is opened where it is kept, under .oscar/docs.
        assertEquals(Host.external(".oscar/docs/care-plan.txt"), new File(text.getData().getPath()));

        tap(b -> b.m_type == 6 && b.m_url.startsWith("https:"));
        Intent web = started();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://example.org/"), web.getData());
    }

    @Test
    public void pdfWithoutReaderSaysSoAndDownloadsNothing() throws Exception {
        // No viewer is registered here, so the PDF link gets the no-reader message, no file is
        // saved and no activity starts.
        open(6);
        tap(b -> b.m_type == 6 && b.m_url.endsWith(".pdf"));
        host.frames(30);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sorry no PDF reader installed", shadowOf(d).getMessage().toString());
        assertFalse(Host.external("leaflet.pdf").exists());
        assertNull(shadowOf(activity()).getNextStartedActivity());
    }
}
