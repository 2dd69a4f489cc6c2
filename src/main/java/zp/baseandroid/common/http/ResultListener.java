/*
 * Callback for a request's outcome, and whether to log the request.
 */
package zp.baseandroid.common.http;

public interface ResultListener {

    /**
     * 是否打印请求调试日志
     */
    boolean isDebug();

    /**
     * 请求结果只会回调一次
     */
    void onResult(ResponseBody2 result);

}
