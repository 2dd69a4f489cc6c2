/*
 * A pull-to-refresh container whose content is a TipsView, so an empty or error message can be
 * pulled down to retry. Both constructors run init, which allows pulling from the start only. init
 * also forwards a pull-down to the OnTipsRefreshListener set through setPullToRefreshListener. The
 * pull-up callback does nothing.
 */
package com.brilezo.nmgairport.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 可下拉刷新的提示视图
 */
public class PullToRefreshTipsView extends PullToRefreshBase {

    public PullToRefreshTipsView(Context context) {
        super(context);
        init();
    }

    public PullToRefreshTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setMode(Mode.PULL_FROM_START);
        setOnRefreshListener(new d<TipsView>() {
            @Override
            public void a(PullToRefreshBase<TipsView> refreshView) {
                // Until setPullToRefreshListener is called, a pull-down triggers nothing.
                if (listener != null) {
                    listener.onRefresh();
                }
            }

            @Override
            public void b(PullToRefreshBase<TipsView> refreshView) {
            }
        });
    }

    //-------------------------------------------------------------
    private OnTipsRefreshListener listener;

    public interface OnTipsRefreshListener {

        void onRefresh();
    }

    public void setPullToRefreshListener(OnTipsRefreshListener listener) {
        this.listener = listener;
    }

    //-------------------------------------------------------------
    @Override
    public Orientation getPullToRefreshScrollDirection() {
        // Pulls are vertical, which matches the scrolling TipsView inside.
        return Orientation.VERTICAL;
    }

    @Override
    protected View b(Context context, AttributeSet attrs) {
        return createTipsView(context, attrs);
    }

    @Override
    protected boolean a() {
        return false;
    }

    @Override
    protected boolean b() {
        return true;
    }

    //-------------------------------------------------------------
    protected TipsView createTipsView(Context context, AttributeSet attrs) {
        return new TipsView(context);
    }
}
