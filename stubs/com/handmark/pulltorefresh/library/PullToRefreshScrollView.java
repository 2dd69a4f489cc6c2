// Stand-in for the pull-to-refresh library's ScrollView wrapper (com.handmark.pulltorefresh.library,
// not served): PullToRefreshBase around a ScrollView that takes the children given in XML.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ScrollView b(Context context, AttributeSet attrs) {
        return new ScrollView(context);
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
