/*
 * Receives a broadcast's action together with the intent that carried it.
 */
package zp.baseandroid.receiver;

import android.content.Intent;

public interface ReceiverCallback {
    void onReceive(String action, Intent intent);
}
