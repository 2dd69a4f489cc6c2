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

/**
 * Binding for a layout with a RelativeLayout root, an app_header include and seven views found by
 * id; every view lives in one slot array read back by index.
 */
public class PayConfirmBinding extends ViewDataBinding {

    /**
     * 9 slots are the root (0), the header (1) and the seven ids (2 to 8); the constructor must
     * pass the same count.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnPay;
    @Nullable
    public final TitleBarBinding appHeader;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvAmountDescr;
    @NonNull
    public final TextView tvDescr;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNameDescr;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work from construction
     * until the first executeBindings().
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"app_header"}, new int[]{1}, new int[]{R.layout.app_header});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the constructor casts; a new view needs an unused index below
        // 9.
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_amount, 4);
        sViewsWithIds.put(R.id.tv_name_descr, 5);
        sViewsWithIds.put(R.id.tv_amount_descr, 6);
        sViewsWithIds.put(R.id.tv_descr, 7);
        sViewsWithIds.put(R.id.btn_pay, 8);
    }

    public PayConfirmBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        this.btnPay = (TextView) bindings[8];
        this.appHeader = (TitleBarBinding) bindings[1];
        setContainedBinding(this.appHeader);
        this.ivImage = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAmount = (TextView) bindings[4];
        this.tvAmountDescr = (TextView) bindings[6];
        this.tvDescr = (TextView) bindings[7];
        this.tvName = (TextView) bindings[3];
        this.tvNameDescr = (TextView) bindings[5];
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
        // The header is asked only after this lock is released, so the two monitors are never held
        // together.
        if (appHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // marks this binding and the included header as dirty
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings() true until executeBindings() resets it.
            mDirtyFlags = 2;
        }
        appHeader.invalidateAll();
        requestRebind();
    }

    // clears the dirty flags and passes on to the included header
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under one lock means an invalidateAll() arriving just after
            // leaves its flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(appHeader);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
