/*
 * Wraps an HttpRequester bound to one Activity and adds session handling to every POST. A 401
 * reply triggers one token refresh and a single replay of the original request. A 402 reply or a
 * failed refresh logs the user out and routes them to the login screen. Callers get one onResult:
 * the first reply, the replayed reply, or an auth-expired reply whose code is forced to 402. The
 * class also downloads an update package after asking for storage permission.
 */
package com.brilezo.nmgairport.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.activity.LoginActivity;
import com.brilezo.nmgairport.activity.MainActivity;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.entity.LoginData;
import com.brilezo.nmgairport.widget.TipToast;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import app.baseandroid.common.utils.AppUtils;
import app.baseandroid.common.utils.JsonUtils;
import app.baseandroid.common.utils.PreferenceStore;
import app.baseandroid.common.utils.StorageUtils;
import app.baseandroid.common.utils.StringUtils;
import app.baseandroid.common.utils.XIntent;
import zp.baseandroid.common.http.HttpRequester;
import zp.baseandroid.common.http.HttpRequests;
import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;

public class ApiClient {

    private Activity activity;
    private HttpRequester httpClient;

    private ApiClient(Activity activity) {
        String host = SystemConfig.defaultBaseUrl;
        String port = String.valueOf(80);
        Pattern pattern = Pattern.compile("http[s]?://([\\w.]+):?(\\d+)?");
        Matcher matcher = pattern.matcher(host);
        if (matcher.find()) {
            host = matcher.group(1);
            String groupPort = matcher.group(2);
            if (!StringUtils.isEmpty(groupPort)) {
                port = groupPort;
            }
        }
        // These are JVM-wide system properties, so they apply to the whole process, not only to
        // this client.
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", port);

        this.activity = activity;
        this.httpClient = HttpRequester.create(activity);
    }

    public static ApiClient create(Activity activity) {
        return new ApiClient(activity);
    }

    private void handleAuthExpired(ResultListener listener, ResponseBody2 response) {
        AccountUtils.logout(activity);
        // The code is forced to 402 so callers see one expired-session code even when the refresh
        // call failed with a different code.
        response.setCode(402);
        MainActivity instance = MainActivity.instance;
        if (instance != null) {
            instance.selectTab(0);
        }
        TipToast.showToast(activity, "登录信息已失效，请重新登录");
        XIntent.create().launch(activity, LoginActivity.class);
        activity.sendBroadcast(new Intent(LoginActivity.loginInvalidAction));
        // The message is blanked so that caller-side toasts add nothing, since
        // ToastUtils.showToast returns early on empty text.
        response.setMsg("");
        listener.onResult(response);
    }

    public HttpRequester getHttpClient() {
        return httpClient;
    }

    public void request(ServiceParameters path, Map<String, String> params, ResultListener listener) {
        httpClient.post(path.toString(), params, new ResultListener() {

            @Override
            public void onResult(ResponseBody2 response) {
                // Only failed replies are inspected; any successful reply goes straight to the
                // caller.
                if (!response.getSuccess()) {
                    if (response.getCode() == 401) {
                        // The refresh is attempted once per 401, and its own reply is not routed
                        // through this interceptor.
                        httpClient.post(ServiceParameters.REFRESH_TOKEN.toString(), SystemConfig.tokenParams(), new ResultListener() {
                            @Override
                            public void onResult(ResponseBody2 refreshResponse) {
                                if (refreshResponse.getSuccess()) {
                                    // The refreshed LoginData is saved to the same "userinfo"
                                    // store that AccountUtils reads and clears.
                                    PreferenceStore.open(activity, "userinfo").saveFields(
                                            JsonUtils.fromJson(LoginData.class, refreshResponse.getDataJson()));
                                    // The replay uses the caller's listener directly, so a second
                                    // 401 reaches the caller instead of starting another refresh.
                                    httpClient.post(path.toString(), params, listener);
                                } else {
                                    handleAuthExpired(listener, refreshResponse);
                                }
                            }

                            @Override
                            public boolean isDebug() {
                                return false;
                            }
                        });
                        // This return stops the original 401 reply from also reaching the caller.
                        return;
                    }
                    if (response.getCode() == 402) {
                        handleAuthExpired(listener, response);
                        return;
                    }
                }

                listener.onResult(response);
            }

            @Override
            public boolean isDebug() {
                return false;
            }

        });
    }

    public void downloadFile(String url, DownloadCallback<File> callback) {
        // Storage permission is requested first, and the answer arrives asynchronously, so this
        // method returns before any download starts.
        new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        String dest = StorageUtils.getApkPath("");
                        File destFile = new File(dest, "update.apk");
                        // Any older update.apk is removed so the download writes a fresh file
                        // under the same name.
                        if (destFile.exists()) {
                            destFile.delete();
                        }
                        // Progress, completion and errors are forwarded to the callback, which may
                        // be null.
                        HttpRequests.download(url, null, new FileCallBack(dest, "update.apk") {

                            public void onDownloaded(File downloadFile, int id) {

                                AppUtils.getFileMd5(downloadFile);
                                if (callback != null) {
                                    callback.onSuccess(downloadFile);
                                }
                            }

                            public void inProgress(float progress, long total, int id) {
                                if (callback != null) {
                                    callback.onProgress(progress, total);
                                }
                            }

                            public void onError(Call call, Exception e, int id) {
                                if (e != null) {
                                    e.printStackTrace();
                                }
                                if (callback != null) {
                                    // State 1 is used both for download errors and for a denied
                                    // permission.
                                    callback.onFailure(1, "下载更新包出错!");
                                }
                            }

                            @Override
                            public void onResponse(File response, int id) {
                                // Success is funnelled through onDownloaded so the callback fires
                                // from one place.
                                onDownloaded(response, id);
                            }
                        });
                    } else {
                        if (callback != null) {
                            callback.onFailure(1, activity.getString(R.string.system_sdcard_error));
                        }
                    }
                });
    }

    /**
     * The no-op defaults let callers override only the events they need.
     */
    public static abstract class DownloadCallback<T> {
        public void onSuccess(T data) {
        }

        public void onProgress(float progress, long total) {
        }

        public void onFailure(int state, String msg) {
        }
    }
}
