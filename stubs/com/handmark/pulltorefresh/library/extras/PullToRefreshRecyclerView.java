// Stand-in for the pull-to-refresh fork's RecyclerView wrapper (com.handmark.pulltorefresh.library
// .extras, not served): PullToRefreshBase around a RecyclerView.
package com.handmark.pulltorefresh.library.extras;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected RecyclerView b(Context context, AttributeSet attrs) {
        return new RecyclerView(context);
    }

    @Override
    protected boolean a() {
        return !getRefreshableView().canScrollVertically(1);
    }

    @Override
    protected boolean b() {
        return !getRefreshableView().canScrollVertically(-1);
    }
}
