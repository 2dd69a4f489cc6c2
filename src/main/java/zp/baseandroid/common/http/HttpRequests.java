/*
 * Builds and starts HTTP requests through OkHttpUtils: form POSTs with a response callback and GET
 * downloads with a file callback. Both paths prefix a scheme when it is missing, add every header
 * from AppConfig and copy the params. They return the started call, or null if building or
 * execution threw.
 */
package zp.baseandroid.common.http;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import app.baseandroid.common.base.AppConfig;
import app.baseandroid.common.utils.StringUtils;

public class HttpRequests {

    /**
     * Keys that StringUtils counts as empty are skipped, and such values are sent as empty
     * strings.
     */
    private static PostFormBuilder buildPost(String api, Map<String, String> params) {
        api = normalizeUrl(api);
        PostFormBuilder builder = OkHttpUtils.post().url(api);
        applyHeaders(builder);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                String key = param.getKey();
                if (StringUtils.isEmpty(key)) {
                    continue;
                }
                String val = param.getValue();
                val = StringUtils.isEmpty(val) ? "" : val;
                builder.addParams(key, val);
            }
        }
        return builder;
    }

    public static RequestCall post(String api, Map<String, String> params, Callback callback) {
        PostFormBuilder builder = buildPost(api, params);
        RequestCall requestCall = null;
        try {
            requestCall = builder.build();
            // Connection timeout of 40 × 1000 ms, that is 40 seconds, set on this call before it
            // starts.
            requestCall.connTimeOut(40 * 1000);
            requestCall.execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one thrown by execute, yields null; HttpRequester treats
            // null as a failed request.
            requestCall = null;
        }
        return requestCall;
    }

    public static RequestCall download(String url, Map<String, String> params, FileCallBack callback) {
        RequestCall requestCall = null;
        try {
            GetBuilder builder = buildGet(normalizeUrl(url), params);
            applyHeaders(builder);
            requestCall = builder.build();
            requestCall.execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
            requestCall = null;
        }
        return requestCall;
    }

    public static String normalizeUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        return url.startsWith("http") ? url : "http://" + url;
    }

    private static void applyHeaders(OkHttpRequestBuilder builder) {
        AppConfig appConfig = AppConfig.getInstance();
        // With no AppConfig instance no headers are added; when one exists, getHeaders must not
        // return null.
        if (appConfig != null) {
            Map<String, String> headers = appConfig.getHeaders();
            for (String header : headers.keySet()) {
                builder.addHeader(header, headers.get(header));
            }
        }
    }

    private static GetBuilder buildGet(String api, Map<String, String> params) {
        api = normalizeUrl(api);
        GetBuilder builder = OkHttpUtils.get().url(api);
        applyHeaders(builder);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                String key = param.getKey();
                if (StringUtils.isEmpty(key)) {
                    continue;
                }
                String val = param.getValue();
                val = StringUtils.isEmpty(val) ? "" : val;
                builder.addParams(key, val);
            }
        }
        return builder;
    }

}
