/*
 * Lists the user's VIP orders page by page in a pull-to-refresh list, and sends taps on an order
 * to PayUtils to fetch its detail. initData wires the refresh views and listeners, gets a
 * PayUtils, and registers for the order-status-changed broadcast. That broadcast resets pageIndex
 * to 1 and reloads. Every load goes through loadOrders, which requests VIP_ORDER_LIST for the
 * current pageIndex and hands the parsed items and the total record count to onDataLoaded.
 */
package com.brilezo.nmgairport.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.d.a.b;
import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.adapter.VipOrderAdapter;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.databinding.PullRefreshBinding;
import com.brilezo.nmgairport.entity.PageResult;
import com.brilezo.nmgairport.entity.VipOrderSummary;
import com.brilezo.nmgairport.pullrefresh.BasePullRefreshListViewActivity;
import com.brilezo.nmgairport.pullrefresh.ITipsView;
import com.brilezo.nmgairport.pullrefresh.SimplePullRecyclerViewActivity;
import com.brilezo.nmgairport.utils.DataEntityUtils;
import com.brilezo.nmgairport.utils.PayUtils;
import com.brilezo.nmgairport.widget.CallAdminDialog;

import java.util.List;

import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;
import zp.baseandroid.receiver.ActionReceiver;

public class VipOrderActivity extends SimplePullRecyclerViewActivity<VipOrderSummary, VipOrderAdapter, PullRefreshBinding> {

    /**
     * This is true only until the first loadOrders call, so showLoading gets true once and false
     * on every later load or refresh.
     */
    private boolean firstLoad = true;

    private PayUtils payUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_order;
    }

    @Override
    protected void initView() {
        titleBar.configure(Color.WHITE,
                Boolean.FALSE, "", Color.BLACK);

        b.a(this);
        b.a(this, Color.WHITE);

        // 注销事件
        registerLogoutReceiver();
    }

    @Override
    protected void initData() {
        // setupListeners passes the adapter class to initRefreshViews before it calls
        // adapter.setListener, so it runs before anything else here touches adapter.
        setupListeners();

        payUtils = MyApp.getPayUtils(this, apiClient);

        // 注册广播接收器
        registerActionReceiver(new ActionReceiver() {
            @Override
            public void onReceive(String action, Intent intent) {
                // Another screen changed an order, so the list starts over from page 1. For
                // example, a cancel or refund in VipOrderDetailActivity broadcasts this action and
                // then finishes.
                pageIndex = 1;
                loadOrders();
            }
        }, new String[]{"com.brilezo.nmgairport.ACTION_ORDER_STATUS_CHANGED"});
    }

    private void setupListeners() {
        initRefreshViews(binding.dataRecyclerview, binding.dataTipsLayout, VipOrderAdapter.class);

        // 重载实现
        setReloadListener(new BasePullRefreshListViewActivity.OnReloadListener() {
            @Override
            public void onReload() {
                loadOrders();
            }
        });

        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes adapter.getItems() directly. Only summaries whose
                // isOpera is "true" open the detail; taps on the others do nothing.
                VipOrderSummary summary = adapter.getItems().get(position);
                if ("true".equals(summary.getIsOpera())) {
                    payUtils.refreshVipOrderDetail(summary.getOut_trade_no());
                }
            }
        });

        adapter.setListener(new VipOrderAdapter.OrderActionListener() {
            @Override
            public void onActivateClick(int position, VipOrderSummary summary) {
                // Activation goes through a CallAdminDialog with the OPEN service icon rather than
                // through PayUtils.
                new CallAdminDialog(getActivityContext()).setServiceIcon(CallAdminDialog.ServiceType.OPEN);
            }

            @Override
            public void onViewDetailClick(int position, VipOrderSummary summary) {
                // Unlike a row tap, the detail button fetches the detail whatever isOpera holds.
                payUtils.refreshVipOrderDetail(summary.getOut_trade_no());
            }
        });

    }

    private void loadOrders() {
        showLoading(firstLoad, "");
        firstLoad = false;
        // pageListParams(pageIndex) selects the page. completeRefresh runs first in the callback,
        // so the pull view stops on both success and failure.
        apiClient.request(ServiceParameters.VIP_ORDER_LIST, SystemConfig.pageListParams(pageIndex), new ResultListener() {
            @Override
            public void onResult(ResponseBody2 resp) {
                completeRefresh();
                if (resp.getSuccess()) {
                    PageResult pageResult = DataEntityUtils.parseDataEntities(VipOrderSummary.class, resp.getDataJson());
                    List<VipOrderSummary> summaries = pageResult.getDataEntities();
                    // getRecords is parsed as the total record count, and a non-numeric value
                    // throws NumberFormatException here.
                    onDataLoaded(summaries, Integer.parseInt(pageResult.getRecords()));
                } else {
                    showToast(resp.getMsg());
                }

                // The empty tip appears on any failure, even if earlier pages are still listed. It
                // also appears on success when the list is still empty, for example when the first
                // page returns no items.
                if (!resp.getSuccess() || adapter.getItems().size() == 0) {
                    showTips(ITipsView.TipsType.Empty, "\u6682\u65e0\u9009\u8d2d\u8ba2\u5355");
                }
            }

            @Override
            public boolean isDebug() {
                return false;
            }
        });
    }

}
