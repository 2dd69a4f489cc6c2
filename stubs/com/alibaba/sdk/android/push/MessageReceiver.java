// Stand-in for the Alibaba Cloud push SDK (not served by any registry): the receiver of pushes.
// A push is delivered on this machine by a broadcast of ACTION_NOTIFICATION or ACTION_MESSAGE with
// the extras EXTRA_TITLE, EXTRA_SUMMARY and, for a push to an alias, EXTRA_ACCOUNT; every extra
// goes into the notification's extra map.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION = "com.alibaba.sdk.android.push.NOTIFICATION";
    public static final String ACTION_MESSAGE = "com.alibaba.sdk.android.push.MESSAGE";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_ACCOUNT = "account";

    @Override
    public void onReceive(Context context, Intent intent) {
        CloudPushService service = PushServiceFactory.getCloudPushService();
        if (service == null || !service.accepts(intent.getStringExtra(EXTRA_ACCOUNT))) {
            return;
        }
        String title = intent.getStringExtra(EXTRA_TITLE);
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            onMessage(context, new CPushMessage(title));
        } else if (ACTION_NOTIFICATION.equals(intent.getAction())) {
            Map<String, String> extraMap = new HashMap<>();
            Bundle extras = intent.getExtras();
            for (String key : extras.keySet()) {
                extraMap.put(key, String.valueOf(extras.get(key)));
            }
            onNotification(context, title, intent.getStringExtra(EXTRA_SUMMARY), extraMap);
        }
    }

    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }

    public void onMessage(Context context, CPushMessage message) {
    }

    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }
}
