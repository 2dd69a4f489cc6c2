// Stand-in for the WeChat open SDK (not served by any registry): WeChat's answer to a request of
// the given type (5: pay); errCode 0 is success, -2 cancelled, other values failure.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
    private final int type;

    public BaseResp(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }
}
