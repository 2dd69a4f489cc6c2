/*
 * Turns a path into a File whose parent directory exists, so callers can create or write the file
 * straight away.
 */
package zp.baseandroid.libs.multifiledownloader.utils;

import java.io.File;

public class FileUtils {

    /**
     * The file at path, with its parent directories created.
     */
    public static File getFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        // A bare file name has no parent, so the null check skips directory creation for it.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }
}
