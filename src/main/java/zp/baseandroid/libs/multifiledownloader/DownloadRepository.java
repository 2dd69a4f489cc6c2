/*
 * Process-wide holder of download beans keyed by id, created once with double-checked locking on a
 * volatile field. Creating it also starts DownLoadService, which looks beans up here by id for
 * every state change.
 */
package zp.baseandroid.libs.multifiledownloader;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ConcurrentHashMap;

public class DownloadRepository<T extends DownloadBean> {

    private static volatile DownloadRepository instance;
    private final Context context;
    private ConcurrentHashMap<String, T> beans;

    /**
     * The context from the first getInstance call is kept for the life of the process; contexts
     * passed later are ignored.
     */
    private DownloadRepository(Context context) {
        this.context = context;
        context.startService(new Intent(context, DownLoadService.class));
        beans = new ConcurrentHashMap<>();
    }

    public static DownloadRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadRepository.class) {
                if (instance == null) {
                    instance = new DownloadRepository(context);
                }
            }
        }
        return instance;
    }

    public T getBean(String id) {
        return beans.get(id);
    }
}
