/*
 * Alert-style dialog with a title, a message and two buttons, whose button row can be swapped for
 * a progress bar with a percentage label. The constructor fills the title and content from fields
 * assigned in initViews, then centres the content text and widens the content area to 85% of the
 * screen. Setting either button brings the button row back and hides the progress row.
 * showProgress does the reverse and resets the bar to 0. Until setRightButton replaces its
 * listener, the right button simply dismisses the dialog.
 */
package com.brilezo.nmgairport.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilezo.nmgairport.R;

import app.baseandroid.common.utils.AppUtils;
import zp.baseandroid.view.overlay.BaseDialog;

public class InfoDialog extends BaseDialog {

    private TextView titleText;
    private TextView contentText;

    private ProgressBar progressBar;
    private TextView progressText;
    private View progressLayout;
    private View buttonLayout;
    private TextView leftButton;
    private View buttonSplit;
    private TextView rightButton;
    private View contentLayout;
    private View closeButton;

    public InfoDialog(Context context, String title, CharSequence content) {
        super(context);

        titleText.setText(title);
        contentText.setText(content);
        adjustSize();
    }

    private void adjustSize() {
        setWindowPadding(0);
        setContentGravity(Gravity.CENTER);

        DisplayMetrics metrics = AppUtils.getDisplayMetrics(context);
        // The cast truncates toward zero; for example, a 1080-pixel-wide screen gives a 918-pixel
        // content width.
        int width = (int) (metrics.widthPixels * 0.85);
        contentLayout.getLayoutParams().width = width;
    }

    @Override
    public int getLayoutId() {
        return R.layout.show_info_dialog_layout;
    }

    public void setContentGravity(int gravity) {
        contentText.setGravity(gravity);
    }

    public void setLeftButton(int colorRes, String text, View.OnClickListener onClickListener) {
        // colorRes is a colour resource id and is resolved to a colour value before use. Calling
        // this also switches the bottom area from the progress row back to the buttons.
        int color = com.handmark.pulltorefresh.library.swipe.ResourceCompat.getColor(getContext(), colorRes);
        setProgressVisible(false);
        leftButton.setTextColor(color);
        leftButton.setText(text);
        leftButton.setOnClickListener(onClickListener);
    }

    public void setLeftButton(String text, View.OnClickListener onClickListener) {
        setLeftButton(R.color.color_blue, text, onClickListener);
    }

    /**
     * The two rows are mutually exclusive: true shows progress and hides the buttons, and false
     * does the opposite.
     */
    public void setProgressVisible(boolean visible) {
        buttonLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        progressLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initViews() {
        closeButton = findView(R.id.dialog_right_close);
        titleText = (TextView) getView(R.id.dialog_title);
        contentText = (TextView) getView(R.id.dialog_content);
        progressBar = (ProgressBar) getView(R.id.dialog_progress);
        progressText = (TextView) getView(R.id.dialog_progress_text);
        progressLayout = getView(R.id.dialog_progress_lyt);
        buttonLayout = getView(R.id.dialog_btn_lyt);
        leftButton = (TextView) getView(R.id.dialog_btn_left);
        buttonSplit = getView(R.id.dialog_btn_split);
        rightButton = (TextView) getView(R.id.dialog_btn_right);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        contentLayout = getView(R.id.dialog_content_layout);
    }

    /**
     * Overridden with an empty body, so calling show() on this dialog has no effect.
     */
    @Override
    @Deprecated
    public void show() {
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // The label is the fixed prefix followed by the raw value and a percent sign, so 42 ends
        // in 42%.
        progressText.setText("正在升级:" + progress + "%");
    }

    public void setRightButton(int colorRes, String text, View.OnClickListener onClickListener) {
        int color = com.handmark.pulltorefresh.library.swipe.ResourceCompat.getColor(getContext(), colorRes);
        setProgressVisible(false);
        rightButton.setTextColor(color);
        rightButton.setText(text);
        rightButton.setOnClickListener(onClickListener);
    }

    public void setRightButton(String text, View.OnClickListener onClickListener) {
        setRightButton(R.color.color_blue, text, onClickListener);
    }

    public void showProgress() {
        setProgressVisible(true);
        setProgress(0);
    }
}
