/*
 * Shows a paged, pull-to-refresh list of VIP benefits for one VipType taken from the fragment
 * arguments. initView creates the tips controller and the list. initData restores the type, sets
 * the toolbar title and loads the current page. Pulling down resets page to 1 and pulling up
 * advances it; either way loadVips passes the page and the server's record total to
 * PullRefreshHelper.updateListAndMode. Selecting an item requests its detail and opens
 * VipDetailActivity with that detail and the type.
 */
package com.brilezo.nmgairport.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.activity.VipDetailActivity;
import com.brilezo.nmgairport.adapter.VipAdapter;
import com.brilezo.nmgairport.base.BaseFragment;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.databinding.RefreshListBinding;
import com.brilezo.nmgairport.entity.PageResult;
import com.brilezo.nmgairport.entity.VipBenefit;
import com.brilezo.nmgairport.entity.VipDetail;
import com.brilezo.nmgairport.pullrefresh.ITipsView;
import com.brilezo.nmgairport.pullrefresh.PullRefreshHelper;
import com.brilezo.nmgairport.pullrefresh.TipsStateController;
import com.brilezo.nmgairport.utils.DataEntityUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.b;

import java.util.ArrayList;
import java.util.List;

import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;
import app.baseandroid.common.utils.JsonUtils;
import app.baseandroid.common.utils.XIntent;

public class VipFragment extends BaseFragment<RefreshListBinding> {
    private final List<VipBenefit> vipItems = new ArrayList<>();
    /**
     * Restored in initData from the "vipType" argument written by newInstance.
     */
    private VipType vipType;
    /**
     * 刷新帮助器
     */
    private TipsStateController refreshHelper;

    @Override
    protected void initData() {
        // valueOf throws if the argument is missing or unknown, so the fragment must be created
        // through newInstance.
        vipType = VipType.valueOf(getArguments().getString("vipType"));
        toolbarHelper.setTitle(vipType.displayName, com.handmark.pulltorefresh.library.swipe.ResourceCompat.getColor(getContext(), R.color.color_text_black));
        com.d.a.b.a(getActivity());

        loadVips();
    }

    /**
     * 1-based page number. It is incremented before a load-more request and reset to 1 on refresh,
     * on failure and on an empty list.
     */
    private int page = 1;

    /**
     * Only the first load asks showLoading for its first-load behaviour.
     */
    private boolean firstLoad = true;

    private void loadVips() {
        showLoading(firstLoad, "");
        firstLoad = false;

        // HLYX uses the VIP_HLYX list, and any other type uses VIP_ZX.
        apiClient.request(vipType == VipType.HLYX ? ServiceParameters.VIP_HLYX : ServiceParameters.VIP_ZX, SystemConfig.pageParams(page), new ResultListener() {
            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public void onResult(ResponseBody2 body) {
                // The loading indicator and the refresh state are both cleared before branching,
                // so neither stays on after a failure.
                dismissLoading();
                refreshHelper.finishRefresh();
                if (body.getSuccess()) {
                    PageResult pageResult = DataEntityUtils.parseDataEntities(VipBenefit.class, body.getDataJson());
                    List<VipBenefit> vipList = pageResult.getDataEntities();

                    refreshHelper.setTipsVisible(false);

                    // records must parse as an integer, otherwise parseInt throws
                    // NumberFormatException inside the callback.
                    PullRefreshHelper.updateListAndMode(binding.refreshRecyclerview, adapter, vipList, page, Integer.parseInt(pageResult.getRecords()));
                } else {
                    showToast(body.getMsg());
                }
                // A failed request or an empty adapter resets page to 1 and shows the Empty tips.
                // For example, a failed request for page 3 leaves page at 1, so the next pull-up
                // asks for page 2.
                if (!body.getSuccess() || adapter.getItems().size() == 0) {
                    page = 1;
                    refreshHelper.showTips(ITipsView.TipsType.Empty, String.format("", vipType.displayName), null);
                }
            }
        });
    }

    @Override
    protected void initView(View v) {
        refreshHelper = TipsStateController.create(binding.pulltorefreshTipsLayout, binding.refreshRecyclerview);
        setupRecyclerView(binding.refreshRecyclerview);
    }

    private VipAdapter adapter;

    /**
     * One listener shared by the list and the tips layout: a restarts from page 1, and b requests
     * the next page.
     */
    private PullToRefreshBase.d refreshListener = new PullToRefreshBase.d() {
        @Override
        public void a(PullToRefreshBase refreshView) {
            page = 1;
            loadVips();
        }

        @Override
        public void b(PullToRefreshBase refreshView) {
            page++;
            loadVips();
        }
    };

    private void setupRecyclerView(PullToRefreshRecyclerView pullRecyclerView) {
        RecyclerView recyclerView = pullRecyclerView.getRefreshableView();
        adapter = new VipAdapter(activity, vipItems);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.addOnItemTouchListener(new b(activity, recyclerView) {
            @Override
            public void a(View view, int position) {
                VipBenefit vip = adapter.getItems().get(position);
                openVipDetail(vip);
            }
        });

        pullRecyclerView.setOnRefreshListener(refreshListener);
        // Registered on the tips layout too, so pulling the empty-state view reloads as well.
        binding.pulltorefreshTipsLayout.setOnRefreshListener(refreshListener);
    }

    private void openVipDetail(final VipBenefit vip) {
        showLoading("");
        // The detail endpoint is chosen by the same rule as the list: HLYX detail for HLYX and ZX
        // detail otherwise.
        apiClient.request(vipType == VipType.HLYX ? ServiceParameters.VIP_HLYX_DETAIL : ServiceParameters.VIP_ZX_DETAIL, SystemConfig.vipItemParams(vipType, vip), new ResultListener() {
            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public void onResult(ResponseBody2 body) {
                dismissLoading();
                if (body.getSuccess()) {
                    VipDetail vipDetail = JsonUtils.fromJson(VipDetail.class, body.getDataJson());
                    XIntent it = XIntent.create();
                    it.putSerializable("vipDetail", vipDetail);
                    // Passes this fragment's own type, not a fixed one.
                    it.putSerializable("vipType", vipType);
                    it.launch(VipFragment.this.getActivity(), VipDetailActivity.class);
                } else {
                    showToast(body.getMsg());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    /**
     * Stores the enum's name() so that initData can restore it with valueOf.
     */
    public static final VipFragment newInstance(VipType type) {
        Bundle args = new Bundle();
        args.putString("vipType", type.name());

        VipFragment fragment = new VipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public enum VipType {
        /**
         * displayName feeds the toolbar title and the empty-list tips.
         */
        HLYX(""), HYZX("");

        String displayName;

        VipType(String displayName) {
            this.displayName = displayName;
        }
    }

}
