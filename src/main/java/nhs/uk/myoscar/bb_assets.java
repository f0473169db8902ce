/*
 * Downloads and deletes cached content files. Downloads go through a new shared c_Assets built
 * from the asset list; deletions erase local copies.
 */
package nhs.uk.myoscar;

class bb_assets {
    public static int g_DownloadAssets(c_JsonArray t_assets, int t_assetSize) {
        bb_config.g_assetCache = new c_Assets().m_Assets_new(t_assets);
        bb_std_lang.print("DEVICE FREE SPACE:" + String.valueOf(bb_config.g_assetCache.p_CheckAvailableSpace()));
        // If the size exceeds free space, a message is shown and g_inputWaiting is set with the id
        // "error" instead of starting the download.
        if (t_assetSize > bb_config.g_assetCache.p_CheckAvailableSpace()) {
            NativeUINative.ShowMessageNative("Sorry there is not enough free space to download the content.", "", "OK");
            bb_globals.g_inputWaiting = true;
            bb_globals.g_inputId = "error";
        } else {
            bb_config.g_assetCache.p_DownloadAssets();
        }
        return 0;
    }
    public static int g_DeleteAssets(String[] t_deletedAssets) {
        String t_asset = "";
        // Each entry has its double quotes removed and its asset-address prefix replaced with
        // ".oscar/". It is then split at the last "/", so the asset address plus img/x.png erases
        // x.png from .oscar/img. Empty entries are skipped.
        for(int t_a = 0; t_a < bb_std_lang.length(t_deletedAssets); t_a = t_a + 1) {
            t_asset = bb_std_lang.replace(bb_std_lang.replace(t_deletedAssets[t_a], "\"", ""),bb_config.g_assetAddress, ".oscar/");
            if (t_asset.compareTo("") != 0) {
                bb_fileStorage.g_EraseFile(bb_std_lang.slice(t_asset,0, t_asset.lastIndexOf("/")), bb_std_lang.slice(t_asset, t_asset.lastIndexOf("/") + 1, t_asset.length()));
            }
        }
        return 0;
    }
}
