// Stand-in for the Alibaba Cloud push SDK (not served by any registry): the push channel of this
// device. There is no push server here: register makes a local device id, bindAccount and
// unbindAccount keep the alias that MessageReceiver checks pushes against.
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.UUID;

public class CloudPushService {
    private String deviceId;
    private String account;

    /**
     * Every call here succeeds at once and onFailed is never used, unlike the SDK, whose calls can
     * fail.
     */
    public void register(Context context, CommonCallback callback) {
        deviceId = UUID.randomUUID().toString().replace("-", "");
        callback.onSuccess(deviceId);
    }

    public void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        account = null;
        callback.onSuccess(null);
    }

    /** A push reaches a registered device; one sent to an alias only the device bound to it. */
    boolean accepts(String target) {
        return deviceId != null && (target == null || target.equals(account));
    }
}
