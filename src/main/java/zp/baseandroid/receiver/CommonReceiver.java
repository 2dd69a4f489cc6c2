/*
 * Adapts an Android BroadcastReceiver to ReceiverCallback: each broadcast is forwarded to the
 * callback given at construction.
 */
package zp.baseandroid.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands every broadcast it receives to its callback, with the intent's action.
 */
public class CommonReceiver extends BroadcastReceiver {
    private final ReceiverCallback callback;

    public CommonReceiver(ReceiverCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is passed on its own, so callbacks can switch on it without reading the
        // intent first.
        callback.onReceive(intent.getAction(), intent);
    }
}
