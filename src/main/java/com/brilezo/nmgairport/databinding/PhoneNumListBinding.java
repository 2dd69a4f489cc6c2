/*
 * Binds a searchable list screen: an included title bar, an input field with a divider view below
 * it, a pull-to-refresh RecyclerView and a tips view. mapBindings resolves them once at
 * construction using the static slot tables, and the constructor casts each slot into a public
 * field. The header binding is nested in this one and receives every invalidate, pending check and
 * rebind. No variables are declared, so the dirty flags are the only state.
 */
package com.brilezo.nmgairport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.pullrefresh.PullToRefreshTipsView;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

public class PhoneNumListBinding extends ViewDataBinding {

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
    public final EditText edtNum;
    @NonNull
    public final View line;
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = new IncludedLayouts(6);
        // Slot 0, the root, holds the app_header include. Its binding is inflated from
        // R.layout.app_header into slot 1.
        includedLayouts.setIncludes(0, new String[]{"app_header"}, new int[]{1}, new int[]{R.layout.app_header});
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.edt_num, 2);
        sparseIds.put(R.id.line, 3);
        sparseIds.put(R.id.data_recyclerview, 4);
        sparseIds.put(R.id.data_tips_layout, 5);
    }

    public PhoneNumListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Six slots: the root, the header, and four id-mapped views.
        Object[] components = ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, sparseIds);
        this.dataRecyclerview = (PullToRefreshRecyclerView) components[4];
        this.dataTipsLayout = (PullToRefreshTipsView) components[5];
        this.edtNum = (EditText) components[2];
        this.appHeader = (TitleBarBinding) components[1];
        // Sets this binding as the header's container, so the header's rebind requests are handled
        // through this binding.
        this.setContainedBinding(this.appHeader);
        // Slot 3 is kept as a plain View, so any view class used for the line id will pass this
        // cast.
        this.line = (View) components[3];
        this.rootLayout = (RelativeLayout) components[0];
        // Removes the root's binding tag; setRootTag then records this binding on the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // The -1 from the initializer becomes 2 here, and the first rebind is scheduled.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Cleared under the lock so that an invalidateAll made after this point sets the flags
            // again instead of being erased.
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
        // This is true while this binding's flags are nonzero or the header has work pending. For
        // example, it returns true just after construction, when the flags are 2.
        return dirtyFlags != 0L || this.appHeader.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The header is invalidated too, so the whole screen is marked for rebinding.
        this.appHeader.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never marks the binding dirty.
        return false;
    }
}
