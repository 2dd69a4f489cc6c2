/*
 * Gives typed access to a list screen made of a title-bar include, a pull-to-refresh RecyclerView
 * and a tips view. These are resolved once at construction through mapBindings and the static slot
 * tables. The header binding is nested inside this one: invalidating, checking for pending work
 * and executing bindings all forward to it. There are no variables or observed fields, so the
 * dirty flags are the only state that changes.
 */
package com.brilezo.nmgairport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.pullrefresh.PullToRefreshTipsView;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

public class DataListBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIds;
    @Nullable
    public final TitleBarBinding appHeader;
    @NonNull
    public final PullToRefreshRecyclerView dataRecyclerview;
    @NonNull
    public final PullToRefreshTipsView dataTipsLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = new IncludedLayouts(4);
        // Slot 0, the root, carries the app_header include, whose binding is created from
        // R.layout.app_header into slot 1.
        includedLayouts.setIncludes(0, new String[]{"app_header"}, new int[]{1}, new int[]{R.layout.app_header});
        // Maps each untagged view's id to its slot: data_recyclerview to 2 and data_tips_layout to
        // 3, matching the casts in the constructor.
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.data_recyclerview, 2);
        sparseIds.put(R.id.data_tips_layout, 3);
    }

    public DataListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // There are four slots: the root at 0, the header at 1, and the two id-mapped views at 2
        // and 3.
        Object[] components = ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sparseIds);
        this.dataRecyclerview = (PullToRefreshRecyclerView) components[2];
        this.dataTipsLayout = (PullToRefreshTipsView) components[3];
        this.appHeader = (TitleBarBinding) components[1];
        this.setContainedBinding(this.appHeader);
        this.rootLayout = (RelativeLayout) components[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on the root
        // instead.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // The flags are cleared inside the lock. An invalidateAll call on another thread
            // either lands before this and is cleared here, or lands after and sets the flags to 2
            // again.
            this.dirtyFlags = 0L;
        }
        this.executeBindingsOn(this.appHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
        }
        // The flags are read under this binding's lock, but the header is asked outside it, so
        // this monitor is not held while the child takes its own.
        return dirtyFlags != 0L || this.appHeader.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.appHeader.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so any variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
