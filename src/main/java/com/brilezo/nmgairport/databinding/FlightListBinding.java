/*
 * Binds the flight list screen: a title-bar include, an inquiry layout, a pull-to-refresh
 * RecyclerView and a tips view. The constructor resolves them once from the inflated tree using
 * the static slot tables. Invalidation, pending checks and binding execution are all passed down
 * to the included header binding. No variables or observed fields are declared, so the only
 * mutable state is the dirty-flag word.
 */
package com.brilezo.nmgairport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.pullrefresh.PullToRefreshTipsView;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

public class FlightListBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIds;
    @Nullable
    public final TitleBarBinding appHeader;
    @NonNull
    public final PullToRefreshRecyclerView flightRecyclerview;
    @NonNull
    public final PullToRefreshTipsView flightTipsLayout;
    @NonNull
    public final LinearLayout inquiryLyt;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll replaces it with 2
     * before it returns.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = new IncludedLayouts(5);
        // The app_header include sits under the root in slot 0. Its binding, built from
        // R.layout.app_header, fills slot 1.
        includedLayouts.setIncludes(0, new String[]{"app_header"}, new int[]{1}, new int[]{R.layout.app_header});
        // Id-to-slot table for views with no binding tag: inquiry_lyt to 2, flight_recyclerview to
        // 3, and flight_tips_layout to 4.
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.inquiry_lyt, 2);
        sparseIds.put(R.id.flight_recyclerview, 3);
        sparseIds.put(R.id.flight_tips_layout, 4);
    }

    public FlightListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Five slots cover indexes 0 to 4. The constructor reads them in a different order from
        // the table, and only the slot numbers matter.
        Object[] components = ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sparseIds);
        this.flightRecyclerview = (PullToRefreshRecyclerView) components[3];
        this.flightTipsLayout = (PullToRefreshTipsView) components[4];
        this.appHeader = (TitleBarBinding) components[1];
        // Makes this binding the container of the header, so the header's rebind requests are
        // forwarded through this binding.
        this.setContainedBinding(this.appHeader);
        this.inquiryLyt = (LinearLayout) components[2];
        this.rootLayout = (RelativeLayout) components[0];
        // Drops the root's binding tag after mapping; setRootTag then stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Cleared under the same lock that invalidateAll writes under, so a concurrent
            // invalidation is never half-seen.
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
        // Example: after construction the flags are 2, so this returns true. After executeBindings
        // they are 0, so the result depends only on the header.
        return dirtyFlags != 0L || this.appHeader.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The flags are set before requestRebind, so the rebind it schedules finds them at 2. The
        // header is marked dirty as well, so the whole screen rebinds.
        this.appHeader.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so this always returns false and stores nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can mark this binding dirty.
        return false;
    }
}
