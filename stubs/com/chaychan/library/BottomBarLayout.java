// Stand-in for the bottom bar view (com.chaychan.library, not served), with the obfuscated name its
// caller uses for the item lookup (a(int)): a LinearLayout of BottomBarItem children; a tap on an
// item or setCurrentItem selects it and tells the listener the item, the previous and the new
// position.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            a(i).setOnClickListener(v -> setCurrentItem(position));
        }
        updateStatus();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setCurrentItem(int currentItem) {
        int previous = this.currentItem;
        this.currentItem = currentItem;
        updateStatus();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(a(currentItem), previous, currentItem);
        }
    }

    /** The item at this position. */
    public BottomBarItem a(int position) {
        return (BottomBarItem) getChildAt(position);
    }

    private void updateStatus() {
        for (int i = 0; i < getChildCount(); i++) {
            a(i).setStatus(i == currentItem);
        }
    }
}
