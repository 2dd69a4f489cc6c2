/*
 * Supplies a lazily built thread pool for download calls. The pool has no core threads and no
 * upper bound, and hands each task straight to a thread through a SynchronousQueue. Every
 * submitted call therefore starts at once on an idle or new thread, and idle threads exit after 60
 * seconds. The concurrent-download cap comes from the service's taskMap check.
 */
package zp.baseandroid.libs.multifiledownloader;

import android.support.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import zp.baseandroid.libs.multifiledownloader.utils.DownloadConfig;

public class DownloadExecutor {
    private ThreadPoolExecutor pool;
    private final Deque<DownloadTask> waitingTasks = new ArrayDeque<>();
    private final Deque<DownloadTask> runningTasks = new ArrayDeque<>();

    private int maxTasks;

    public DownloadExecutor() {
        maxTasks = DownloadConfig.getInstance().getMaxTaskCount();
    }

    /**
     * Every thread gets the same name, which DownloadTask.run prefixes with the task id while a
     * download runs.
     */
    private static ThreadFactory newThreadFactory(final String name, final boolean daemon) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable runnable) {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(daemon);
                return thread;
            }
        };
    }

    /**
     * Synchronized so that concurrent first calls on one instance build a single pool; each
     * DownloadExecutor instance has its own pool.
     */
    public synchronized ThreadPoolExecutor getPool() {
        if (pool == null) {
            pool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), newThreadFactory("downLoad executors", false));
            pool.allowCoreThreadTimeOut(true);
        }
        return pool;
    }
}
