// Stands in for the Monkey X runtime: BBFileSystem, the natives of brl.filesystem.
// Every call but FixPath gets a path that bb_filesystem already passed through FixPath.
package nhs.uk.myoscar;

import java.io.File;
import java.io.IOException;

class BBFileSystem {
    static String FixPath(String path) {
        return BBGame.Game().PathToFilePath(path);
    }

    // Deletes an empty directory only.
    static boolean DeleteDir(String path) {
        File f = new File(path);
        return f.isDirectory() && f.delete();
    }

    // 0 none, 1 file, 2 directory.
    static int FileType(String path) {
        File f = new File(path);
        return f.isFile() ? 1 : f.isDirectory() ? 2 : 0;
    }

    static String[] LoadDir(String path) {
        String[] names = new File(path).list();
        return names != null ? names : bb_std_lang.emptyStringArray;
    }

    static boolean DeleteFile(String path) {
        File f = new File(path);
        return f.isFile() && f.delete();
    }

    // False when it exists already or its parent is missing.
    static boolean CreateDir(String path) {
        return new File(path).mkdir();
    }

    // 0 for a missing file.
    static int FileSize(String path) {
        return (int) new File(path).length();
    }

    static String RealPath(String path) {
        try {
            return new File(path).getCanonicalPath();
        } catch (IOException e) {
            return path;
        }
    }
}
