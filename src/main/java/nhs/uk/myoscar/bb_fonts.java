/*
 * Builds the body, heading, image and link fonts and keeps them in static fields for other code to
 * draw with. g_SetFontSize derives a base unit, bb_config.g_b, from bb_config.g_gridSize and
 * stores it back in bb_config. It then sizes each font from that unit, sets baselines and line
 * spacing, and writes the link icon heights into bb_config. Each call replaces the fonts it
 * builds.
 */
package nhs.uk.myoscar;

class bb_fonts {
    /**
     * The requested size is compared with this value to choose the grid step.
     */
    static int g_fontSize;
    static int g_fontChange;
    static c_GLFont g_pFont;
    static c_GLFont g_h1Font;
    static c_GLFont g_h2Font;
    static c_GLFont g_h3Font;
    static c_GLFont g_imageFont;
    static c_GLFont g_linkFont;
    static int g_fontIncrement;
    static c_GLFont g_h6Font;
    static String g_FontName;

    public static int g_SetFontSize(int t_size) {
        g_pFont = null;
        g_h1Font = null;
        g_h2Font = null;
        g_h3Font = null;
        g_imageFont = null;
        g_linkFont = null;
        float t_fontScale = bb_config.g_m;
        bb_config.g_b = bb_config.g_gridSize;
        // The requested size only chooses a step relative to g_fontSize. A smaller size takes one
        // off the grid size, a larger one adds one, and an equal size keeps it.
        if (t_size < g_fontSize) {
            bb_config.g_b = bb_config.g_gridSize - 1.0f;
        }
        if (t_size > g_fontSize) {
            bb_config.g_b = bb_config.g_gridSize + 1.0f;
        }
        // Each size is a multiple of g_b scaled to 80 percent, or 75 for links, and is passed to
        // g_Clamp2 with 11 and the full multiple. With g_b at 10, the body font gets 40 with
        // bounds 11 and 50. The h6 size uses 5 times g_b but an upper bound of 6 times.
        float t_pFontSize = bb_math.g_Clamp2((5.0f * bb_config.g_b) / 100.0f * 80.0f, 11.0f, 5.0f * bb_config.g_b);
        float t_h1FontSize = bb_math.g_Clamp2((8.0f * bb_config.g_b) / 100.0f * 80.0f, 11.0f, 8.0f * bb_config.g_b);
        float t_h2FontSize = bb_math.g_Clamp2((7.0f * bb_config.g_b) / 100.0f * 80.0f, 11.0f, 7.0f * bb_config.g_b);
        float t_h3FontSize = bb_math.g_Clamp2((6.0f * bb_config.g_b) / 100.0f * 80.0f, 11.0f, 6.0f * bb_config.g_b);
        float t_h6FontSize = bb_math.g_Clamp2((5.0f * bb_config.g_b) / 100.0f * 80.0f, 11.0f, 6.0f * bb_config.g_b);
        float t_linkFontSize = bb_math.g_Clamp2((6.0f * bb_config.g_b) / 100.0f * 75.0f, 11.0f, 6.0f * bb_config.g_b);
        g_pFont = new c_GLFont().m_GLFont_new("fonts/" + g_FontName + "-Regular", (int) t_pFontSize, 2, 6, true, true, false);
        g_h1Font = new c_GLFont().m_GLFont_new("fonts/" + g_FontName + "-Bold", (int) t_h1FontSize, 2, 6, false, false, true);
        g_h2Font = new c_GLFont().m_GLFont_new("fonts/" + g_FontName + "-Bold", (int) t_h2FontSize, 2, 6, false, false, true);
        g_h3Font = new c_GLFont().m_GLFont_new("fonts/" + g_FontName + "-Bold", (int) t_h3FontSize, 2, 6, false, false, true);
        g_h6Font = new c_GLFont().m_GLFont_new("fonts/" + g_FontName + "-Bold", (int) t_h6FontSize, 2, 6, false, false, true);
        // This size comes straight from t_size less 3, not from g_b.
        g_imageFont = new c_GLFont().m_GLFont_new("fonts/" + g_FontName + "-Regular", t_size - 3, 2, 6, false, false, false);
        g_linkFont = new c_GLFont().m_GLFont_new("fonts/" + g_FontName + "-Regular", (int) t_linkFontSize, 2, 6, false, false, false);
        // Baseline offsets scale with bb_config.g_m. Line spacing uses g_b, except h1, which uses
        // 1.5 times g_b, and the image font, which uses half.
        g_pFont.p_SetBaseLine(1.0f * t_fontScale, false);
        g_pFont.p_SetLineSpace(bb_config.g_b, false);
        g_h1Font.p_SetBaseLine(4.0f * t_fontScale, false);
        g_h1Font.p_SetLineSpace(bb_config.g_b * 1.5f, false);
        g_h2Font.p_SetBaseLine(-1.0f * t_fontScale, false);
        g_h2Font.p_SetLineSpace(bb_config.g_b, false);
        g_h3Font.p_SetBaseLine(2.0f * t_fontScale, false);
        g_h3Font.p_SetLineSpace(bb_config.g_b, false);
        g_h6Font.p_SetBaseLine(2.0f * t_fontScale, false);
        g_h6Font.p_SetLineSpace(bb_config.g_b, false);
        g_linkFont.p_SetBaseLine((-1.5f) * t_fontScale, false);
        g_linkFont.p_SetLineSpace(bb_config.g_b, false);
        g_imageFont.p_SetBaseLine(0.0f * t_fontScale, false);
        g_imageFont.p_SetLineSpace(bb_config.g_b / 2.0f, false);
        // The widths these calls measure are discarded.
        g_pFont.p_GetTxtWidth("INIT", false, 0);
        g_h1Font.p_GetTxtWidth("INIT", false, 0);
        g_h2Font.p_GetTxtWidth("INIT", false, 0);
        g_h3Font.p_GetTxtWidth("INIT", false, 0);
        g_h6Font.p_GetTxtWidth("INIT", false, 0);
        g_imageFont.p_GetTxtWidth("INIT", false, 0);
        g_linkFont.p_GetTxtWidth("INIT", false, 0);
        // With g_b at 10, the three link icon heights become 60, 80 and 110.
        bb_config.g_linkIconHeight[0] = (int) (bb_config.g_b * 6.0f);
        bb_config.g_linkIconHeight[1] = (int) (bb_config.g_b * 8.0f);
        bb_config.g_linkIconHeight[2] = (int) (bb_config.g_b * 11.0f);
        return 0;
    }
}
