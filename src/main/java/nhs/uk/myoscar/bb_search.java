/*
 * Runs the in-app search. g_OpenSearch slides a search input in and puts a new results article
 * into the current slot. g_UpdateSearch rebuilds that article's blocks from the site index, and
 * g_CloseSearch slides the input back out. g_ui.m_searchState (0 or 1) guards both toggles, so
 * repeated calls do nothing. g_searchEnterPressed carries an Enter press from closing to the next
 * opening.
 */
package nhs.uk.myoscar;

class bb_search {
    public static int g_CloseSearch() {
        if (bb_config.g_ui.m_searchState == 1) {
            bb_input.g_DisableKeyboard();
            bb_config.g_ui.m_searchInput.m_keyboard = false;
            // Copies the Enter press into the global before the input is discarded below, so a
            // later reopen on the results page can keep the existing results.
            if (bb_config.g_ui.m_searchInput.m_enterPressed) {
                bb_globals.g_searchEnterPressed = true;
                bb_config.g_ui.m_searchInput.m_enterPressed = false;
            }
            bb_config.g_ui.m_buttons[0].m_Enabled = true;
            bb_config.g_ui.m_searchInput = null;
            bb_config.g_ui.m_searchState = 0;
            // Animates from 0 toward the app width less button 1's width, the opposite way to the
            // opening tween.
            bb_config.g_ui.m_searchTween = new c_Tween().m_Tween_new(c_Tween.m_Cubic.m_EaseOut, 0.0f, (bb_config.g_AppWidth - bb_config.g_ui.m_buttons[1].m_w), 500);
            bb_config.g_ui.m_searchTween.p_Start();
        }
        return 0;
    }

    public static int g_OpenSearch(int t_direction) {
        if (bb_config.g_ui.m_searchState == 0) {
            // While a web view is active, queues events 5 and 12 on the current article before the
            // search takes over.
            if (bb_webviews.g_webViewState != 0) {
                bb_config.g_myArticle[bb_globals.g_ca].m_events.p_AddEvent(5, "", 0, false);
                bb_config.g_myArticle[bb_globals.g_ca].m_events.p_AddEvent(12, "", 0, false);
            }
            bb_layout.g_CloseMenu();
            bb_input.g_EnableKeyboard();
            // 99999999 is the id of the search results article
            if (bb_globals.g_searchEnterPressed && bb_config.g_myArticle[bb_globals.g_ca].m_id == 99999999) {
                t_direction = 2;
                bb_globals.g_searchEnterPressed = false;
            }
            // Direction 0 starts a blank search and pushes the current article id onto
            // g_previousID. Directions 1 and 2 put the last search text into the new input and
            // then clear g_searchText. Other values create no input here.
            int t_1 = t_direction;
            if (t_1 == 0) {
                bb_config.g_ui.m_searchInput = new c_SimpleInput().m_SimpleInput_new("", bb_config.g_pl + (bb_config.g_ui.m_buttons[1].m_w * 2.0f), (bb_config.g_headerH / 2.0f) - (bb_fonts.g_pFont.p_GetFontHeight(true) / 2.0f), bb_colours.g_cInputText);
                bb_config.g_ui.m_searchText = "";
                bb_globals.g_searchText = "";
                bb_globals.g_previousID.p_AddLast6(bb_config.g_myArticle[bb_globals.g_ca].m_id);
            } else if (t_1 == 1 || t_1 == 2) {
                bb_config.g_ui.m_searchInput = new c_SimpleInput().m_SimpleInput_new(bb_globals.g_searchText, bb_config.g_pl + (bb_config.g_ui.m_buttons[1].m_w * 2.0f), (bb_config.g_headerH / 2.0f) - (bb_fonts.g_pFont.p_GetFontHeight(true) / 2.0f), bb_colours.g_cInputText);
                bb_config.g_ui.m_searchText = bb_globals.g_searchText;
                bb_globals.g_searchText = "";
            }
            bb_config.g_ui.m_buttons[0].m_Enabled = false;
            bb_config.g_ui.m_searchState = 1;
            bb_config.g_ui.m_searchTween = new c_Tween().m_Tween_new(c_Tween.m_Cubic.m_EaseOut, (float) bb_config.g_AppWidth, 0.0f, 500);
            bb_config.g_ui.m_searchTween.p_Start();
            bb_config.g_ui.m_searchInput.m_keyboard = true;
            // With direction 2 the existing results article stays and no slide runs. Otherwise the
            // current article moves to the g_ta slot, and a new empty results article sized to the
            // padded screen area takes g_ca before sliding.
            if (t_direction != 2) {
                bb_config.g_myArticle[bb_globals.g_ta] = bb_config.g_myArticle[bb_globals.g_ca];
                bb_config.g_myArticle[bb_globals.g_ca] = new c_Article().m_Article_new2(99999999, "Search Results", " ", (int) bb_config.g_pl, bb_config.g_pt, (int) ((((float) bb_config.g_AppWidth) - bb_config.g_pl) - bb_config.g_pr), (int) bb_functions.g_AlignToGrid(bb_config.g_AppHeight - bb_config.g_pt - bb_config.g_pb, bb_config.g_b), true);
                bb_transforms.g_Slide(t_direction);
            }
        }
        return 0;
    }

    public static int g_UpdateSearch() {
        int t_results = 0;
        // Empties the block array so each call rebuilds the list from scratch, heading first.
        bb_config.g_myArticle[bb_globals.g_ca].m_articleBlock = (c_Block[]) bb_std_lang.resize(bb_config.g_myArticle[bb_globals.g_ca].m_articleBlock, 0, c_Block.class);
        bb_config.g_myArticle[bb_globals.g_ca].p_CreateBlock(14, "<c5>Search Results</c5>", 0, 0, "");
        // Needs three or more characters, so for "ab" only the heading is shown.
        if (bb_globals.g_searchText.length() > 2) {
            c_Enumerator2 t_entries = bb_index.g_siteIndex.p_ObjectEnumerator();
            // stop once more than 100 matches have been listed
            while (t_results <= 100 && t_entries.p_HasNext()) {
                String t_entry = t_entries.p_NextObject();
                // The entry is lower-cased before the substring test, while g_searchText is
                // compared as stored.
                if (t_entry.toLowerCase().indexOf(bb_globals.g_searchText) != -1) {
                    // Removes the longer span patterns before the bare escaped quote, since
                    // stripping the quote first would leave them unmatchable. Each match becomes a
                    // type 6 block.
                    bb_config.g_myArticle[bb_globals.g_ca].p_CreateBlock(6, bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(t_entry, "<span class=\\\"", ""), "\\\">", ""), "\\\"", ""), 0, 0, "");
                    t_results++;
                }
            }
        }
        bb_config.g_myArticle[bb_globals.g_ca].p_UpdateArticle((int) bb_config.g_pl, bb_config.g_pt, (int) ((((float) bb_config.g_AppWidth) - bb_config.g_pl) - bb_config.g_pr), (int) bb_functions.g_AlignToGrid(bb_config.g_AppHeight - bb_config.g_pt - bb_config.g_pb, bb_config.g_b), true);
        return 0;
    }
}
