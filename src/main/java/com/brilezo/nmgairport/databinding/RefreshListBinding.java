/*
 * Binds a layout whose root RelativeLayout holds an included title bar, a
 * PullToRefreshRecyclerView and a PullToRefreshTipsView, each exposed as a field. The title bar's
 * TitleBarBinding is contained here. invalidateAll() dirties both bindings, hasPendingBindings()
 * looks at this flag and then the header's, and executeBindings() clears this flag and then runs
 * the header's pass. There are no variables or observed fields, so each pass only resets flags.
 */
package com.brilezo.nmgairport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.pullrefresh.PullToRefreshTipsView;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

public class RefreshListBinding extends ViewDataBinding {

    /**
     * Sized 4 for root, header and two id views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final TitleBarBinding appHeader;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final PullToRefreshTipsView pulltorefreshTipsLayout;
    @NonNull
    public final PullToRefreshRecyclerView refreshRecyclerview;
    /**
     * All bits set, so a pass is pending before the first executeBindings().
     */
    private long mDirtyFlags = -1L;

    static {
        // The root at slot 0 contains one include tagged app_header; its binding goes to slot 1,
        // from R.layout.app_header.
        sIncludes.setIncludes(0, new String[]{"app_header"}, new int[]{1}, new int[]{R.layout.app_header});
        sViewsWithIds = new SparseIntArray();
        // The recycler view takes slot 2 and the tips view slot 3.
        sViewsWithIds.put(R.id.refresh_recyclerview, 2);
        sViewsWithIds.put(R.id.pulltorefresh_tips_layout, 3);
    }

    public RefreshListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Fills all 4 slots in one walk of root; each is then cast to its field's type.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.appHeader = (TitleBarBinding) bindings[1];
        // Makes this binding the header's container, so the header's rebind requests come through
        // here.
        setContainedBinding(this.appHeader);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pulltorefreshTipsLayout = (PullToRefreshTipsView) bindings[3];
        this.refreshRecyclerview = (PullToRefreshRecyclerView) bindings[2];
        // Follows every assignment because the invalidateAll() after it dereferences appHeader.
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
        // Reached only when this binding's flag is 0; a dirty header alone still reports pending.
        if (appHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // marks this binding and the included header as dirty
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks pending work until executeBindings() clears it.
            mDirtyFlags = 2;
        }
        // Dirtying the header too means one call covers both bindings.
        appHeader.invalidateAll();
        requestRebind();
    }

    // clears the dirty flags and passes on to the included header
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset under one lock, so an invalidateAll() arriving afterwards is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the header's pass inside this one, leaving both flags at 0.
        executeBindingsOn(appHeader);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing triggers a rebind.
        return false;
    }
}
