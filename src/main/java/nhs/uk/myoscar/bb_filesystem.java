/*
 * Wraps BBFileSystem calls, passing each path through BBFileSystem.FixPath first, and builds a
 * recursive directory delete from those wrappers.
 */
package nhs.uk.myoscar;

class bb_filesystem {
    public static String g_FixPath(String t_path) {
        return BBFileSystem.FixPath(t_path);
    }

    public static boolean g__DeleteDir(String t_path) {
        return BBFileSystem.DeleteDir(g_FixPath(t_path));
    }

    public static int g_FileType(String t_path) {
        return BBFileSystem.FileType(g_FixPath(t_path));
    }

    public static String[] g__LoadDir(String t_path) {
        return BBFileSystem.LoadDir(g_FixPath(t_path));
    }

    public static boolean g_DeleteFile(String t_path) {
        return BBFileSystem.DeleteFile(g_FixPath(t_path));
    }

    /**
     * With t_recursive true, deletion runs depth first. A missing path counts as success and a
     * plain file as failure. For a directory, each entry is deleted before the emptied directory
     * is removed without recursion. Joined paths stay unfixed and each wrapper fixes them.
     */
    public static boolean g_DeleteDir(String t_path, boolean t_recursive) {
        if (!t_recursive) {
            return g__DeleteDir(t_path);
        }
        // File type 0: nothing there, 1: plain file, 2: directory
        int t_1 = g_FileType(t_path);
        if (t_1 != 0) {
            if (t_1 != 1) {
                String[] t_files = g__LoadDir(t_path);
                for (int t_i = 0; t_i < bb_std_lang.length(t_files); t_i++) {
                    String t_p = t_files[t_i];
                    String t_fpath = t_path + "/" + t_p;
                    if (g_FileType(t_fpath) == 2) {
                        // The first entry that fails to delete stops the walk with false. Entries
                        // deleted before it stay deleted.
                        if (!g_DeleteDir(t_fpath, true)) {
                            return false;
                        }
                    } else if (!g_DeleteFile(t_fpath)) {
                        return false;
                    }
                }
                return g_DeleteDir(t_path, false);
            }
            return false;
        }
        return true;
    }

    public static boolean g_CreateDir(String t_path) {
        return BBFileSystem.CreateDir(g_FixPath(t_path));
    }

    public static int g_FileSize(String t_path) {
        return BBFileSystem.FileSize(g_FixPath(t_path));
    }

    public static String g_RealPath(String t_path) {
        return BBFileSystem.RealPath(g_FixPath(t_path));
    }
}
