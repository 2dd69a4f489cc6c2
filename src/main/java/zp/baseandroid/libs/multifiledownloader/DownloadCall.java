/*
 * Downloads one bean's url with OkHttp on a pool thread and writes the body to the bean's save
 * path, reporting through the owning service. performDownload builds the request with the bean's
 * headers and executes it synchronously. handleResponse streams the body in 2048-byte chunks,
 * updating currentSize and posting 2 after each chunk. cancel only sets a flag that the copy loop
 * checks before each write. The call ends by posting 4 on success, 5 on an HTTP or IO failure, or
 * -1 when cancelled.
 */
package zp.baseandroid.libs.multifiledownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import zp.baseandroid.libs.multifiledownloader.utils.FileUtils;

public class DownloadCall extends DownloadTask {
    private AtomicBoolean cancelled;
    private final DownLoadService service;
    private DownloadBean bean;
    private Call call;
    private OkHttpClient client;

    public DownloadCall(DownLoadService service, DownloadBean bean) {
        super("CommonDownloadCall--" + bean.downId);
        this.service = service;
        this.bean = bean;
        cancelled = new AtomicBoolean(false);
        // Each call builds its own client; the 5-second read timeout makes a stalled stream throw,
        // which ends as state 5.
        client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public void performDownload() {
        Request.Builder builder = new Request.Builder();
        builder.url(bean.url);
        // State 2 is written to the bean on this pool thread as well as posted, so the bean reads
        // as running before the handler runs.
        bean.downloadState = 2;
        service.sendStateMessage(bean.downId, 2);
        if (null != bean.headers) {
            for (String key : bean.headers.keySet()) {
                builder.addHeader(key, bean.headers.get(key));
            }
        }
        Request request = builder.build();
        call = client.newCall(request);
        try {
            // Blocks this pool thread until the response headers arrive; an IOException here, such
            // as a failed connection or a timeout, reports 5.
            Response response = call.execute();
            handleResponse(call, response);
        } catch (IOException e) {
            e.printStackTrace();
            service.sendStateMessage(bean.downId, 5);
        }
    }

    public void handleResponse(Call call, Response response) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        System.out.println("onResponse:" + response.code());
        // Non-2xx codes report 5 and close the response before any file is opened.
        if (!response.isSuccessful()) {
            System.out.println("request failed , response's code is : " + response.code());
            service.sendStateMessage(bean.downId, 5);
            response.close();
            return;
        }
        long total = 0;
        ResponseBody body = response.body();
        is = body.byteStream();

        bean.currentSize = 0;
        // contentLength is -1 when the server sends no length, so totalSize can be -1 while
        // currentSize grows.
        bean.totalSize = body.contentLength();
        try {
            File file = FileUtils.getFile(bean.savePath);

            // Truncates any existing file, so a restarted download begins again from byte 0.
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                // On cancellation the partial file stays on disk, and finally still closes both
                // streams.
                if (cancelled.get()) {
                    service.sendStateMessage(bean.downId, -1);
                    return;
                }
                fos.write(buf, 0, len);
                total += len;
                bean.currentSize = total;
                // One message per chunk: a 1 MB body posts at least 512 state-2 messages, more if
                // reads return short chunks.
                service.sendStateMessage(bean.downId, 2);
            }
            fos.flush();
            service.sendStateMessage(bean.downId, 4);
        } catch (Exception e) {
            e.printStackTrace();
            service.sendStateMessage(bean.downId, 5);
        } finally {
            try {
                response.body().close();
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cancel() {
        // removeTask calls this from the main thread; the AtomicBoolean makes the flag visible to
        // the pool thread running the copy loop.
        cancelled.set(true);
    }
}
