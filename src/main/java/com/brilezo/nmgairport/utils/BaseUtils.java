package com.brilezo.nmgairport.utils;

import android.app.Activity;
import android.app.Dialog;

import com.brilezo.nmgairport.widget.TipsDialog;

public class BaseUtils {
    protected Activity activity;
    protected ApiClient requester;
    private TipsDialog progressDialog;

    public BaseUtils(Activity activity, ApiClient requester) {
        this.activity = activity;
        this.requester = requester;
    }

    protected void dismissProgress() {
        dismissDialog(progressDialog);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Null-safe; only a dialog that is currently showing is dismissed.
     */
    protected void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void showProgress(String msg) {
        showProgressDialog(true, msg);
    }

    /**
     * When show is false, no dialog is shown at all. A dialog that belongs to an earlier
     * activity is replaced, because setActivity may have switched the host.
     */
    protected void showProgressDialog(boolean show, String msg) {
        if (!show) return;
        if (progressDialog == null || progressDialog.getActivity() != activity) {
            progressDialog = new TipsDialog(activity);
        }
        progressDialog.show();
        progressDialog.setMessage(msg);
    }

    protected void showToast(String msg) {
        ToastUtils.showToast(activity, msg);
    }
}
