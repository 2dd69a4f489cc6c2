/*
 * Shows a paged list of flights for the place or flight number passed in the intent. The
 * pull-refresh base class supplies pageIndex, adapter and the list helpers. Loads run only through
 * the reload listener set in initRecycler, and each response is parsed into a PageResult whose
 * records count goes to onDataLoaded.
 */
package com.brilezo.nmgairport.activity;

import android.graphics.Color;

import com.d.a.b;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.adapter.FlightInquiryAdapter;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.databinding.FlightListBinding;
import com.brilezo.nmgairport.entity.FlightInfo;
import com.brilezo.nmgairport.entity.PageResult;
import com.brilezo.nmgairport.pullrefresh.BasePullRefreshListViewActivity;
import com.brilezo.nmgairport.pullrefresh.ITipsView;
import com.brilezo.nmgairport.pullrefresh.SimplePullRecyclerViewActivity;
import com.brilezo.nmgairport.utils.DataEntityUtils;

import java.util.List;

import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;

/**
 * 航班查询-结果
 */
public class FlightInquiryResultActivity extends SimplePullRecyclerViewActivity<FlightInfo, FlightInquiryAdapter, FlightListBinding> {

    private String place = "";
    private String flightNum = "";
    /**
     * Makes only the first load pass true to showLoading; loadData clears it right after that
     * call.
     */
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flight_inquiry_result;
    }

    @Override
    protected void initView() {
        titleBar.setupTitle(true, "航班查询");
        b.a(this, Color.TRANSPARENT, null);
    }

    @Override
    protected void initData() {
        // One of these is null, since the search screen sets only the extra for its active tab.
        place = getIntent().getStringExtra("place");
        flightNum = getIntent().getStringExtra("flightNum");
        initRecycler();
    }

    private void initRecycler() {
        initRefreshViews(binding.flightRecyclerview, binding.flightTipsLayout, FlightInquiryAdapter.class);
        setReloadListener(new BasePullRefreshListViewActivity.OnReloadListener() {
            @Override
            public void onReload() {
                loadData();
            }
        });
    }

    private void loadData() {
        showLoading(firstLoad, "正在加载...");
        firstLoad = false;
        apiClient.request(ServiceParameters.FLIGHT_QUERY, SystemConfig.flightListParams(place, flightNum, pageIndex), new ResultListener() {
            @Override
            public void onResult(ResponseBody2 result) {
                dismissLoading();
                // Runs on both success and failure, so the pull state always ends.
                completeRefresh();
                if (result.getSuccess()) {
                    final PageResult<FlightInfo> pageResult = DataEntityUtils.parseDataEntities(FlightInfo.class, result.getDataJson());
                    final List<FlightInfo> list = pageResult.getDataEntities();
                    // records must parse as a decimal int, or parseInt throws
                    // NumberFormatException.
                    onDataLoaded(list, Integer.parseInt(pageResult.getRecords()));
                } else {
                    showToast(result.getMsg());
                }
                // Checked after onDataLoaded, so the empty tip appears on any failure. It also
                // appears when the list holds no items even after a successful load, for instance
                // on page 1 with zero records.
                if (!result.getSuccess() || adapter.getItems().size() == 0) {
                    showTips(ITipsView.TipsType.Empty, "暂无航班信息");
                }
            }

            @Override
            public boolean isDebug() {
                return false;
            }
        });
    }
}
