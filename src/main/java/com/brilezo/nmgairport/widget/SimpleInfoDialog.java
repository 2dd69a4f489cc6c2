/*
 * Single-message dialog with a close button. The constructor writes the text into the view found
 * in initViews and sets the content area to 85% of the screen width. Calling show() on it does
 * nothing, because show() is overridden with an empty body.
 */
package com.brilezo.nmgairport.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.brilezo.nmgairport.R;

import app.baseandroid.common.utils.AppUtils;
import zp.baseandroid.view.overlay.BaseDialog;

public class SimpleInfoDialog extends BaseDialog {

    private TextView infoText;
    private View contentLayout;
    private View closeButton;

    public SimpleInfoDialog(Context context, CharSequence info) {
        super(context);
        infoText.setText(info);
        adjustSize();
    }

    private void adjustSize() {
        setWindowPadding(0);

        DisplayMetrics metrics = AppUtils.getDisplayMetrics(context);
        // The cast truncates; for example, 720 pixels × 0.85 gives 612.
        int width = (int) (metrics.widthPixels * 0.85);
        contentLayout.getLayoutParams().width = width;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_info;
    }

    @Override
    public void initViews() {
        contentLayout = findView(R.id.dialog_content_layout);
        closeButton = findView(R.id.btn_close);
        infoText = findView(R.id.tv_info);
        closeButton.setOnClickListener(v -> dismiss());

    }

    @Override
    @Deprecated
    public void show() {
    }
}
