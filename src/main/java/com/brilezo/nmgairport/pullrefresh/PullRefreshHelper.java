/*
 * Binds one loaded page to an adapter and sets the pull modes that come after it. Page 1 replaces
 * the adapter data and every later page is appended. A Paginator with a page size of 50 decides
 * whether this page is the last one.
 */
package com.brilezo.nmgairport.pullrefresh;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import zp.baseandroid.common.adpapter.DataAdapter;
import app.baseandroid.common.utils.Paginator;

public class PullRefreshHelper {

    public static <E> void updateListAndMode(PullToRefreshBase refreshView, DataAdapter<E> adapter, List<E> list, int pageIndex, int totalCount) {
        Paginator paginator = new Paginator(totalCount, pageIndex, 50);

        // Page 1 replaces the list; any later page is appended.
        if (pageIndex == 1) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }

        // On the last page only pull-down stays enabled, which stops further pull-up loads.
        // Otherwise both directions stay enabled.
        refreshView.setMode(paginator.isLastPage() ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
    }
}
