/*
 * A plain mutable record of one download; code reads and writes its public fields directly, with
 * no checks.
 */
package zp.baseandroid.libs.multifiledownloader;

import java.util.Map;

/**
 * One download: what to fetch, where to save it, and its progress. downloadState starts at -1
 * (never started); DownLoadService sets the others.
 */
public class DownloadBean {
    public String downId;
    public String url;
    public int downloadState = -1;
    public Map<String, String> headers;
    public long currentSize;
    public long totalSize;
    public String savePath;
}
