/*
 * Binds a layout whose root RelativeLayout holds an included title bar and ten views found by id:
 * an ImageView, five TextViews, and two LinearLayouts, each followed in slot order by a plain
 * View, all exposed as fields. The title bar's TitleBarBinding is contained by this binding and
 * shares its cycle. invalidateAll() dirties both, hasPendingBindings() checks this flag first and
 * then the header's, and executeBindings() clears this flag and runs the header's pass. No
 * variables or observed fields exist, so passes only clear flags.
 */
package com.brilezo.nmgairport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilezo.nmgairport.R;

public class PayMethodBinding extends ViewDataBinding {

    /**
     * 12 slots in total: root, header and ten id views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnPay;
    @Nullable
    public final TitleBarBinding appHeader;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final LinearLayout lytAlipay;
    @NonNull
    public final LinearLayout lytWxpay;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvAmountTotal;
    @NonNull
    public final TextView tvDescr;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final View vStateAlipay;
    @NonNull
    public final View vStateWxpay;
    /**
     * All bits set, so the binding reads as pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        // The root (slot 0) contains one include tagged app_header; its binding takes slot 1, from
        // R.layout.app_header.
        sIncludes.setIncludes(0, new String[]{"app_header"}, new int[]{1}, new int[]{R.layout.app_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_descr, 4);
        sViewsWithIds.put(R.id.tv_amount, 5);
        // Each LinearLayout sits one slot before its paired View: 6 and 7, then 8 and 9.
        sViewsWithIds.put(R.id.lyt_wxpay, 6);
        sViewsWithIds.put(R.id.v_state_wxpay, 7);
        sViewsWithIds.put(R.id.lyt_alipay, 8);
        sViewsWithIds.put(R.id.v_state_alipay, 9);
        sViewsWithIds.put(R.id.tv_amount_total, 10);
        sViewsWithIds.put(R.id.btn_pay, 11);
    }

    public PayMethodBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // One walk of root fills the 12 slots, which are then cast to the field types.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnPay = (TextView) bindings[11];
        this.appHeader = (TitleBarBinding) bindings[1];
        // Making this binding the header's container sends the header's rebind requests through
        // here.
        setContainedBinding(this.appHeader);
        this.ivImage = (ImageView) bindings[2];
        this.lytAlipay = (LinearLayout) bindings[8];
        this.lytWxpay = (LinearLayout) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAmount = (TextView) bindings[5];
        this.tvAmountTotal = (TextView) bindings[10];
        this.tvDescr = (TextView) bindings[4];
        this.tvName = (TextView) bindings[3];
        this.vStateAlipay = (View) bindings[9];
        this.vStateWxpay = (View) bindings[7];
        // Follows every assignment; the invalidateAll() after it dereferences appHeader.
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
        // Asked only when this binding's flag is 0, so a dirty header alone still counts as
        // pending.
        if (appHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // marks this binding and the included header as dirty
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings() true until executeBindings() clears it.
            mDirtyFlags = 2;
        }
        // The header is dirtied as well, so both are marked by one call.
        appHeader.invalidateAll();
        // Scheduled after both flags are set.
        requestRebind();
    }

    // clears the dirty flags and passes on to the included header
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset under one lock, so an invalidateAll() arriving just after still leaves
            // its flag set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The header's pass runs inside this one, leaving both flags at 0.
        executeBindingsOn(appHeader);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing triggers a rebind.
        return false;
    }
}
