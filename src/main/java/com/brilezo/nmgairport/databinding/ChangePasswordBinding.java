/*
 * Holds typed references to the change-password screen's views and to the binding of its included
 * title bar, all looked up once from an inflated view tree. The static tables tell the library's
 * mapBindings which array slot each view lands in, and the constructor casts each slot into a
 * field. No layout variables exist, so a rebind only clears the dirty flags and hands the work on
 * to the header binding.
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
import android.widget.TextView;

import com.brilezo.nmgairport.R;

public class ChangePasswordBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIds;
    @Nullable
    public final TitleBarBinding appHeader;
    @NonNull
    public final TextView btnSave;
    @NonNull
    public final EditText edtPassword;
    @NonNull
    public final EditText edtPasswordConfirm;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * The -1 from the initializer lasts only until the constructor's invalidateAll call replaces
     * it with 2.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = new IncludedLayouts(5);
        // The root, slot 0, holds one include tagged app_header; its binding is built from
        // R.layout.app_header and placed in slot 1.
        includedLayouts.setIncludes(0, new String[]{"app_header"}, new int[]{1}, new int[]{R.layout.app_header});
        // Views without binding tags are found by id. Each entry maps a view id to its slot: for
        // example, btn_save maps to 4, which is why btnSave is read from components[4].
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.edt_password, 2);
        sparseIds.put(R.id.edt_password_confirm, 3);
        sparseIds.put(R.id.btn_save, 4);
    }

    public ChangePasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // There are five slots, 0 through 4: the root, the header, and the three id-mapped views.
        Object[] components = ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sparseIds);
        this.btnSave = (TextView) components[4];
        this.edtPassword = (EditText) components[2];
        this.edtPasswordConfirm = (EditText) components[3];
        this.appHeader = (TitleBarBinding) components[1];
        // Links the header binding to this one as its container, so the header's rebind requests
        // run through this binding.
        this.setContainedBinding(this.appHeader);
        this.rootLayout = (RelativeLayout) components[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        // invalidateAll then sets the flags to 2 and schedules the first rebind.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The reset happens under the same lock as invalidateAll, so a later invalidate sets
        // the flags again instead of being lost.
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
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
        // This is true right after construction and after any invalidateAll call. Once
        // executeBindings has run it is false, unless the header still has pending work of its
        // own.
        return dirtyFlags != 0L || this.appHeader.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The header is invalidated too, so one call marks the whole screen dirty and not just
        // this level.
        this.appHeader.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused; false tells the caller that
        // nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
