package nhs.uk.myoscar;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start and the rules of the libraries the app rests on, after the Activity started. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    Host host;

    @Before
    public void start() throws Exception {
        host = new Host().start();
    }

    @After
    public void stop() {
        host.stop();
    }

    static int count(Bitmap b, int x0, int y0, int x1, int y1, int rgb) {
        int n = 0;
        for (int y = y0; y < y1; y++)
            for (int x = x0; x < x1; x++) if ((b.getPixel(x, y) & 0xffffff) == rgb) n++;
        return n;
    }

    @Test
    public void startShowsHomeWithScreenSizes() throws Exception {
        assertEquals(540, bb_config.g_AppWidth);
        assertEquals(960, bb_config.g_AppHeight);
        // hdpi: 1.5 px per dp; grid 6; header AlignToGrid(4.5*10*1.5=67.5, 6) = 72.
        assertEquals(1.5f, bb_config.g_m, 0f);
        assertEquals(6f, bb_config.g_gridSize, 0f);
        assertEquals(72f, bb_config.g_headerH, 0f);
        assertEquals(72, bb_config.g_pt);
        assertEquals(24f, bb_config.g_pl, 0f);
        assertEquals(24f, bb_config.g_pr, 0f);
        assertEquals(24, bb_fonts.g_fontSize);
        assertEquals(6f, bb_config.g_b, 0f);
        assertNotNull(bb_fonts.g_h1Font);
        assertTrue(bb_fonts.g_pFont.p_GetTxtWidth("Health", false, 0) > 0);
        // Every glyph cell of every font's atlas, 32..255 and the extra one, lies inside its texture.
        for (c_GLFont f : new c_GLFont[] {bb_fonts.g_pFont, bb_fonts.g_h1Font, bb_fonts.g_h2Font, bb_fonts.g_h3Font,
                bb_fonts.g_h6Font, bb_fonts.g_imageFont, bb_fonts.g_linkFont})
            for (c_GLText t : f.m_glFont)
                for (int i = 0; t != null && i < GLTextNative.CHAR_CNT; i++)
                    assertTrue(i + " in " + t.textureSize, t.charRgn[i].x + t.charRgn[i].w <= t.textureSize && t.charRgn[i].y + t.charRgn[i].h <= t.textureSize);
        assertEquals(6, bb_globals.g_state);
        for (int i = 0; i < 600 && bb_globals.g_state != 1; i++) host.frames(1);
        assertEquals(1, bb_globals.g_state);
        host.frames(30);
        c_Article home = bb_config.g_myArticle[bb_globals.g_ca];
        assertEquals(1, home.m_id);
        assertTrue(bb_globals.g_home);
        c_Block title = home.m_articleBlock[0];
        assertEquals(14, title.m_type);

        Bitmap frame = BBAndroidGame.AndroidGame()._graphics.bitmap;
        assertEquals(540, frame.getWidth());
        int white = 0xffffff, cyan = 0x00a9ce, logo = 0x005eb8;
        // The home header: a white band with the (blue) logo in its middle, then the title bar.
        assertEquals(white, frame.getPixel(5, 5) & white);
        assertEquals(logo, frame.getPixel(270, 36) & white);
        assertTrue(count(frame, 0, 0, 540, 72, logo) > 500);
        assertEquals(0, count(frame, 0, 0, 540, 70, cyan));
        int top = (int) (home.p_ScrollY() + title.m_blockY), bottom = top + (int) title.m_blockHeight;
        assertTrue(top >= 72 && bottom > top + 40);
        assertEquals(cyan, frame.getPixel(2, top + 2) & white);
        // The title's white text on the bar, and dark body text below it.
        int band = 540 * (bottom - top - 4);
        int text = count(frame, 0, top + 2, 540, bottom - 2, white);
        assertTrue(text > 200 && text < band / 2);
        int dark = 0;
        for (int y = bottom; y < bottom + 80; y++)
            for (int x = 0; x < 540; x++) if (Color.red(frame.getPixel(x, y)) < 80) dark++;
        assertTrue(dark > 200);
    }

    static void jsonError(String text) {
        try {
            new c_JsonObject().m_JsonObject_new3(text);
            fail("parsed: " + text);
        } catch (c_JsonError e) {
        }
    }

    @Test
    public void jsonParsesAndWritesBack() {
        c_JsonObject o = new c_JsonObject().m_JsonObject_new3(
            " {\"s\":\"q\\\"\\\\\\/\\n\\u00e9\\u201A</h6>\\u0001\", \"b\" : [1,-2.5e3,{\"n\":null},[]],\"t\":true,\"f\":false,\"o\":{}}\n");
        assertEquals("q\"\\/\n\u00e9\u201a</h6>\u0001", o.p_GetString("s", ""));
        c_JsonArray b = (c_JsonArray) o.p_Get2("b", null);
        assertEquals(4, b.p_Length2());
        assertEquals(-2, o.p_GetInt("x", -2));
        assertEquals("-2.5e3", b.p_GetString2(1));
        assertSame(c_JsonNull.m__instance, ((c_JsonObject) b.p_Get(2)).p_Get2("n", null));
        assertEquals("true", o.p_GetString("t", ""));
        assertEquals("false", o.p_GetString("f", ""));
        String json = o.p_ToJson();
        assertEquals("{\"b\":[1,-2.5e3,{\"n\":null},[]],\"f\":false,\"o\":{},\"s\":\"q\\\"\\\\/\\n\u00e9\u201a</h6>\\u0001\",\"t\":true}", json);
        assertEquals(json, new c_JsonObject().m_JsonObject_new3(json).p_ToJson());
        // The search index reads h6 headings out of a page's written JSON.
        c_JsonObject page = new c_JsonObject().m_JsonObject_new3("{\"html\":\"<h6>fever</h6><p>x</p><h6>rash</h6>\"}");
        assertEquals("fever rash ", c_Structure.m_Index(page.p_ToJson()));
        for (String bad : new String[] {"", "[1]", "{\"a\":1} x", "{\"a\":01}", "{\"a\":\"\\x\"}", "{\"a\":\"open",
                "{\"a\" 1}", "{\"a\":1,}", "{\"a\":tru}", "{\"a\":\"\t\"}"}) jsonError(bad);
    }

    @Test
    public void wordWrapFitsTheWidth() {
        c_GLFont font = bb_fonts.g_pFont;
        int width = 200;
        String plain = "Call 123 when it is urgent but  not an emergency Supercalifragilisticexpialidocious and then some more words";
        String tagged = plain.replace("Call 123", "<b>Call</b> <c2>123</c2>").replace("urgent", "<i>urgent</i>");
        c_WordWrappedText w = new c_WordWrappedText().m_WordWrappedText_new();
        w.p_Font2(font);
        w.p_Width2(width);
        w.p_Text2(tagged + "\n" + plain);
        assertEquals(2, w.p_Lines());
        List<String> taggedLines = lines(w.p_GetLine(0), font, width), plainLines = lines(w.p_GetLine(1), font, width);
        assertTrue(plainLines.size() > 4);
        assertTrue(plainLines.contains("Supercalifragilisticexpialidocious"));
        List<String> stripped = new ArrayList<>();
        for (String l : taggedLines) stripped.add(c_GLFont.m_StripHTML(l));
        assertEquals(plainLines, stripped);
        assertEquals(w.p_WrappedLinesCount(), taggedLines.size() + plainLines.size());
    }

    // Checks the intervals of a wrapped line and returns their texts.
    static List<String> lines(c_TextLine line, c_GLFont font, int width) {
        String text = line.m_text;
        List<String> out = new ArrayList<>();
        int prev = 0, init = 0;
        c_Enumerator4 e = line.m_Intervals.m_contents.p_ObjectEnumerator();
        while (e.p_HasNext()) {
            c_TxtInterval i = e.p_NextObject();
            String s = text.substring(i.m_InitOffset, i.m_EndOffset);
            assertTrue(prev == 0 ? i.m_InitOffset == 0 : i.m_InitOffset > prev);
            assertEquals("", text.substring(prev, i.m_InitOffset).trim());
            assertFalse(s.isEmpty() || s.startsWith(" ") || s.endsWith(" "));
            assertTrue(i.m_EndOffset == text.length() || text.charAt(i.m_EndOffset) == ' ');
            assertTrue(s, !s.contains(" ") || font.p_GetTxtWidth(s, true, 0) <= width);
            // Greedy: the previous line could not take this line's first word.
            if (prev > 0) {
                String more = text.substring(init, i.m_InitOffset + s.split(" ")[0].length());
                assertTrue(more, font.p_GetTxtWidth(more, true, 0) > width);
            }
            init = i.m_InitOffset;
            out.add(s);
            prev = i.m_EndOffset;
        }
        assertEquals(text.length(), prev);
        return out;
    }

    @Test
    public void fileStorageRoundTrip() {
        assertEquals(1, bb_fileStorage.g_CreateDirectory("t"));
        assertEquals(1, bb_fileStorage.g_CreateDirectory("t/a"));
        assertEquals(1, bb_fileStorage.g_WriteFile("t/a/b", "f", "h\u00e9llo\u201a\u00ac"));
        assertTrue(Host.external("t/a/b/f").isFile());
        assertEquals("h\u00e9llo\u201a\u00ac", bb_fileStorage.g_ReadFile("t/a/b", "f"));
        assertEquals(11, bb_fileStorage.g_GetFileSize("t/a/b", "f"));
        assertEquals(1, bb_fileStorage.g_WriteFile("t/a/b", "f", "x"));
        assertEquals("x", bb_fileStorage.g_ReadFile("t/a/b", "f"));
        assertEquals("", bb_fileStorage.g_ReadFile("t/a/b", "missing"));
        assertEquals(0, bb_fileStorage.g_GetFileSize("t/a/b", "missing"));
        // The file can't be opened: it names a directory.
        assertEquals(0, bb_fileStorage.g_WriteFile("t", "a", "x"));
        assertEquals(1, bb_fileStorage.g_EraseFile("t/a/b", "f"));
        assertEquals(0, bb_fileStorage.g_GetFileSize("t/a/b", "f"));
        bb_fileStorage.g_WriteFile("t/a", "g", "y");
        bb_fileStorage.g_WriteFile("t/a/b", "h", "z");
        String t = bb_fileStorage.g_FixedFilePath("t");
        assertTrue(bb_filesystem.g_DeleteDir(t, true));
        assertEquals(0, bb_filesystem.g_FileType(t));
        assertTrue(bb_filesystem.g_DeleteDir(t, true));
    }

    @Test
    public void xmlParsesAndReportsErrors() {
        c_XMLError error = new c_XMLError().m_XMLError_new();
        assertNull(bb_xml.g_ParseXML("<a>\n  <b></a>", error, 1));
        assertTrue(error.m_error);
        assertEquals("XMLError: mismatched closing tag, expected </b> [line:2  column:6  offset:9]", error.p_ToString());
        for (String bad : new String[] {"", "<a b=1/>", "<a>", "<a/><b/>", "x<a/>"}) {
            assertNull(bad, bb_xml.g_ParseXML(bad, error, 1));
            assertTrue(bad, error.m_error);
        }
        c_XMLDoc doc = bb_xml.g_ParseXML("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!-- markers --><Markers>"
            + "<Marker lat=\"51.5\" LNG='-0.1' content='<b>A &amp; B</b>'/>\n<marker lat=\"52\">x &lt;y&gt; <![CDATA[<z>]]></marker><place/></Markers>", error, 1);
        assertFalse(error.m_error);
        assertEquals("", error.p_ToString());
        assertEquals("markers", doc.m_name);
        assertEquals("1.0", doc.m_version);
        assertEquals("UTF-8", doc.m_encoding);
        c_List5 children = doc.p_GetChildren(null);
        List<c_XMLNode> nodes = new ArrayList<>();
        for (c_Enumerator7 e = children.p_ObjectEnumerator(); e.p_HasNext(); ) nodes.add(e.p_NextObject());
        assertEquals(3, nodes.size());
        c_XMLNode first = nodes.get(0), second = nodes.get(1);
        assertEquals("marker", first.m_name);
        assertSame(doc, first.m_parent);
        assertEquals("51.5", first.p_GetAttribute("lat"));
        assertEquals("-0.1", first.p_GetAttribute("lng"));
        assertEquals("<b>A & B</b>", first.p_GetAttribute("content"));
        assertEquals("", first.p_GetAttribute("address"));
        assertEquals("x <y> <z>", second.m_value);
        c_List5 path = doc.m_paths.p_Get3("Markers/marker");
        assertSame(first, path.p_ObjectEnumerator().p_NextObject());
        assertSame(second, path.p_Last2());
    }
}
