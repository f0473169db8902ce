package nhs.uk.myoscar;

// Reserves a slot in the image cache for an image and later loads the
// cached image file into that slot.
class c_CacheManager implements c_IOnLoadImageComplete
{
    // Fields
    int m_imageNumber = 0;
    String m_address = "";
    
    // Methods
    public final c_CacheManager m_CacheManager_new(String address) {
        // The slot is the old last one, as c_Block computes it: the cache starts with one empty
        // slot, and each image takes the slot that the one before it added. For example, with a
        // length of 3, the slot is 2 here and the cache grows to 4 on the next line.
        this.m_imageNumber = bb_std_lang.length(bb_imageCaching.g_imageCache) - 1;
        bb_imageCaching.g_imageCache = (c_Image[]) bb_std_lang.resize(bb_imageCaching.g_imageCache, bb_std_lang.length(bb_imageCaching.g_imageCache) + 1, c_Image.class);
        // Stores the address with the asset host replaced by the local ".oscar/" folder, so that
        // the image loads from the device.
        this.m_address = bb_std_lang.replace(address, bb_config.g_assetAddress, ".oscar/");
        return this;
    }
    
    public final c_CacheManager m_CacheManager_new2() {
        return this;
    }
    
    public static String m_FixedFilePath(String url)
    {
        return bb_data.g_FixDataPath("monkey://external/" + url);
    }    
    
    /**
     * Loads the cached file into the reserved slot, first removing any "#cache" marker from the
     * path. It always returns 0.
     */
    public final int p_LoadCache() {
        // Load an image into a pre-defined item in the image cache

        bb_imageCaching.g_imageCache[this.m_imageNumber] = bb_graphics.g_LoadImage(m_FixedFilePath(bb_std_lang.replace(this.m_address, "#cache", "")), 1, c_Image.m_DefaultFlags);
        return 0;
    }
}
