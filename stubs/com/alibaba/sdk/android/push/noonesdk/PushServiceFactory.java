// Stand-in for the Alibaba Cloud push SDK (not served by any registry): holds the process's
// CloudPushService, made anew by init as at process start.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static CloudPushService service;

    public static void init(Context context) {
        // Each init drops any earlier service, together with its device id and bound alias.
        service = new CloudPushService();
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }
}
