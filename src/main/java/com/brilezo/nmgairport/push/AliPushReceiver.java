/*
 * Turns each push notification from the push SDK into a locally built system notification and
 * tells the home screen to reload its list. The other callbacks do nothing, except onMessage,
 * which only prints the message title.
 */
package com.brilezo.nmgairport.push;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.activity.MsgListActivity;
import com.brilezo.nmgairport.fragment.HomeFragment;

import java.util.Map;

/**
 * 阿里云推送消息
 */
public class AliPushReceiver extends MessageReceiver {
    @Override
    public void onNotification(Context context, String title, String summary,
                               Map<String, String> extraMap) {
        // The notification is built here rather than by the SDK, so what a tap does depends on
        // NotificationHelper's content intent.
        NotificationHelper.showNotification(context, R.drawable.icon_notification, title, summary, MsgListActivity.class);
        //发送一个广播，通知列表刷新数据
        context.sendBroadcast(new Intent(HomeFragment.refreshAction));
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    /**
     * 通知被删除回调
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
    }

    /**
     * 推送消息回调
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // Only writes to standard output; a pass-through message produces neither a notification
        // nor a list refresh.
        System.out.println("onMessage:" + cPushMessage.getTitle());
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

}
