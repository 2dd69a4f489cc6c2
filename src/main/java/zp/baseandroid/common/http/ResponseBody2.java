/*
 * Result of one request: a code, a success flag, a message, the response's data value as JSON text
 * and a vid string. It is filled either from the parsed body or directly for failures.
 */
package zp.baseandroid.common.http;

public class ResponseBody2 {

    private int code;
    /**
     * Starts false, so a result never marked true reads as failed.
     */
    private Boolean success = false;
    private String msg;
    private String dataJson;
    private String vid;

    public int getCode() {
        return code;
    }

    public String getDataJson() {
        return dataJson;
    }

    public String getMsg() {
        // A null message is replaced by an empty string, so getMsg never returns null.
        if (msg == null)
            msg = "";
        return msg;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getVid() {
        return vid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public String toString() {
        return "ResponseBody{" +
                "code=" + code +
                ", success=" + success +
                ", msg='" + msg + '\'' +
                ", dataJson='" + dataJson + '\'' +
                ", vid='" + vid + '\'' +
                '}';
    }
}
