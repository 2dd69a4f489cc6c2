/*
 * Sends form POST requests and turns each outcome into a ResponseBody2 passed to a ResultListener.
 * post hands the request to HttpRequests with a string callback: a network error becomes a failure
 * result with the net_error text, and a response body goes through parseResponse. Each started
 * call is remembered so cancelAll can cancel them together. When the listener asks for debug, the
 * request is also written out as a URL and logged.
 */
package zp.baseandroid.common.http;

import android.content.Context;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import app.baseandroid.common.base.AppConfig;
import zp.baseandroid.R;
import app.baseandroid.common.utils.JsonUtils;
import app.baseandroid.common.utils.EventBroadcaster;
import app.baseandroid.common.utils.StringUtils;
import zp.baseandroid.debug.DebugLogger;
import zp.baseandroid.debug.DebugPackage;

public class HttpRequester {

    private Context context;
    /**
     * Calls are added by post and removed only by cancelAll.
     */
    private List<RequestCall> pendingCalls;

    private HttpRequester(Context context) {
        this.context = context;
        pendingCalls = new ArrayList<>();
    }

    public static HttpRequester create(Context context) {
        return new HttpRequester(context);
    }

    private ResponseBody2 parseResponse(String body) {
        EventBroadcaster.broadcast("onSuccess:" + body);
        // An empty body is reported as a failure with the same fixed code that deliverError uses.
        if (StringUtils.isEmpty(body)) {
            ResponseBody2 rb = new ResponseBody2();
            rb.setCode(-20170620);
            rb.setSuccess(false);
            rb.setMsg(context.getString(R.string.net_error));
            return rb;
        }
        ResponseBody2 rb = JsonUtils.fromJson(ResponseBody2.class, body);
        // The raw data value is kept as JSON text in dataJson for the caller to parse into its own
        // type.
        String data = JsonUtils.extractValue(body, "data").toString();
        if (!StringUtils.isEmpty(data)) {
            rb.setDataJson(data);
        }
        return rb;
    }

    /**
     * Builds a result without a body and hands it to the listener, if there is one.
     */
    private static void deliver(int code, boolean success, String msg, ResultListener listener) {
        ResponseBody2 rb = new ResponseBody2();
        rb.setCode(code);
        rb.setSuccess(success);
        rb.setMsg(msg);
        if (listener != null) {
            listener.onResult(rb);
        }
    }

    private static void deliverError(String msg, ResultListener listener) {
        deliver(-20170620, false, msg, listener);
    }

    public void cancelAll() {
        for (RequestCall call : pendingCalls) {
            if (call != null) {
                call.cancel();
            }
        }
        pendingCalls.clear();
    }

    public void post(String api, Map<String, String> params, final ResultListener listener) {

        if (params == null) {
            // Null params fall back to the shared defaults from AppConfig.
            params = AppConfig.getInstance().getParams();
        }
        RequestCall call = HttpRequests.post(api, params, new StringCallback() {

            @Override
            public synchronized void onError(Call call, Exception e, int id) {
                if (AppConfig.debugEnabled) {
                    System.out.println("onError:");
                    e.printStackTrace();
                }
                //宽泛处理
                deliverError(context.getString(R.string.net_error), listener);
            }

            public synchronized void handleResponse(String body, int id) {
                ResponseBody2 rb = parseResponse(body);
                if (listener != null) {
                    listener.onResult(rb);
                }
            }

            @Override
            public void onResponse(String body, int id) {
                handleResponse(body, id);
            }
        });
        // A null call means building or executing threw in HttpRequests, so the failure is
        // delivered at once, before post returns.
        if (call == null) {
            deliverError(context.getString(R.string.net_error), listener);
        } else {
            pendingCalls.add(call);
        }

        /////////////////////////////////////////////////////// for debug net
        if (listener != null && listener.isDebug()) {

            StringBuilder visableUrl = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    String key = param.getKey();
                    if (StringUtils.isEmpty(key)) {
                        continue;
                    }
                    String val = param.getValue();
                    val = StringUtils.isEmpty(val) ? "" : val;
                    visableUrl.append(key + "=" + val + "&");
                }
            }
            // The trailing & is dropped: params a=1 and an empty b give api?a=1&b=.
            String fullReqUrl = api + "?" + (visableUrl.length() > 0 ? visableUrl.substring(0, visableUrl.length() - 1) : "");
            EventBroadcaster.broadcast(fullReqUrl);

            // Turns the debug logger on globally and points it at the configured server before
            // logging.
            DebugLogger.enabled = true;
            DebugLogger.host = AppConfig.serverAddress;
            DebugLogger.log(new DebugPackage(fullReqUrl, AppConfig.getInstance().getSoftName(), DebugPackage.LogLevel.LOG_INFO));
        }
    }
}
