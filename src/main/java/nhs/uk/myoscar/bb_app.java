/*
 * Holds the shared game handle, the cached device size and the display mode list, and forwards
 * update-rate, state, timing, URL, file and date calls to g__game. g_ValidateDeviceWindow
 * refreshes the size that g_DeviceWidth and g_DeviceHeight return. g_EnumDisplayModes builds a
 * list of modes with duplicates removed.
 */
package nhs.uk.myoscar;

class bb_app {
    static int g__updateRate;
    static c_App g__app;
    static c_GameDelegate g__delegate;
    static BBGame g__game;
    static int g__devWidth;
    static int g__devHeight;
    static c_DisplayMode[] g__displayModes;
    static c_DisplayMode g__desktopMode;

    /**
     * Returns early when the size has not changed, so p_OnResize runs only on a real change. When
     * notifying, g__app must be non-null.
     */
    public static void g_ValidateDeviceWindow(boolean t_notifyApp) {
        int t_w = g__game.GetDeviceWidth();
        int t_h = g__game.GetDeviceHeight();
        if (t_w == g__devWidth && t_h == g__devHeight) {
            return;
        }
        g__devWidth = t_w;
        g__devHeight = t_h;
        if (t_notifyApp) {
            g__app.p_OnResize();
        }
    }

    public static int g_DeviceWidth() {
        return g__devWidth;
    }

    public static int g_DeviceHeight() {
        return g__devHeight;
    }

    /**
     * Removes duplicate sizes by packing the width above the low 16 bits. For example, 1920x1080
     * becomes 1920<<16 | 1080 = 125830200. The first occurrence of each size is kept, in order.
     * The desktop mode falls back to the cached device size, which is 0x0 until
     * g_ValidateDeviceWindow has run.
     */
    public static void g_EnumDisplayModes() {
        BBDisplayMode[] t_modes = g__game.GetDisplayModes();
        c_IntMap t_mmap = new c_IntMap().m_IntMap_new();
        c_Stack t_mstack = new c_Stack().m_Stack_new();
        for (int t_i = 0; t_i < bb_std_lang.length(t_modes); t_i = t_i + 1) {
            int t_w = t_modes[t_i].width;
            int t_h = t_modes[t_i].height;
            int t_size = t_w << 16 | t_h;
            if (t_mmap.p_Contains(t_size)) {
                continue;
            }
            c_DisplayMode t_mode = new c_DisplayMode().m_DisplayMode_new(t_modes[t_i].width, t_modes[t_i].height);
            t_mmap.p_Insert(t_size, t_mode);
            t_mstack.p_Push(t_mode);
        }
        g__displayModes = t_mstack.p_ToArray();
        BBDisplayMode t_mode2 = g__game.GetDesktopMode();
        if (t_mode2 != null) {
            g__desktopMode = new c_DisplayMode().m_DisplayMode_new(t_mode2.width, t_mode2.height);
        } else {
            g__desktopMode = new c_DisplayMode().m_DisplayMode_new(g_DeviceWidth(), g_DeviceHeight());
        }
    }

    /**
     * Stops by raising the runtime error with an empty message.
     */
    public static void g_EndApp() {
        bb_std_lang.error("");
    }

    public static void g_SetUpdateRate(int t_hertz) {
        g__updateRate = t_hertz;
        g__game.SetUpdateRate(t_hertz);
    }

    public static void g_SaveState(String t_state) {
        g__game.SaveState(t_state);
    }

    public static String g_LoadState() {
        return g__game.LoadState();
    }

    public static int g_Millisecs() {
        return g__game.Millisecs();
    }

    public static void g_OpenUrl(String t_url) {
        g__game.OpenUrl(t_url);
    }

    public static String g_LoadString(String t_path) {
        // The path is first passed through g_FixDataPath, so a bare relative name resolves under
        // the data prefix.
        return g__game.LoadString(bb_data.g_FixDataPath(t_path));
    }

    public static void g_GetDate(int[] t_date) {
        g__game.GetDate(t_date);
    }

    /**
     * Fills a new seven-element array through g_GetDate and returns it.
     */
    public static int[] g_GetDate2() {
        int[] t_date = new int[]{0, 0, 0, 0, 0, 0, 0};
        g_GetDate(t_date);
        return t_date;
    }
}
