/*
 * Binds a layout whose root RelativeLayout holds an included title bar and ten views found by id,
 * one ImageView and nine TextViews, all exposed as fields. The title bar's TitleBarBinding is
 * contained by this binding. invalidateAll() dirties both, hasPendingBindings() looks at this flag
 * and then the header's, and executeBindings() clears this flag before running the header's pass.
 * There are no variables or observed fields, so passes only reset flags.
 */
package com.brilezo.nmgairport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilezo.nmgairport.R;

public class OrderDetailBinding2 extends ViewDataBinding {

    /**
     * 12 matches the bindings array: the root, the header and ten id views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnDark;
    @NonNull
    public final TextView btnLight;
    @Nullable
    public final TitleBarBinding appHeader;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvCost;
    @NonNull
    public final TextView tvDescr;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOrderCost;
    @NonNull
    public final TextView tvOrderId;
    @NonNull
    public final TextView tvOrderTime;
    @NonNull
    public final TextView tvOrderWay;
    /**
     * All bits set at start, so a pass is pending from construction onward.
     */
    private long mDirtyFlags = -1L;

    static {
        // Declares one include inside the root, tagged app_header, bound into slot 1 from
        // R.layout.app_header.
        sIncludes.setIncludes(0, new String[]{"app_header"}, new int[]{1}, new int[]{R.layout.app_header});
        sViewsWithIds = new SparseIntArray();
        // Id views fill slots 2 to 11.
        sViewsWithIds.put(R.id.iv_vip, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_descr, 4);
        sViewsWithIds.put(R.id.tv_cost, 5);
        sViewsWithIds.put(R.id.tv_order_id, 6);
        sViewsWithIds.put(R.id.tv_order_time, 7);
        sViewsWithIds.put(R.id.tv_order_way, 8);
        sViewsWithIds.put(R.id.tv_order_cost, 9);
        sViewsWithIds.put(R.id.btn_dark, 10);
        sViewsWithIds.put(R.id.btn_light, 11);
    }

    public OrderDetailBinding2(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Fills 12 slots in one walk of root; each slot is cast below to the type of its field.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnDark = (TextView) bindings[10];
        this.btnLight = (TextView) bindings[11];
        this.appHeader = (TitleBarBinding) bindings[1];
        // Slot 1 holds the header binding; containing it routes the header's rebind requests
        // through this binding.
        setContainedBinding(this.appHeader);
        this.ivVip = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCost = (TextView) bindings[5];
        this.tvDescr = (TextView) bindings[4];
        this.tvName = (TextView) bindings[3];
        this.tvOrderCost = (TextView) bindings[9];
        this.tvOrderId = (TextView) bindings[6];
        this.tvOrderTime = (TextView) bindings[7];
        this.tvOrderWay = (TextView) bindings[8];
        // Placed after every assignment because the invalidateAll() that follows uses appHeader.
        setRootTag(root);
        // rebind dirty notifications
        invalidateAll();
    }

    // true while this binding or the included header still has dirty flags
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's flag is 0; work in the header alone still counts as
        // pending.
        if (appHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // marks this binding and the included header as dirty
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings() true until executeBindings() resets it to 0.
            mDirtyFlags = 2;
        }
        // Dirtying the header here means one call marks both bindings.
        appHeader.invalidateAll();
        // Scheduled only once both flags are set.
        requestRebind();
    }

    // clears the dirty flags and passes on to the included header
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step keeps an invalidateAll() that arrives
            // afterwards from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the header's bindings in the same pass, so both end with flag 0.
        executeBindingsOn(appHeader);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers work.
        return false;
    }
}
