/*
 * Binds the notice list screen: an included title bar, a TabLayout of notice types inside a
 * LinearLayout, a pull-to-refresh RecyclerView and a tips view. The views are found once at
 * construction through mapBindings and the static slot tables. The header binding is nested in
 * this one, and every invalidate, pending check and rebind is forwarded to it. No variables or
 * observed fields exist, so only the dirty flags change.
 */
package com.brilezo.nmgairport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.pullrefresh.PullToRefreshTipsView;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

public class NoticeListBinding extends ViewDataBinding {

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
    public final LinearLayout lytNoticeType;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TabLayout tlNoticeType;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = new IncludedLayouts(6);
        // The app_header include hangs off the root in slot 0. Its binding, built from
        // R.layout.app_header, takes slot 1.
        includedLayouts.setIncludes(0, new String[]{"app_header"}, new int[]{1}, new int[]{R.layout.app_header});
        // Id-to-slot table: tl_notice_type 2, lyt_notice_type 3, data_recyclerview 4, and
        // data_tips_layout 5.
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.tl_notice_type, 2);
        sparseIds.put(R.id.lyt_notice_type, 3);
        sparseIds.put(R.id.data_recyclerview, 4);
        sparseIds.put(R.id.data_tips_layout, 5);
    }

    public NoticeListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Six slots, 0 through 5. The constructor reads them out of table order, and only the
        // indexes matter.
        Object[] components = ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, sparseIds);
        this.dataRecyclerview = (PullToRefreshRecyclerView) components[4];
        this.dataTipsLayout = (PullToRefreshTipsView) components[5];
        this.appHeader = (TitleBarBinding) components[1];
        // Makes this binding the header's container, so the header's rebind requests flow through
        // this binding.
        this.setContainedBinding(this.appHeader);
        this.lytNoticeType = (LinearLayout) components[3];
        this.rootLayout = (RelativeLayout) components[0];
        // Clears the root's binding tag after mapping; setRootTag then puts this binding on the
        // root.
        this.rootLayout.setTag(null);
        this.tlNoticeType = (TabLayout) components[2];
        this.setRootTag(root);
        // Overwrites the initializer's -1 with 2 and schedules the first rebind.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // The flags are reset under the same lock invalidateAll writes under, so a concurrent
            // invalidation is not lost.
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
        // The flags are read under this binding's lock, but the header is queried without it, so
        // the two monitors are never held together here.
        return dirtyFlags != 0L || this.appHeader.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Dirties the header as well, so a single call refreshes the title bar along with the rest
        // of the screen.
        this.appHeader.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared in the layout, so each id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never schedule a rebind.
        return false;
    }
}
