/*
 * Binds the main screen's two views, a content FrameLayout and a BottomBarLayout, found by id
 * under a LinearLayout root. Unlike the other screens it has no included layout and no child
 * binding, so the dirty flags are its only state. Rebinding only clears them.
 */
package com.brilezo.nmgairport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chaychan.library.BottomBarLayout;
import com.brilezo.nmgairport.R;

public class MainBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIds;
    @NonNull
    public final BottomBarLayout bottomBar;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        sparseIds = new SparseIntArray();
        // lyt_content maps to slot 1 and bbl to slot 2; slot 0 is the root.
        sparseIds.put(R.id.lyt_content, 1);
        sparseIds.put(R.id.bbl, 2);
    }

    public MainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is 0, where the screens with a title-bar include pass 1.
        super(bindingComponent, root, 0);
        // Three slots, 0 through 2.
        Object[] components = ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sparseIds);
        this.bottomBar = (BottomBarLayout) components[2];
        this.contentLayout = (FrameLayout) components[1];
        this.rootLayout = (LinearLayout) components[0];
        // Clears the root's binding tag; setRootTag then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag word inside the lock. With no child binding, only this word decides
            // the result: true after invalidateAll sets it to 1, false once executeBindings resets
            // it.
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Uses 1 rather than the 2 used by the screens with headers. Any nonzero value marks
            // the binding pending.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
