package nhs.uk.myoscar;

class bb_fileStorage {
    public static String g_FixedFilePath(String t_path) {
        return bb_data.g_FixDataPath("monkey://external/" + t_path);
    }

    public static int g_EraseDirectory(String t_directory) {
        // The status starts at 1 and falls to 0 only when an exception is caught. The boolean that
        // g_DeleteDir returns does not change it.
        int t_errorStatus = 1;
        try {
            bb_filesystem.g_DeleteDir(g_FixedFilePath(t_directory), true);
        } catch (c_CustomException e) {
            t_errorStatus = 0;
        }
        return t_errorStatus;
    }

    public static int g_WriteFile(String t_directory, String t_fname, String t_fdata) {
        int t_errorStatus = 0;
        c_FileStream t_textFile;
        try {
            // The directory is created before the file is opened inside it. A null stream or a
            // caught exception returns 0 before anything is written.
            bb_filesystem.g_CreateDir(g_FixedFilePath(t_directory));
            String t_filename = g_FixedFilePath(t_directory + "/" + t_fname);
            t_textFile = new c_FileStream().m_FileStream_new(t_filename, "w");
            if (t_textFile == null) {
                return t_errorStatus;
            }
        } catch (c_CustomException e) {
            return t_errorStatus;
        }
        t_textFile.p_WriteString(t_fdata, "utf8");
        t_textFile.p_Close();
        return 1;
    }

    public static String g_ReadFile(String t_directory, String t_fname) {
        String t_raw;
        String t_raw2 = "";
        try {
            c_DataStream t_data1 = null;
            String t_filename = g_FixedFilePath(t_directory + "/" + t_fname);
            // A size of zero skips loading and the method returns "". Otherwise the whole buffer
            // is decoded as UTF-8.
            if (bb_filesystem.g_FileSize(t_filename) != 0) {
                t_data1 = new c_DataStream().m_DataStream_new(c_DataBuffer.m_Load(t_filename), 0);
            }
            if (t_data1 == null) {
                t_raw = "";
            } else {
                t_raw = t_data1.p_ReadString(t_data1.p_Length2(), "utf8");
            }
            t_raw2 = t_raw;
        } catch (c_CustomException e) {
        }
        return t_raw2;
    }

    public static int g_EraseFile(String t_directory, String t_fname) {
        int t_errorStatus = 0;
        try {
            bb_filesystem.g_DeleteFile(g_FixedFilePath(t_directory) + "/" + t_fname);
            t_errorStatus = 1;
        } catch (c_CustomException e) {
        }
        return t_errorStatus;
    }

    public static int g_CreateDirectory(String t_directory) {
        int t_errorStatus = 0;
        try {
            bb_filesystem.g_CreateDir(g_FixedFilePath(t_directory));
            t_errorStatus = 1;
        } catch (c_CustomException e) {
        }
        return t_errorStatus;
    }

    public static int g_GetFileSize(String t_directory, String t_fname) {
        String t_filename = g_FixedFilePath(t_directory + "/" + t_fname);
        // The size stays 0 when g_FileSize throws, so a failure reads the same as an empty file.
        int t_size = 0;
        try {
            t_size = bb_filesystem.g_FileSize(t_filename);
        } catch (c_CustomException e) {
        }
        return t_size;
    }
}
