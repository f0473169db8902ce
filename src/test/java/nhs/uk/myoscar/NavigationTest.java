/*
 * Robolectric tests that drive the running app through Host and check page navigation, the history
 * stack, the header menu, text size, search and the sync link. Before each test, start() runs a
 * Host and awaitReading() waits for the reading state, while stop() ends it after. Slides and
 * tweens run over several frames, so a test calls settle() after an action before it checks
 * positions or history. The helpers at, menu, textSize and results bundle the assertions the tests
 * share.
 */
package nhs.uk.myoscar;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Navigation, the menu and text size, search and page actions, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * The page id that the search results page is shown with, as at() compares it.
     */
    static final int RESULTS = 99999999;
    Host host;
    c_UI ui;

    @Before
    public void start() throws Exception {
        host = new Host().start();
        awaitReading();
    }

    @After
    public void stop() {
        host.stop();
    }

    void awaitReading() throws Exception {
        // State 1 is the reading state each test starts from. The g_ui reference is taken only
        // after it, and it is taken again after a restart, because the cached ui would otherwise
        // belong to the stopped run.
        assertTrue(host.until(600, () -> bb_globals.g_state == 1));
        host.frames(20);
        ui = bb_config.g_ui;
    }

    // The page shown, and the history: its length and its last id.
    static void at(int id, int count, int last) {
        assertEquals(id, Host.page().m_id);
        assertEquals(count, bb_globals.g_previousID.p_Count());
        // The last id is checked only when the history holds something.
        if (count > 0) assertEquals(last, bb_globals.g_previousID.p_Last2());
    }

    void settle() throws Exception {
        // Both the shown page and the slide's target article (g_ta) must stop, and the menu and
        // search tweens must be gone.
        assertTrue("slides and tweens end", host.until(120, () -> !Host.page().m_events.p_Busy()
                && !bb_config.g_myArticle[bb_globals.g_ta].m_events.p_Busy()
                && ui.m_menuTween == null && ui.m_searchTween == null));
    }

    void menu(int state) throws Exception {
        host.tapHeader(2);
        settle();
        assertEquals(state, ui.m_menuState);
        // Buttons 4 to 7 are enabled only while the menu is open (state 1).
        for (int b = 4; b < 8; b++) assertEquals(state == 1, ui.m_buttons[b].m_Enabled);
    }

    // Taps a text size button; exactly that one is selected.
    int textSize(int b) throws Exception {
        host.tapHeader(b);
        // Button b maps to g_fontChange of b - 6: 5 gives -1, 6 gives 0, and 7 gives 1.
        assertEquals(b - 6, bb_fonts.g_fontChange);
        for (int i = 5; i < 8; i++) assertEquals(i == b ? 1 : 0, ui.m_buttons[i].m_selected);
        return Host.page().m_contentH;
    }

    int[] results() {
        // A link block (type 6) gives its target id and any other block gives its negated type. So
        // {-14, 2} is a type-14 block followed by a link to page 2.
        return Arrays.stream(Host.page().m_articleBlock).mapToInt(b -> b.m_type == 6 ? b.m_link : -b.m_type).toArray();
    }

    @Test
    public void linksSlideAndBackGoesThroughHistory() throws Exception {
        c_Article home = Host.page();
        for (c_Block b : home.m_articleBlock) if (b.m_type == 6 && b.m_link == 3) host.tapBlock(b);
        c_Article page = Host.page();
        assertEquals(3, page.m_id);
        // Mid slide: both move, the old one is drawn as the target, the new one comes in from the right.
        assertSame(home, bb_config.g_myArticle[bb_globals.g_ta]);
        assertTrue(home.m_events.p_Busy() && page.m_events.p_Busy());
        assertTrue(home.m_x < home.m_screenX && page.m_x > page.m_screenX);
        int band = (int) (page.p_ScrollY() + 10);
        // Mid slide, the incoming page is already drawn 5 px inside its left edge.
        assertEquals(0x00a9ce, BBAndroidGame.AndroidGame()._graphics.bitmap.getPixel((int) page.m_x + 5, band) & 0xffffff);
        settle();
        assertEquals(page.m_screenX, page.m_x, 0f);
        at(3, 1, 1);
        assertFalse(bb_globals.g_home);

        host.openLink(2);
        at(2, 2, 3);
        host.back();
        settle();
        at(3, 1, 1);
        host.openLink(2);
        // The edge swipe acts as back: it pops page 2 and returns to page 3.
        host.drag(5, 500, 535, 500); // a swipe from the left edge
        settle();
        at(3, 1, 1);
        host.back();
        settle();
        at(1, 0, 0);
        assertTrue(bb_globals.g_home);

        host.openLink(3);
        host.openLink(2);
        host.tapHeader(1);
        settle();
        at(3, 1, 1);
        host.tapHeader(1);
        // Back from page 3 returns home and does not finish the activity.
        assertFalse("one tap of back to home ends the app", host.game.get().isFinishing());
        settle();
        at(1, 0, 0);

        host.openLink(3);
        host.openLink(2);
        // The home button clears the history at once, before the slide ends.
        host.tapHeader(0);
        at(1, 0, 0);
        assertTrue(bb_globals.g_home);
        settle();
        assertFalse(host.game.get().isFinishing());
        host.back();
        // Back on the home page finishes the activity.
        assertTrue(host.game.get().isFinishing());
    }

    @Test
    public void menuAndTextSizeRemembered() throws Exception {
        int home = Host.page().m_contentH;
        host.openLink(2);
        int normal = Host.page().m_contentH;
        menu(1);
        assertTrue(textSize(7) > normal);
        assertTrue(textSize(5) < normal);
        menu(0);
        // Size 5 was chosen last, so after the restart g_fontChange is -1 and home is shorter than
        // at first.
        host.restart();
        awaitReading();
        assertEquals(-1, bb_fonts.g_fontChange);
        for (int i = 5; i < 8; i++) assertEquals(i == 5 ? 1 : 0, ui.m_buttons[i].m_selected);
        assertTrue(Host.page().m_contentH < home);
    }

    @Test
    public void searchListsPagesAndKeepsResults() throws Exception {
        host.openLink(9);
        settle();
        // Link 9 opens the results page with home as the only history entry.
        at(RESULTS, 1, 1);
        assertEquals(1, ui.m_searchState);
        host.type("tempe");
        assertArrayEquals(new int[] {-14, 2}, results());
        host.enter();
        assertEquals(0, ui.m_searchState);
        assertArrayEquals(new int[] {-14, 2}, results());
        host.openLink(2);
        at(2, 2, RESULTS);
        host.tapHeader(1);
        settle();
        at(RESULTS, 1, 1);
        assertEquals(1, ui.m_searchState);
        // On return the results are listed again over a few frames, so the test waits.
        assertTrue(host.until(60, () -> results().length == 2));
        assertArrayEquals(new int[] {-14, 2}, results());
    }

    @Test
    public void syncPageStartsASync() throws Exception {
        host.openLink(10);
        // State 10 shows a sync in progress, and the page and history stay as they were.
        assertEquals(10, bb_globals.g_state);
        at(1, 0, 0);
        assertTrue(host.until(600, () -> bb_globals.g_state == 1));
        at(1, 0, 0);
    }

    @Test
    public void backSearchAndTextSizeRules() throws Exception {
        host.openLink(3);
        int normal = Host.page().m_contentH;
        // Back closes the open menu, and then the open search bar, before leaving the page.
        menu(1);
        int big = textSize(7);
        // Tapping the selected size again leaves the height unchanged.
        assertEquals(big, textSize(7));
        assertEquals(normal, textSize(6));
        host.back();
        settle();
        assertEquals(0, ui.m_menuState);
        at(3, 1, 1);
        host.tapHeader(3);
        settle();
        at(RESULTS, 2, 3);
        // The search text is carried in lower case; two characters list nothing, three do.
        host.type("Te");
        assertEquals("te", bb_globals.g_searchText);
        assertArrayEquals(new int[] {-14}, results());
        host.type("M");
        assertEquals("tem", bb_globals.g_searchText);
        assertArrayEquals(new int[] {-14, 2}, results());
        // The first back only closes the search bar, and the second back leaves the results page.
        host.back();
        settle();
        assertEquals(0, ui.m_searchState);
        at(RESULTS, 2, 3);
        host.back();
        settle();
        at(3, 1, 1);
    }
}
