/*
 * An Android service that runs downloads by id, with a cap on how many run at once. onStartCommand
 * reads an action intent and adds, toggles or removes tasks. startDownload either records a
 * DownloadCall in taskMap and submits it to the pool, or parks the id in pendingQueue. Every state
 * change, whether from this class or from running calls, is posted to a main-looper Handler. That
 * Handler updates the bean's downloadState, informs DownloadNotifier, and on an ending state frees
 * the slot and starts the next queued id.
 */
package zp.baseandroid.libs.multifiledownloader;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;

import app.baseandroid.common.utils.StringUtils;
import zp.baseandroid.libs.multifiledownloader.notifier.DownloadNotifier;
import zp.baseandroid.libs.multifiledownloader.utils.DownloadConfig;

public class DownLoadService<T extends DownloadBean> extends Service {

    /**
     * Selects the branch in onStartCommand; any value other than AddTask and RemoveTask, null
     * included, takes the RemoveAll path.
     */
    public enum DownloadType {AddTask, RemoveTask, RemoveAll}

    private DownloadExecutor downloadExecutor;
    /**
     * Running calls keyed by download id; its size is what startDownload compares with the
     * configured maximum.
     */
    private ConcurrentHashMap<String, DownloadTask> taskMap;
    /**
     * Ids waiting for a free slot, started first-in first-out by the handler.
     */
    private LinkedBlockingDeque<String> pendingQueue;

    private ThreadPoolExecutor threadPool;

    private DownloadRepository<T> repository;

    private String tag = getClass().getName();

    public DownLoadService() {
        Log.e(tag, "DownLoadService");
        downloadExecutor = new DownloadExecutor();
        threadPool = new DownloadExecutor().getPool();
        taskMap = new ConcurrentHashMap<>();
        pendingQueue = new LinkedBlockingDeque<>();
        // Runs on the main looper, so notifier callbacks happen on the main thread whichever pool
        // thread posted the state.
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Each message carries the id in obj and the state in what, as built by
                // sendStateMessage.
                String id = (String) msg.obj;

                T downloadBean = repository.getBean(id);

                int state = msg.what;

                // 任务结束(3/4/5)或被移除(7)时释放位置，并启动等待队列中的下一个任务
                switch (state) {
                    case 3:
                    case 4:
                    case 5:
                    case 7:

                        // A removal is reported to the bean as -1, which dispatchTask treats as
                        // startable again.
                        if (state == 7) {
                            state = -1;
                        }

                        // Example with a cap of 2: A and B run and C is queued; when A reports 4,
                        // A leaves taskMap and C is polled and started in the freed slot.
                        taskMap.remove(id);
                        String next = pendingQueue.poll();
                        if (!StringUtils.isEmpty(next)) {
                            startDownload(next);
                        }
                        break;
                }

                // The slot bookkeeping above runs even for ids the repository returns no bean for;
                // only the bean update is skipped.
                if (null == downloadBean) return;

                downloadBean.downloadState = state;
                DownloadNotifier.getInstance().notifyChanged(downloadBean);
            }
        };

        repository = DownloadRepository.getInstance(this);

    }

    /**
     * At the cap the id is queued and state 1 is reported. Otherwise the call is put in taskMap
     * before it is submitted, so removeTask can always find a running task. An id that already
     * runs is not started again.
     */
    private void startDownload(String id) {
        T bean = repository.getBean(id);
        System.out.print("checkDownloadable mTaskMap size:" + taskMap.size() + "\t");
        if (taskMap.size() >= DownloadConfig.getInstance().getMaxTaskCount()) {
            System.out.println("offer");
            pendingQueue.offer(id);
            sendStateMessage(id, 1);
        } else {
            System.out.println("retry download");
            DownloadCall downloadCall = new DownloadCall(this, bean);
            if (taskMap.putIfAbsent(id, downloadCall) == null) {
                threadPool.execute(downloadCall);
            }
        }
    }


    /**
     * Both cancel and stop end in removeTask, so queued and running tasks are dropped the same way
     * and reported as 7.
     */
    private void cancelTask(String id) {
        removeTask(id);
    }

    private void stopTask(String id) {
        removeTask(id);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        // Drops state messages still queued at destruction.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            // A null intent, as on a sticky restart, throws here and falls through the catch to
            // the default result.
            String action = intent.getAction();
            if (!"zp.baseandroid.libs.multifiledownloader.ACTION_DOWNLOAD_SERVICE".equals(action)) {
                return super.onStartCommand(intent, flags, startId);
            }
            DownloadType type = (DownloadType) intent.getSerializableExtra("key_download_type");
            String downId = intent.getStringExtra("key_download_id");
            if (type == DownloadType.AddTask) {
                dispatchTask(downId);
            } else if (type == DownloadType.RemoveTask) {
                removeTask(downId);
            } else {
                // Each running id is removed and posts 7. pendingQueue is cleared before those
                // messages are handled on this same main thread, so their poll finds nothing to
                // start.
                for (String id : taskMap.keySet()) {
                    removeTask(id);
                }
                pendingQueue.clear();
            }
            // Asks the system to recreate the service if its process is killed.
            return START_STICKY;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private Handler mainHandler;

    /**
     * Works as a toggle on the bean's current state: -1, 3 and 5 start it, queued 1 or running 2
     * remove it, 4 re-posts 4, and 6 or anything else does nothing. An unknown id gives a null
     * bean and throws, which onStartCommand catches.
     */
    public void dispatchTask(String id) {
        T bean = repository.getBean(id);
        int state = bean.downloadState;
        switch (state) {
            case -1:
            case 3:
            case 5:
                startDownload(id);
                break;
            case 1:
                cancelTask(id);
                break;
            case 2:
                stopTask(id);
                break;
            case 4:
                sendStateMessage(id, 4);
                break;
            case 6:
            default:
                break;
        }
    }

    /**
     * Callable from pool threads; messages are handled later on the main thread in the order they
     * were posted.
     */
    public void sendStateMessage(String id, int state) {
        Message msg = mainHandler.obtainMessage();
        msg.obj = id;
        msg.what = state;
        mainHandler.sendMessage(msg);
    }

    /**
     * A running task leaves taskMap and is only flagged as cancelled; the call notices the flag at
     * its next chunk and posts -1. A queued id is simply dropped. In every case 7 follows, which
     * makes the handler start the next queued id, even when the id was neither running nor queued.
     */
    public void removeTask(String id) {
        try {
            DownloadTask task = taskMap.remove(id);
            if (null != task) {
                task.cancel();
            } else {
                pendingQueue.remove(id);
            }
            sendStateMessage(id, 7);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
