/*
 * Shows the user's message notifications as a paged pull-to-refresh list. Each reload requests the
 * current pageIndex from MSG_PUSH and feeds the parsed items and total record count to
 * onDataLoaded. Tapping an item builds a SimpleInfoDialog with its contents. A new intent, such as
 * MainActivity launching this screen again, resets to page 1 and reloads.
 */
package com.brilezo.nmgairport.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.databinding.DataListBinding;
import com.brilezo.nmgairport.adapter.MsgAdapter;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.entity.NoticeDetail2;
import com.brilezo.nmgairport.entity.PageResult;
import com.brilezo.nmgairport.pullrefresh.BasePullRefreshListViewActivity;
import com.brilezo.nmgairport.pullrefresh.ITipsView;
import com.brilezo.nmgairport.pullrefresh.SimplePullRecyclerViewActivity;
import com.brilezo.nmgairport.utils.DataEntityUtils;
import com.brilezo.nmgairport.widget.SimpleInfoDialog;

import java.util.List;

import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;

public class MsgListActivity
        extends SimplePullRecyclerViewActivity<NoticeDetail2, MsgAdapter, DataListBinding> {

    /**
     * Passed to showLoading so that only the first load passes true and every later load passes
     * false.
     */
    private boolean firstLoad = true;

    private void setupList() {
        initRefreshViews(binding.dataRecyclerview, binding.dataTipsLayout, MsgAdapter.class);

        setReloadListener(new BasePullRefreshListViewActivity.OnReloadListener() {
            @Override
            public void onReload() {
                loadMessages();
            }
        });

        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final NoticeDetail2 item = adapter.getItem(position);
                new SimpleInfoDialog(getActivityContext(), item.getContents());
            }
        });
    }

    /**
     * 加载当前页面的消息
     */
    private void loadMessages() {
        // 获取消息列表
        showLoading(firstLoad, "");
        firstLoad = false;
        apiClient.request(ServiceParameters.MSG_PUSH, SystemConfig.pageQueryParams(pageIndex),
                new ResultListener() {
                    @Override
                    public void onResult(ResponseBody2 response) {
                        // completeRefresh runs first so the refresh state ends on both success and
                        // failure.
                        completeRefresh();
                        if (response.getSuccess()) {
                            PageResult pageResult = DataEntityUtils.parseDataEntities(NoticeDetail2.class, response.getDataJson());
                            List<NoticeDetail2> items = pageResult.getDataEntities();
                            // getRecords returns a string; Integer.parseInt throws
                            // NumberFormatException if it is not a plain integer.
                            onDataLoaded(items, Integer.parseInt(pageResult.getRecords()));
                        } else {
                            showToast(response.getMsg());
                        }

                        // The empty tip covers both a failed request and a successful one that
                        // leaves the adapter with no items.
                        if (!response.getSuccess() || adapter.getItems().size() == 0) {
                            showTips(ITipsView.TipsType.Empty, "暂无消息通知");
                        }
                    }

                    @Override
                    public boolean isDebug() {
                        return false;
                    }

                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_list;
    }

    @Override
    protected void initView() {
        titleBar.configure(Color.WHITE, false, "", Color.BLACK);

        com.d.a.b.a(this);
        com.d.a.b.a(this, Color.WHITE);

        registerLogoutReceiver();
    }

    @Override
    protected void initData() {
        // 设置消息列表
        setupList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Resetting pageIndex to 1 makes the reload start from the first page rather than wherever
        // paging had reached.
        pageIndex = 1;
        loadMessages();
    }

}
