/*
 * Small tips dialog showing an icon and a message, which keeps the activity it was created with
 * for getActivity. If the layout's icon is an animation, initViews starts it so it plays as soon
 * as the dialog is built.
 */
package com.brilezo.nmgairport.widget;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilezo.nmgairport.R;

import zp.baseandroid.view.overlay.BaseDialog;

public class TipsDialog extends BaseDialog {

    private ImageView iconView;
    private TextView messageText;

    private Activity activity;

    public TipsDialog(Activity activity) {
        super(activity, R.style.tips_dialog);

        getWindow().setWindowAnimations(0);

        this.activity=activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tips;
    }

    public void setContent(int icon, String message) {
        // Only positive resource ids replace the icon. setMessage passes -1, so the existing icon,
        // animated or not, is kept.
        if (icon > 0) {
            iconView.setImageResource(icon);
        }
        messageText.setText(message);
    }

    public void setMessage(String message){
        setContent(-1, message);
    }

    @Override
    public void initViews() {
        iconView = (ImageView) getView(R.id.tips_process_image);
        messageText = (TextView) getView(R.id.tips_info_text);

        if (iconView.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) iconView.getDrawable()).start();
        }
    }

    public Activity getActivity() {
        return activity;
    }
}
