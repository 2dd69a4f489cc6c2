/*
 * Builds and posts one high-priority system notification; a tap on it sends a broadcast to
 * NotificationReceiver. On Android 8.0 and later, a channel is registered before every post and
 * the builder is tied to that channel; older versions use the builder without a channel. Every
 * post uses notification id 0, so a new notification replaces the one still shown.
 */
package com.brilezo.nmgairport.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.brilezo.nmgairport.R;

/**
 * 通知栏UI助手类
 */
public class NotificationHelper {
    /**
     * 显示通知
     *
     * @param context context
     * @param iconID  状态栏内的小图标
     * @param title   标题
     * @param message 消息
     */
    public static <T extends Activity> void showNotification(
            final Context context,
            final int iconID,
            final String title,
            final String message,
            final Class<T> activityClass) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon);

        //点击通知时发送广播
        Intent intent = new Intent(context, NotificationReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse the same PendingIntent
        // and update it, rather than create a separate one per notification.
        PendingIntent notifyPendingIntent = PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder;
        // Channels exist only from API 26, and on those versions a notification posted without a
        // valid channel is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //O 8.0或以上创建频道
            String id = "007";
            String name = "重要消息";
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context, id);
        } else {
            //noinspection deprecation
            builder = new NotificationCompat.Builder(context);
        }
        // On 8.0 and later the channel's IMPORTANCE_HIGH governs how prominently this appears, and
        // setPriority only takes effect on older versions; setAutoCancel removes the notification
        // once it is tapped.
        builder.setContentTitle(title) //标题
                .setContentText(message) //详细内容
                .setSmallIcon(iconID) //状态栏内的小图标
                .setLargeIcon(largeIcon)//下拉显示的大图标
                .setWhen(System.currentTimeMillis())//通知时间
                .setContentIntent(notifyPendingIntent)
                .setPriority(Notification.PRIORITY_MAX)//最高的优先级
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setAutoCancel(true);
        //通过builder.build()方法生成Notification对象,并发送通知,id=0
        Notification notification = builder.build();
        builder.setPublicVersion(notification);
        manager.notify(0, notification);
    }
}
