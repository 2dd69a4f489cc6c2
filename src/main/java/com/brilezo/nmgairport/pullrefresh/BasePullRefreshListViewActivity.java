package com.brilezo.nmgairport.pullrefresh;

import android.databinding.ViewDataBinding;
import android.widget.ListView;

import com.brilezo.nmgairport.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import zp.baseandroid.common.adpapter.DataAdapter;

public abstract class BasePullRefreshListViewActivity<V extends ViewDataBinding> extends BaseActivity<V> {

    /**
     * Receives the 1-based page number to load.
     */
    public interface OnPageLoadListener {
        void onPageLoad(int pageIndex);
    }

    /**
     * 绑定扩展的拉动刷新列表
     *
     * @param refreshView 拉动刷新View
     * @param pageIndex   初始页码
     */
    protected void bindRefresh(PullToRefreshBase refreshView, final int pageIndex, final OnPageLoadListener onPageLoadListener) {
        // The listener counts pulls from the pageIndex given here: a() reports 1 and b() the
        // next page. It does not see pages loaded without a pull, so a caller that also reloads
        // page 1 itself counts pull-ups from its own page. With a null listener nothing loads.
        refreshView.setOnRefreshListener(new PullToRefreshBase.d<ListView>() {
            int currentPage = pageIndex;

            @Override
            public void a(PullToRefreshBase<ListView> refreshView) {
                // Do work to refresh the list here.
                currentPage = 1;
                if (onPageLoadListener != null) {
                    onPageLoadListener.onPageLoad(currentPage);
                }
            }

            @Override
            public void b(PullToRefreshBase<ListView> refreshView) {
                currentPage++;
                if (onPageLoadListener != null) {
                    onPageLoadListener.onPageLoad(currentPage);
                }
            }
        });
    }

    /**
     * 绑定分页数据
     *
     * @param adapter    数据适配器
     * @param list       数据列表
     * @param pageIndex  当前页码
     * @param totalCount 总数量
     */
    protected <E> void bindPagedList(PullToRefreshBase refreshView, DataAdapter<E> adapter, List<E> list, int pageIndex, int totalCount) {
        // PullRefreshHelper decides from pageIndex and totalCount whether to replace or append,
        // and which pull mode comes next.
        PullRefreshHelper.updateListAndMode(refreshView, adapter, list, pageIndex, totalCount);
    }

    public interface OnReloadListener {
        void onReload();
    }
}
