package nhs.uk.myoscar;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reading a page, the accordion, and the rules by which c_Article reads a page body. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    Host host;

    @Before
    public void start() throws Exception {
        host = new Host().start();
        assertTrue(host.until(600, () -> bb_globals.g_state == 1));
        host.frames(20);
    }

    @After
    public void stop() {
        host.stop();
    }

    static int[] types(c_Article a) {
        return Arrays.stream(a.m_articleBlock).mapToInt(b -> b.m_type).toArray();
    }

    static int rgb(float x, float y) {
        return BBAndroidGame.AndroidGame()._graphics.bitmap.getPixel((int) x, (int) y) & 0xffffff;
    }

    @Test
    public void feverPageIsLaidOutDrawnAndScrolls() throws Exception {
        host.openLink(2);
        c_Article a = Host.page();
        assertEquals(2, a.m_id);
        assertArrayEquals(new int[] {14, 1, 0, 1, 11, 11, 12, 12, 11, 13, 11, 11, 11, 2, 0, 4, 1, 1,
                13, 11, 11, 3, 5, 5, 18}, types(a));
        c_Block[] bl = a.m_articleBlock;
        for (int i = 0; i < bl.length; i++) {
            assertTrue(bl[i].m_blockHeight > 0);
            if (i > 0) assertTrue(bl[i].m_blockY > bl[i - 1].m_blockY);
        }
        for (int i = 18; i <= 20; i++) assertEquals(bb_colours.g_cRed, bl[i].m_colour);
        assertEquals("", bl[17].m_colour);
        assertNotNull(bl[21].m_wrappedText);
        assertTrue(bl[21].m_blockHeight > bl[21].m_button.m_h);
        // Drawn where laid out: the title bar and the line.
        assertEquals(0x00a9ce, rgb(5, a.p_ScrollY() + bl[0].m_blockY + 5));
        assertEquals(0x005eb8, rgb(270, a.p_ScrollY() + bl[13].m_blockY + bb_config.g_b * 2));

        float top = a.p_ScrollY();
        host.drag(270, 800, 270, 300);
        host.frames(100);
        assertTrue(a.p_ScrollY() < top);
        // A bullet in the red box stands inside it, as far from the bar as the box's other text.
        c_Block bullet = bl[19];
        float b = bb_config.g_b, by = a.p_ScrollY() + bullet.m_blockY + b * 3 + bb_fonts.g_pFont.p_GetFontHeight(false) / 2 + 2 * bb_config.g_m;
        assertTrue(by > bb_config.g_headerH && by < bb_config.g_AppHeight);
        assertTrue(Color.red(rgb(a.m_x + bullet.m_blockX + b * 3 + 2 * bb_config.g_m, by)) < 100);
        assertTrue(Color.red(rgb(a.m_x + bullet.m_blockX + b * 2, by)) > 200);
        assertEquals(a.m_w - bullet.m_blockX - bb_config.g_pl - b * 6, bullet.m_wrappedText.m_width, 1f);
        for (int i = 0; i < 6; i++) host.drag(270, 900, 270, 100);
        host.frames(200);
        float end = bb_config.g_pt - (a.m_contentH - a.m_panel.m_h);
        assertEquals(end, a.p_ScrollY(), 1f);
        host.drag(270, 900, 270, 100);
        host.frames(200);
        assertEquals(end, a.p_ScrollY(), 1f);
        // The image's caption band, now on screen.
        assertEquals(0x005eb8, rgb(a.m_x + 2, a.p_ScrollY() + bl[21].m_blockY + bl[21].m_button.m_h + 2));
    }

    @Test
    public void accordionOpensAndCloses() throws Exception {
        host.openLink(2);
        c_Article a = Host.page();
        c_Block[] bl = a.m_articleBlock;
        c_Block ac = bl[22], next = bl[23];
        assertEquals(5, ac.m_type);
        assertTrue(ac.m_folded);
        int h = ac.m_blockHeight, ch = a.m_contentH, ny = next.m_blockY;
        host.tapBlock(ac);
        assertFalse(ac.m_folded);
        c_Article in = ac.m_accordion;
        assertArrayEquals(new int[] {0, 11, 11}, types(in));
        assertTrue(in.m_contentH > 0);
        int grow = ac.m_blockHeight - h;
        assertEquals(in.m_contentH + bb_config.g_b * 2, grow, 1f);
        assertEquals(ch + grow, a.m_contentH);
        assertEquals(ny + grow, next.m_blockY);
        host.tapBlock(ac);
        assertTrue(ac.m_folded);
        assertEquals(h, ac.m_blockHeight);
        assertEquals(ch, a.m_contentH);
        assertEquals(ny, next.m_blockY);
    }

    static final String RULES = "{\"id\":50,\"title\":\"Rules\",\"page\":{\"style\":0,\"section\":\"\",\"action\":\"\",\"blocks\":["
            + "{\"type\":\"text\",\"style\":1,\"body\":\"<p>one</p>\"},{\"type\":\"text\",\"style\":2,\"body\":\"<p>two</p>\"},"
            + "{\"type\":\"text\",\"style\":3,\"body\":\"<p>three</p>\"},{\"type\":\"text\",\"style\":4,\"body\":\"<p>four</p>\"},"
            + "{\"type\":\"text\",\"style\":0,\"body\":\"loose<h1>A</h1><h2>B</h2><h3>C</h3><h5>D</h5><h6>E</h6><hr>"
            + "<table><tr><td>x</td></tr></table><p>see <a href='3'>rash</a> or <a href='https://x.org/'>site</a> "
            + "<img src='p.png' width='10' height='20' alt='pic'>end</p>"
            + "<ul><li>a<ul><li>b</li></ul></li></ul><ol><li>c<ol><li>d</li></ol></li></ol>tail\"},"
            + "{\"type\":\"iconlist\",\"style\":0,\"items\":[{\"icon\":\"\",\"body\":\"i\"}]},"
            + "{\"type\":\"links\",\"style\":0,\"items\":[{\"id\":3,\"uri\":\"\",\"title\":\"R\",\"icon\":\"\",\"style\":0}]},"
            + "{\"type\":\"accordion\",\"items\":[{\"title\":\"T\",\"content\":\"<c0><p>in</p>\"}]},"
            + "{\"type\":\"image\",\"width\":30,\"height\":40,\"images\":[{\"src\":\"a.png\",\"title\":\"\"}]},"
            + "{\"type\":\"video\",\"width\":32,\"height\":18,\"src\":\"v.mp4\",\"img\":\"p.png\",\"cache\":0},"
            + "{\"type\":\"gmap\",\"title\":\"Map\",\"xml\":\"\",\"proximity\":\"pharmacy\"}]}}";

    @Test
    public void bodyReadingRules() throws Exception {
        bb_fileStorage.g_WriteFile(".oscar/pages", "50", RULES);
        c_Structure s = new c_Structure().m_Structure_new2();
        assertEquals(0, s.p_LoadPage(50, ""));
        c_Article a = new c_Article().m_Article_new2(50, "Rules", s.m_page.m_body, 24, 72, 492, 888, true);
        int[] t = types(a);
        assertArrayEquals(new int[] {14, 0, 0, 0, 0, 1, 1, 13, 13, 1, 2, 4, 0, 3}, Arrays.copyOf(t, 14));
        assertArrayEquals(new int[] {11, 12, 11, 12, 23, 6, 5, 3, 18, 21}, Arrays.copyOfRange(t, 15, t.length));
        c_Block[] bl = a.m_articleBlock;
        String[] box = {bb_colours.g_cBoxOut, bb_colours.g_cRed, bb_colours.g_cAmber, bb_colours.g_cGreen, ""};
        for (int i = 0; i < 5; i++) assertEquals(box[i], bl[i + 1].m_colour);
        assertEquals(bb_fonts.g_h2Font, bl[6].m_wrappedText.m_font);
        assertEquals(bb_fonts.g_h3Font, bl[8].m_wrappedText.m_font);
        assertEquals(bb_fonts.g_h6Font, bl[9].m_wrappedText.m_font);
        assertEquals("E", bl[9].m_wrappedText.m_text);
        assertEquals(10, bl[13].m_imageWidth);
        assertEquals(20, bl[13].m_imageHeight);
        assertEquals("<c5>pic</c5>", bl[13].m_wrappedText.m_text);
        assertNull(bl[22].m_wrappedText);
        String[] marks = {"\u0003a", "\u0002b", "\u0004c", "\u0005d"};
        for (int i = 0; i < 4; i++) {
            assertEquals(marks[i], bl[15 + i].m_wrappedText.m_text);
            assertEquals(i % 2 == 0 ? 0 : (int) bb_config.g_pl, bl[15 + i].m_blockX);
        }
        assertEquals("see <l>rash</l> or <l>site</l>", bl[12].m_wrappedText.m_text);
        assertArrayEquals(new String[] {"3", "https://x.org/"}, a.m_links);
        assertEquals(3, bl[20].m_link);
        // The accordion's JSON keys are skipped; only its <c0> content is read.
        assertArrayEquals(new int[] {0}, types(bl[21].m_accordion));
        // A non-page article leaves the page's links alone.
        new c_Article().m_Article_new2(51, "x", "<c0><p><a href='9'>z</a></p>", 0, 0, 400, 400, false);
        assertEquals(2, bb_config.g_webLinks.length);
        // Each link is its own target, in order.
        assertArrayEquals(new int[] {0, 1}, Arrays.stream(bb_config.g_webLinks).mapToInt(l -> l.m_id).toArray());
        // c_Structure.m_ProcessText reopens the <p> after an inline picture, so its text stays a paragraph.
        assertEquals("text after the picture", 0, t[14]);
        // A picker with no title of its own is still built and drawn, on a page made as bb_search makes one.
        c_Article p = new c_Article().m_Article_new2(52, "Picker", " ", 24, 72, 492, 888, true);
        p.p_CreateBlock(16, "{\"items\":[{\"title\":\"x\"}]}", 0, 0, "");
        assertArrayEquals(new int[] {14, 16}, types(p));
        p.p_UpdateArticle(24, 72, 492, 888, true);
        bb_config.g_myArticle[bb_globals.g_ca] = p;
        host.frames(2);
        assertEquals(0xd7d7d7, rgb(p.m_x + 10, p.p_ScrollY() + p.m_articleBlock[1].m_blockY + 3));
    }
}
