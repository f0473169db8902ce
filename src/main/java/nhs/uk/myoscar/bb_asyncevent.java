/*
 * Keeps a stack of async event sources and polls each one in turn. g__current marks the source
 * being updated.
 */
package nhs.uk.myoscar;

class bb_asyncevent {
    static c_IAsyncEventSource g__current;
    static c_Stack2 g__sources;

    public static int g_UpdateAsyncEvents() {
        // While a source is updating, g__current is non-null, so a nested call returns without
        // polling.
        if (g__current == null) {
            // The index only advances when the current source was not removed during its update
            for (int t_i = 0; t_i < g__sources.p_Length2(); ) {
                g__current = g__sources.p_Get(t_i);
                g__current.p_UpdateAsyncEvents();
                if (g__current != null) {
                    t_i += 1;
                }
            }
            g__current = null;
        }
        return 0;
    }

    public static void g_AddAsyncEventSource(c_IAsyncEventSource t_source) {
        // Adding the same source twice raises an error instead of pushing a duplicate.
        if (g__sources.p_Contains2(t_source)) {
            bb_std_lang.error("Async event source is already active");
        }
        g__sources.p_Push4(t_source);
    }

    public static void g_RemoveAsyncEventSource(c_IAsyncEventSource t_source) {
        // Clearing g__current tells the update loop to re-read the same index rather than skip the
        // next source.
        if (t_source == g__current) {
            g__current = null;
        }
        g__sources.p_RemoveEach(t_source);
    }
}
