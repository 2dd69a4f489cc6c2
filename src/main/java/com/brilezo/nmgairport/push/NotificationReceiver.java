/*
 * Starts MainActivity when this receiver gets its broadcast, marking the intent with a boolean
 * extra.
 */
package com.brilezo.nmgairport.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brilezo.nmgairport.activity.MainActivity;

/**
 * 点击通知: opens the app on the message list, through the flag MainActivity reads.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startActivity(new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("", true));
    }
}
