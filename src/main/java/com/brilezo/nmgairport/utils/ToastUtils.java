/*
 * Shows app toasts one at a time: a new message cancels the previous toast held in a static field,
 * and empty messages are ignored.
 */
package com.brilezo.nmgairport.utils;

import android.content.Context;
import android.widget.Toast;

import com.brilezo.nmgairport.widget.TipToast;

import app.baseandroid.common.utils.StringUtils;

public class ToastUtils {

    private static Toast toast;

    public static void showToast(Context context, String message) {
        if (StringUtils.isEmpty(message)) {
            return;
        }
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message, int duration) {
        if (StringUtils.isEmpty(message)) {
            return;
        }
        if (toast != null) {
            // Cancelling first means rapid calls replace the visible toast instead of queueing
            // behind it.
            toast.cancel();
        }
        toast = TipToast.createToast(context, message, duration);
        toast.show();
    }

}
