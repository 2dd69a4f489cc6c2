/*
 * Binds a layout made of a root RelativeLayout and three TextViews found by id, and exposes the
 * text views as fields. It has no variables and observes no fields, so its rebind cycle only moves
 * a dirty flag. The constructor's invalidateAll() sets the flag and schedules a pass,
 * executeBindings() clears it, and hasPendingBindings() reports which of the two states it is in.
 */
package com.brilezo.nmgairport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilezo.nmgairport.R;

public class AboutBinding extends ViewDataBinding {

    /**
     * This layout includes nothing, so mapBindings receives null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvAllright;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvVersion;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_allright, 1);
        sViewsWithIds.put(R.id.tv_version, 2);
        sViewsWithIds.put(R.id.tv_tips, 3);
    }

    public AboutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns an array of 4, with the root at 0 and the id views at 1 to 3; each slot is then
        // cast to the type of its field.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAllright = (TextView) bindings[1];
        this.tvTips = (TextView) bindings[3];
        this.tvVersion = (TextView) bindings[2];
        // Ties this binding to root; it comes after every field assignment, so the invalidateAll()
        // that follows works on a fully built object.
        setRootTag(root);
        // rebind dirty notifications
        invalidateAll();
    }

    // true while this binding still has dirty flags
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // marks this binding as dirty
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings() true until executeBindings() resets it.
            mDirtyFlags = 1;
        }
        // Schedules a rebind pass, which ends in executeBindings().
        requestRebind();
    }

    // clears the dirty flags
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset under one lock, so a concurrent invalidateAll() is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * No layout variables exist, so every variableId is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so no change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
