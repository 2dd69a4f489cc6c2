// Stand-in for the pull-to-refresh library's base view (com.handmark.pulltorefresh.library, a fork
// no registry serves), with the obfuscated member names its callers use. It holds one refreshable
// view (made by b(Context, AttributeSet)); a drag past the start (when b() says the view is at its
// start) or past the end (when a() says it is at its end) that goes far enough and is let go
// reports a refresh to the listener d: a(..) from the start, b(..) from the end. j() ends it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /** Refresh listener: a(..) for a pull from the start, b(..) for a pull from the end. */
    public interface d<V extends View> {
        void a(PullToRefreshBase<V> refreshView);

        void b(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final int touchSlop;
    private final int pullThreshold;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private d<T> onRefreshListener;
    private boolean pulling;
    private boolean refreshing;
    private float startPos;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(getPullToRefreshScrollDirection() == Orientation.VERTICAL ? VERTICAL : HORIZONTAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = (int) (48 * getResources().getDisplayMetrics().density);
        refreshableView = b(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    /** Makes the refreshable view. */
    protected abstract T b(Context context, AttributeSet attrs);

    /** Whether the refreshable view is at its end, so a pull from the end may start. */
    protected abstract boolean a();

    /** Whether the refreshable view is at its start, so a pull from the start may start. */
    protected abstract boolean b();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /** The side of the last pull; after setMode, the side the new mode pulls from first. */
    public final Mode getCurrentMode() {
        return currentMode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        currentMode = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
    }

    public void setOnRefreshListener(d<T> listener) {
        onRefreshListener = listener;
    }

    /** Ends the refresh. */
    public void j() {
        refreshing = false;
        pulling = false;
        // Jumps straight back to no offset; the library scrolls the view back smoothly when a
        // refresh completes.
        setOffset(0);
    }

    /** Children given in XML go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startPos = position(ev);
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkPullStart(ev);
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startPos = position(ev);
                pulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    checkPullStart(ev);
                }
                if (pulling) {
                    setOffset((position(ev) - startPos) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    float offset = (position(ev) - startPos) / 2;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= pullThreshold) {
                        startRefresh(offset > 0 ? pullThreshold : -pullThreshold);
                    } else {
                        setOffset(0);
                    }
                }
                return true;
        }
        return false;
    }

    private void checkPullStart(MotionEvent ev) {
        float diff = position(ev) - startPos;
        if (diff > touchSlop && mode.permitsStart() && b()) {
            pulling = true;
            currentMode = Mode.PULL_FROM_START;
        } else if (diff < -touchSlop && mode.permitsEnd() && a()) {
            pulling = true;
            currentMode = Mode.PULL_FROM_END;
        }
    }

    private void startRefresh(float offset) {
        refreshing = true;
        setOffset(offset);
        if (onRefreshListener != null) {
            if (currentMode == Mode.PULL_FROM_START) {
                onRefreshListener.a(this);
            } else {
                onRefreshListener.b(this);
            }
        }
    }

    private float position(MotionEvent ev) {
        return getPullToRefreshScrollDirection() == Orientation.VERTICAL ? ev.getY() : ev.getX();
    }

    /**
     * Only moves the refreshable view; the library also shows a header or footer loading layout,
     * with its label and spinner, while pulling and refreshing.
     */
    private void setOffset(float offset) {
        if (getPullToRefreshScrollDirection() == Orientation.VERTICAL) {
            refreshableView.setTranslationY(offset);
        } else {
            refreshableView.setTranslationX(offset);
        }
    }
}
