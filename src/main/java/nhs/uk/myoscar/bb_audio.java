package nhs.uk.myoscar;

class bb_audio {
    static gxtkAudio g_device;

    /**
     * Replaces the shared device; bbInit resets it to null.
     */
    public static int g_SetAudioDevice(gxtkAudio t_dev) {
        g_device = t_dev;
        return 0;
    }
}
