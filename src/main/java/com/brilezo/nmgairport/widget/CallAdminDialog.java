/*
 * Dialog with one icon and a close button. setServiceIcon swaps the icon's background between two
 * drawables, and the close button dismisses the dialog.
 */
package com.brilezo.nmgairport.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brilezo.nmgairport.R;

import zp.baseandroid.view.overlay.BaseDialog;

public class CallAdminDialog extends BaseDialog {

    public enum ServiceType {CANCEL, OPEN}

    private View closeButton;
    private ImageView iconView;

    public CallAdminDialog(Context context) {
        super(context, R.style.base_dialog);
        getWindow().setWindowAnimations(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_call_admin;
    }

    /**
     * Only CANCEL selects the cancel drawable; OPEN and null both take the other branch. iconView
     * is assigned in initViews, so this must run after it.
     */
    public void setServiceIcon(ServiceType type) {
        if (type == ServiceType.CANCEL) {
            iconView.setBackgroundResource(R.drawable.cancel_reser);
        } else {
            iconView.setBackgroundResource(R.drawable.open_server);
        }
    }

    @Override
    public void initViews() {
        iconView = findView(R.id.iv_image);
        closeButton = findView(R.id.btn_close);
        closeButton.setOnClickListener(view -> dismiss());
    }

}
