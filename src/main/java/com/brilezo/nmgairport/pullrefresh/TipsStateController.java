/*
 * Switches one screen area between a data view and a PullToRefreshTipsView, so that only one of
 * them is visible at a time. showTips shows the tips and fills in their content, and finishRefresh
 * goes back to the data view. The data view may be null, in which case only the tips view is
 * toggled.
 */
package com.brilezo.nmgairport.pullrefresh;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class TipsStateController implements ITipsView {

    private PullToRefreshTipsView tipsView;
    private View dataView;

    private TipsStateController(PullToRefreshTipsView tipsView, View refreshView) {
        this.tipsView = tipsView;
        this.dataView = refreshView;
        // The tips view starts INVISIBLE, so it keeps its layout space. setTipsVisible uses GONE
        // instead.
        tipsView.setVisibility(View.INVISIBLE);
    }

    public static TipsStateController create(PullToRefreshTipsView tipsView, View refreshView) {
        return new TipsStateController(tipsView, refreshView);
    }

    public void finishRefresh() {
        tipsView.j();
        // The tips view gets the j() call. The data view gets it as well, but only when it is a
        // PullToRefreshBase.
        setTipsVisible(false);
        if (dataView instanceof PullToRefreshBase) {
            ((PullToRefreshBase) dataView).j();
        }
    }

    public void showTips(TipsType tipsType, String tips, View.OnClickListener listener) {
        // The cast assumes the refreshable view is a TipsView. That holds while createTipsView
        // keeps its default.
        setTipsVisible(true);
        ((TipsView) tipsView.getRefreshableView()).setTips(tipsType, tips, listener);
    }

    public void setTipsVisible(boolean visible) {
        if (visible) {
            tipsView.setVisibility(View.VISIBLE);
            if (dataView != null) dataView.setVisibility(View.GONE);
        } else {
            tipsView.setVisibility(View.GONE);
            if (dataView != null) dataView.setVisibility(View.VISIBLE);
        }
    }
}
