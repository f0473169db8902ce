/*
 * Moves the outgoing article in slot g_ta and the incoming article in g_ca during a horizontal
 * slide. Directions 0 and 1 queue paired event codes on both articles, and direction 1 also pops
 * the last id from g_previousID. Every direction then updates both event lists and places each
 * article at its screen x plus its tween offset.
 */
package nhs.uk.myoscar;

class bb_transforms {
    public static int g_Slide(int t_direction) {
        int t_1 = t_direction;
        if (t_1 == 0) {
            bb_config.g_myArticle[bb_globals.g_ta].m_events.p_AddEvent(6, "", 0, false);
            bb_config.g_myArticle[bb_globals.g_ca].m_events.p_AddEvent(7, "", 0, false);
        } else if (t_1 == 1) {
            // Guards the pop so that an empty history is left untouched.
            if (bb_globals.g_previousID.p_Count() > 0) {
                bb_globals.g_previousID.p_RemoveLast();
            }
            bb_config.g_myArticle[bb_globals.g_ta].m_events.p_AddEvent(8, "", 0, false);
            bb_config.g_myArticle[bb_globals.g_ca].m_events.p_AddEvent(9, "", 0, false);
        }
        bb_config.g_myArticle[bb_globals.g_ca].m_events.p_Update();
        bb_config.g_myArticle[bb_globals.g_ta].m_events.p_Update();
        bb_config.g_myArticle[bb_globals.g_ca].m_tx = bb_config.g_myArticle[bb_globals.g_ca].m_events.m_tweenX;
        bb_config.g_myArticle[bb_globals.g_ta].m_tx = bb_config.g_myArticle[bb_globals.g_ta].m_events.m_tweenX;
        bb_config.g_myArticle[bb_globals.g_ca].m_x = bb_config.g_myArticle[bb_globals.g_ca].m_screenX + bb_config.g_myArticle[bb_globals.g_ca].m_tx;
        bb_config.g_myArticle[bb_globals.g_ta].m_x = bb_config.g_myArticle[bb_globals.g_ta].m_screenX + bb_config.g_myArticle[bb_globals.g_ta].m_tx;
        return 0;
    }
}
