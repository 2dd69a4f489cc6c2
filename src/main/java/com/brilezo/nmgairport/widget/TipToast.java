/*
 * Builds a toast from a custom layout, with a fixed info icon and the given text. showToast is the
 * short-duration shortcut that creates the toast and shows it at once.
 */
package com.brilezo.nmgairport.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.baseandroid.common.utils.AppUtils;
import com.brilezo.nmgairport.R;

public class TipToast extends Toast {
    protected TipToast() {
        super(null);
    }

    public static Toast createToast(Context context, CharSequence tipText, int duration) {
        // A plain Toast is created, not a TipToast, so the result carries only the custom view,
        // gravity and duration set below.
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.toast_layout, null);
        ImageView image = view.findViewById(R.id.tips_process_image);
        image.setImageResource(R.drawable.tips_info_icon);
        TextView textView = view.findViewById(R.id.tips_info_text);

        textView.setText(tipText);
        toast.setView(view);
        // The toast is centred vertically, then shifted down by 120 dp converted to pixels for
        // this screen.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, AppUtils.dpToPxInt(120f, context));
        toast.setDuration(duration);
        return toast;
    }

    public static void showToast(Context context, CharSequence msg) {
        Toast toast = TipToast.createToast(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

}
