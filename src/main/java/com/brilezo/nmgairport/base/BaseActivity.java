/*
 * Base class for the app's screens. onCreate sets a data-binding layout, builds the title-bar
 * helper and adds the activity to ActivityStack. It then creates an ApiClient and RxPermissions,
 * and only after that calls the subclass's initView and initData. Helper methods show one reused
 * loading dialog, send broadcasts and register receivers. onDestroy unregisters those receivers,
 * cancels pending HTTP calls and removes the activity from the stack.
 */
package com.brilezo.nmgairport.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.activity.LoginActivity;
import com.brilezo.nmgairport.utils.ApiClient;
import com.brilezo.nmgairport.utils.ToastUtils;
import com.brilezo.nmgairport.utils.toolbar.ToolbarHelper;
import com.brilezo.nmgairport.widget.TipsDialog;

import java.util.ArrayList;
import java.util.List;

import app.baseandroid.common.utils.ActivityStack;
import zp.baseandroid.receiver.CommonReceiver;
import zp.baseandroid.receiver.ReceiverCallback;

/**
 * V is the binding class generated for the subclass's layout.
 */
public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity {
    protected V binding;
    /**
     * Evaluated per instance, so it holds the concrete subclass's simple name.
     */
    protected final String className = getClass().getSimpleName();
    protected ToolbarHelper titleBar;
    protected RxPermissions rxPermissions;
    protected ApiClient apiClient;
    /**
     * Set true in onResume and back to false only in onDestroy.
     */
    private boolean resumed = false;
    /**
     * Created on the first showLoading call and reused afterwards, so one activity has at most one
     * loading dialog.
     */
    private TipsDialog loadingDialog;
    /**
     * Every receiver added through registerActionReceiver, kept so that onDestroy can unregister
     * each one.
     */
    private List<CommonReceiver> receivers = new ArrayList<>();

    /**
     * Broadcasting this action finishes every live activity that called registerFinishReceiver.
     */
    public static String FINISH_ACTION = "com.brilezo.nmgairport.ACTION_ACT_FINISH";

    protected abstract void initView();

    protected abstract void initData();

    protected void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * The parent of tv_ey_title is cast to Toolbar, so placing that view in any other parent
     * throws ClassCastException. A layout without the view still gets a helper, with null root and
     * title.
     */
    private void initTitleBar() {
        //获取自定义标题栏
        TextView tvTitle = findViewById(R.id.tv_ey_title);
        Toolbar root = null;
        if (tvTitle != null) {
            root = (Toolbar) tvTitle.getParent();
        }
        titleBar = new ToolbarHelper(this, root, tvTitle);
    }

    protected void initBinding() {
        int layoutId = getLayoutId();
        // When getLayoutId returns 0 or less, no content view is set, binding stays null and
        // titleBar is never created.
        if (layoutId <= 0) {
            return;
        }
        binding = DataBindingUtil.setContentView(this, layoutId);
        // Must follow setContentView, because findViewById only finds views once the layout is
        // attached.
        initTitleBar();
    }

    protected String textOf(EditText et) {
        return textOf((TextView) et);
    }

    protected String textOf(TextView tv) {
        // Leading and trailing whitespace is removed, so a blank field gives "".
        return tv.getText().toString().trim();
    }


    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This order lets initView use binding, titleBar, apiClient and rxPermissions, since all
        // of them exist before it runs.
        initBinding();
        ActivityStack.getInstance().add(this);

        apiClient = ApiClient.create(this);
        rxPermissions = new RxPermissions(this);
        initView();
        initData();
    }


    /**
     * One Intent is reused and its action reset for each send, so a caller's intent comes back
     * carrying the last action. Actions "A" and "B" send two broadcasts, and no actions send
     * nothing.
     */
    protected void broadcastActions(Intent it, String... actions) {
        if (it == null) {
            it = new Intent();
        }
        for (String action : actions) {
            it.setAction(action);
            sendBroadcast(it);
        }
    }

    protected void showToast(String text) {
        ToastUtils.showToast(this, text);
    }

    /**
     * Each call makes a new receiver for all the given actions. With null actions the filter is
     * empty, but the receiver is still registered and tracked.
     */
    protected void registerActionReceiver(ReceiverCallback callback, String... actions) {

        CommonReceiver receiver = new CommonReceiver(callback);
        IntentFilter filter = new IntentFilter();
        if (actions != null) {
            for (String action : actions) {
                filter.addAction(action);
            }
        }
        registerReceiver(receiver, filter);
        receivers.add(receiver);
    }

    /**
     * Passing false returns at once and leaves a showing dialog open; dismissLoading hides it.
     * show runs before setMessage, so the text goes onto the visible dialog.
     */
    protected void showLoading(boolean show, String text) {
        if (!show) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new TipsDialog(this);
        }
        loadingDialog.show();
        loadingDialog.setMessage(text);
    }

    protected void broadcastActions(String... actions) {
        broadcastActions(null, actions);
    }

    protected void showLoading(String text) {
        showLoading(true, text);
    }

    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resumed = false;
        // Pending requests are cancelled so their callbacks do not reach a destroyed activity.
        apiClient.getHttpClient().cancelAll();
        for (CommonReceiver receiver : receivers) {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        }
        ActivityStack.getInstance().remove(this);
    }

    protected void registerFinishReceiver() {
        registerActionReceiver(new ReceiverCallback() {
            @Override
            public void onReceive(String action, Intent intent) {
                finish();
            }
        }, FINISH_ACTION);
    }

    protected void registerLogoutReceiver() {
        registerActionReceiver(new ReceiverCallback() {
            @Override
            public void onReceive(String action, Intent intent) {

                // The dialog is closed before finish so it is not left on a window that is going
                // away.
                dismissLoading();

                BaseActivity.this.finish();
            }
        }, LoginActivity.loginInvalidAction);
    }

    protected Activity getActivityContext() {
        // Lets anonymous inner classes reach the activity, where a plain this would mean the inner
        // object.
        return BaseActivity.this;
    }

    protected void dismissLoading() {
        dismissDialog(loadingDialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
