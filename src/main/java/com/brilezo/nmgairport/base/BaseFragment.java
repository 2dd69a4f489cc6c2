/*
 * Fragment counterpart of BaseActivity. onCreateView inflates the layout, using data binding when
 * that yields a binding and plain inflation otherwise. It then creates an ApiClient for the host
 * activity, builds the title-bar helper and calls initView and initData in that order. Receivers
 * are registered on the host activity and unregistered in onDestroy, and a single loading dialog
 * is created lazily and reused.
 */
package com.brilezo.nmgairport.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.utils.ApiClient;
import com.brilezo.nmgairport.utils.ToastUtils;
import com.brilezo.nmgairport.utils.toolbar.ToolbarHelper;
import com.brilezo.nmgairport.widget.TipsDialog;

import java.util.ArrayList;
import java.util.List;

import app.baseandroid.common.utils.CollectionUtils;
import zp.baseandroid.receiver.CommonReceiver;
import zp.baseandroid.receiver.ReceiverCallback;

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {
    protected View rootView;
    protected Activity activity;
    protected T binding;
    protected ApiClient apiClient;
    protected ToolbarHelper toolbarHelper;
    /**
     * Created on the first registerActionReceiver call, so it stays null in fragments that never
     * register one.
     */
    private List<CommonReceiver> receivers;
    private TipsDialog loadingDialog;

    protected abstract void initView(View rootView);

    protected abstract void initData();

    protected void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    private void initTitleBar(View rootView) {
        //获取自定义标题栏
        TextView tvTitle = rootView.findViewById(R.id.tv_ey_title);
        Toolbar root = null;
        if (tvTitle != null) {
            root = (Toolbar) tvTitle.getParent();
        }
        toolbarHelper = new ToolbarHelper(getActivity(), root, tvTitle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When no binding comes back, binding stays null and the layout is inflated the ordinary
        // way, so subclasses must check binding before using it.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        if (binding == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            rootView = binding.getRoot();
        }
        // These steps run on every onCreateView, so when the view is recreated initView and
        // initData run again and apiClient is replaced.
        activity = getActivity();
        apiClient = ApiClient.create(activity);
        // The title bar is looked up in this fragment's own view, not in the activity's view.
        initTitleBar(rootView);
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is cleared after unregistering, so a later pass finds nothing left to
        // unregister.
        if (!CollectionUtils.isEmpty(receivers)) {
            for (CommonReceiver receiver : receivers) {
                if (receiver != null) {
                    getActivity().unregisterReceiver(receiver);
                }
            }
            receivers.clear();
        }
    }


    protected void showToast(String text) {
        ToastUtils.showToast(getActivity(), text);
    }

    protected void registerActionReceiver(ReceiverCallback callback, String... actions) {
        if (receivers == null) {
            receivers = new ArrayList<>();
        }
        CommonReceiver receiver = new CommonReceiver(callback);
        IntentFilter filter = new IntentFilter();
        if (actions != null) {
            for (String action : actions) {
                filter.addAction(action);
            }
        }
        // The receiver belongs to the host activity, so the fragment must be attached when this is
        // called.
        getActivity().registerReceiver(receiver, filter);
        receivers.add(receiver);
    }

    /**
     * Works as in BaseActivity: false does nothing and does not close a dialog that is already
     * showing.
     */
    protected void showLoading(boolean show, String text) {
        if (!show) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new TipsDialog(getActivity());
        }
        loadingDialog.show();
        loadingDialog.setMessage(text);
    }

    protected abstract int getLayoutId();

    protected void showLoading(String text) {
        showLoading(true, text);
    }

    protected void dismissLoading() {
        dismissDialog(loadingDialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
