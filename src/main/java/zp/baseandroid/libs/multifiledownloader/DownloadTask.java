/*
 * Base for a download unit run on a pool thread: run renames the thread with the task id for the
 * length of performDownload, and subclasses supply the download itself and a cancel hook.
 */
package zp.baseandroid.libs.multifiledownloader;

abstract class DownloadTask implements Runnable {

    protected final String taskId;

    DownloadTask(String taskId) {
        this.taskId = taskId;
    }

    /**
     * 实现下载细节,只会在线程池中调用.
     */
    protected abstract void performDownload();

    /**
     * 取消下载，该方法回在其他线程中调用
     * 在这里，一般来说需要中断下载线程
     */
    protected abstract void cancel();

    @Override
    public final void run() {
        String name = Thread.currentThread().getName();
        Thread.currentThread().setName(taskId + " --- " + name);
        try {
            performDownload();
        } finally {
            // Restored in finally so the pooled thread gets its own name back even if
            // performDownload throws.
            Thread.currentThread().setName(name);
        }
    }
}
