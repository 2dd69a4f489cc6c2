/*
 * Holds the download limit in one shared instance; maxTaskCount starts at 3 and no method here
 * changes it.
 */
package zp.baseandroid.libs.multifiledownloader.utils;

public class DownloadConfig {
    private static final DownloadConfig instance = new DownloadConfig();
    private int maxTaskCount = 3;

    public static DownloadConfig getInstance() {
        return instance;
    }

    /**
     * How many downloads may run at once.
     */
    public int getMaxTaskCount() {
        return maxTaskCount;
    }
}
