/*
 * Gives a screen typed access to a header include, a search area, a pull-to-refresh list and its
 * tips view within one layout. Static tables send the root to slot 0, the header to slot 1 and
 * eight view IDs to slots 2 to 9 of the array mapBindings fills; the constructor casts each slot
 * into a final field and ends with invalidateAll(). executeBindings and hasPendingBindings share
 * one dirty-flag word with invalidateAll() and forward each step to the header binding.
 */
package com.brilezo.nmgairport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.pullrefresh.PullToRefreshTipsView;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

public class OrderListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText edtKeyword;
    @Nullable
    public final TitleBarBinding appHeader;
    @NonNull
    public final LinearLayout lytOrderStatus;

    @NonNull
    public final LinearLayout lytSearch;
    @NonNull
    private final RelativeLayout mRootView;

    /**
     * Slot 9, found under R.id.pulltorefresh_tips_layout rather than an ID matching the field
     * name.
     */
    @NonNull
    public final PullToRefreshTipsView refreshTipsLayout;

    @NonNull
    public final PullToRefreshRecyclerView refreshRecyclerview;

    /**
     * Slot 8; typed as plain View, so any view class in the layout passes the cast.
     */
    @NonNull
    public final View tipsOffset;

    @NonNull
    public final TextView tvSelectArea;

    @NonNull
    public final TextView tvSelectDate;
    /**
     * Every bit is set until the constructor's invalidateAll() sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static  {
        sIncludes = new IncludedLayouts(10);
        // The root (slot 0) holds one include tagged "app_header", built from R.layout.app_header
        // into slot 1.
        sIncludes.setIncludes(0, new String[] {"app_header"}, new int[] {1}, new int[] {R.layout.app_header});
        sViewsWithIds = new SparseIntArray();
        // IDs take slots 2 to 9, one each; the array has 10 entries, so a new ID needs both a free
        // slot and a larger count in IncludedLayouts and mapBindings.
        sViewsWithIds.put(R.id.lyt_order_status, 2);
        sViewsWithIds.put(R.id.lyt_search, 3);
        sViewsWithIds.put(R.id.tv_select_date, 4);
        sViewsWithIds.put(R.id.tv_select_area, 5);
        sViewsWithIds.put(R.id.edt_keyword, 6);
        sViewsWithIds.put(R.id.refresh_recyclerview, 7);
        sViewsWithIds.put(R.id.tips_offset, 8);
        sViewsWithIds.put(R.id.pulltorefresh_tips_layout, 9);
    }

    public OrderListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        // Each cast below must match the view's type in the layout, including the two
        // pull-to-refresh classes, or construction throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds);
        edtKeyword = (EditText) bindings[6];
        appHeader = (TitleBarBinding) bindings[1];
        // Makes the header a child binding so its rebind requests pass through this binding.
        setContainedBinding(this.appHeader);
        lytOrderStatus = (LinearLayout) bindings[2];
        lytSearch = (LinearLayout) bindings[3];
        mRootView = (RelativeLayout) bindings[0];
        mRootView.setTag(null);
        refreshTipsLayout = (PullToRefreshTipsView) bindings[9];
        refreshRecyclerview = (PullToRefreshRecyclerView) bindings[7];
        tipsOffset = (View) bindings[8];
        tvSelectArea = (TextView) bindings[5];
        tvSelectDate = (TextView) bindings[4];
        setRootTag(view);
        // Last step, since it calls appHeader.invalidateAll() and needs the header field set.
        invalidateAll();
    }

    /**
     * A pass clears this flag word and then runs only the header's bindings, as nothing else is
     * bound here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.appHeader);
    }

    /**
     * True if this flag word is nonzero or the header still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        if (appHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
        // Marks this binding dirty, then the header, before calling requestRebind().
        mDirtyFlags = 0x2L;
        }
        appHeader.invalidateAll();

        requestRebind();
    }

    /**
     * Returns false for every variable ID, so no variable is accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns false, so no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
