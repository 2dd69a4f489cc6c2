package com.brilezo.nmgairport.pullrefresh;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import zp.baseandroid.common.adpapter.RecyclerAdapter;

/**
 * Base for screens with a paged RecyclerView and a tips view that replaces it for empty or error
 * states. initRefreshViews must run before any other method here.
 */
public abstract class SimplePullRecyclerViewActivity<E, A extends RecyclerAdapter<E>, V extends ViewDataBinding> extends BasePullRefreshListViewActivity<V> {

    protected A adapter;

    protected PullToRefreshRecyclerView refreshView;

    protected PullToRefreshTipsView tipsView;

    protected TipsStateController tipsController;

    /**
     * 1-based page of the current load. Set by the pull listeners and onDataLoaded, read by
     * onDataLoaded.
     */
    protected int pageIndex = 1;

    private List<E> dataList;

    protected void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    /**
     * 设置重新加载的监听器，并启动加载
     */
    protected void setReloadListener(OnReloadListener reloadListener) {
        // Besides wiring both pull listeners, this loads the first page right away.
        applyRefresh(true, reloadListener);
    }

    /**
     * 显示提示
     *
     * @param tipsType 提示类别,{@link ITipsView.TipsType}
     * @param message  提示消息
     */
    protected void showTips(ITipsView.TipsType tipsType, String message) {
        // So that the next load after tips starts from the first page.
        pageIndex = 1;
        tipsController.showTips(tipsType, message, null);
    }


    /**
     * 必须第一时间调用的方法
     */
    @SuppressWarnings(value = "unchecked")
    protected void initRefreshViews(PullToRefreshRecyclerView refreshView
            , PullToRefreshTipsView tipsView, Class<A> adapterClass) {
        // Everything else uses the fields set here. Until this runs, adapter and tipsController
        // are null.
        this.refreshView = refreshView;
        this.tipsView = tipsView;
        tipsController = TipsStateController.create(this.tipsView, this.refreshView);
        dataList = new ArrayList<>();
        try {
            // The adapter class needs a public (Context, List) constructor. If lookup or
            // construction fails, the exception is only printed and adapter stays null.
            Constructor constructor = adapterClass.getConstructor(Context.class, List.class);
            constructor.setAccessible(true);
            adapter = (A) constructor.newInstance(this, dataList);

            RecyclerView recyclerView = refreshView.getRefreshableView();
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onDataLoaded(List<E> list, int totalCount) {
        // Tips are hidden before binding. A load that is not a pull-up (a pull-down, a filter or
        // a tab) replaces the list with page 1, so pageIndex goes back to 1 for the last-page
        // check and the next pull-up.
        tipsController.setTipsVisible(false);
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            pageIndex = 1;
        }
        super.bindPagedList(refreshView, adapter, list, pageIndex, totalCount);
    }

    protected void applyRefresh(boolean flagPageLoad, final OnReloadListener reloadListener) {
        // A pull-down on the list loads page 1; a pull-up loads the page after pageIndex, so that
        // a reload from page 1 made elsewhere is followed by page 2.
        super.bindRefresh(refreshView, pageIndex, reloadListener == null ? null :
                new OnPageLoadListener() {
                    @Override
                    public void onPageLoad(int pageIndex) {
                        SimplePullRecyclerViewActivity.this.pageIndex = pageIndex == 1 ? 1 : SimplePullRecyclerViewActivity.this.pageIndex + 1;
                        reloadListener.onReload();
                    }
                });
        super.bindRefresh(tipsView, pageIndex, reloadListener == null ? null : new OnPageLoadListener() {
            @Override
            public void onPageLoad(int pageIndex) {
                // A pull on the tips view always reloads from page 1.
                SimplePullRecyclerViewActivity.this.pageIndex = 1;
                reloadListener.onReload();
            }
        });
        if (flagPageLoad && reloadListener != null) {
            reloadListener.onReload();
        }
    }

    public A getAdapter() {
        // Returns the adapter, which is null before initRefreshViews.
        return adapter;
    }

    protected void completeRefresh() {
        // This also hides the tips view, so call showTips after it, not before.
        tipsController.finishRefresh();
        dismissLoading();
    }
}
