/*
 * Lists notice articles under a row of type tabs, with NoticePresenter doing the loading. It
 * fetches the tabs with loadTypeTabs, loads a page of notices with loadNoticeList on reload and
 * opens a notice with loadNoticeDetail on tap. The tab callback handles the first page: it fills
 * the list or shows an empty tip.
 */
package com.brilezo.nmgairport.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.databinding.NoticeListBinding;
import com.brilezo.nmgairport.adapter.NoticeAdapter;
import com.brilezo.nmgairport.entity.ArticleSummary;
import com.brilezo.nmgairport.entity.PageResult;
import com.brilezo.nmgairport.pullrefresh.BasePullRefreshListViewActivity;
import com.brilezo.nmgairport.pullrefresh.ITipsView;
import com.brilezo.nmgairport.pullrefresh.SimplePullRecyclerViewActivity;
import com.brilezo.nmgairport.utils.DataEntityUtils;
import com.brilezo.nmgairport.utils.NoticePresenter;

public class NoticeActivity
        extends SimplePullRecyclerViewActivity<ArticleSummary, NoticeAdapter, NoticeListBinding> {

    /**
     * Created at the start of setupList, before the reload and click listeners that both call it.
     */
    private NoticePresenter noticeLoader;

    private void setupList() {
        noticeLoader = NoticePresenter.create(getActivityContext(), binding.tlNoticeType, apiClient);

        initRefreshViews(binding.dataRecyclerview, binding.dataTipsLayout, NoticeAdapter.class);

        applyRefresh(false, new BasePullRefreshListViewActivity.OnReloadListener() {
            @Override
            public void onReload() {
                noticeLoader.loadNoticeList(pageIndex);
            }
        });

        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArticleSummary item = getAdapter().getItems().get(position);
                noticeLoader.loadNoticeDetail(item);
            }
        });

        //  加载Tab列表
        showLoading(true, "");
        noticeLoader.loadTypeTabs(-1, 50, response -> {
            completeRefresh();
            // A null response hides the tab row entirely and shows an empty tip.
            if (response == null) {
                binding.tlNoticeType.setVisibility(View.GONE);
                showTips(ITipsView.TipsType.Empty, "");
                return;
            }
            if (response.getSuccess()) {
                PageResult pageResult = DataEntityUtils.parseDataEntities(ArticleSummary.class, response.getDataJson());
                // Integer.parseInt throws NumberFormatException if the record count string is not
                // a plain integer.
                onDataLoaded(pageResult.getDataEntities(), Integer.parseInt(pageResult.getRecords()));
            }
            // The empty tip covers both a failed request and a successful one that leaves the
            // adapter with no items.
            if (!response.getSuccess() || adapter.getItems().size() == 0) {
                showTips(ITipsView.TipsType.Empty, getString(R.string.notice_empty));
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initView() {
        titleBar.configure(Color.WHITE, false, "", Color.BLACK);
        com.d.a.b.a(this);
        com.d.a.b.a(this, Color.WHITE);
    }

    @Override
    protected void initData() {
        setupList();
    }

}
