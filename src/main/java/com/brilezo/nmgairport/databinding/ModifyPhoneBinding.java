/*
 * Binds a screen with a title-bar include, a tab label and a plain RecyclerView, all resolved once
 * when the binding is constructed. mapBindings fills four slots from the static tables, and the
 * constructor casts them into public fields. The nested header binding receives every invalidate,
 * pending check and rebind this binding makes.
 */
package com.brilezo.nmgairport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilezo.nmgairport.R;

public class ModifyPhoneBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIds;
    @Nullable
    public final TitleBarBinding appHeader;
    @NonNull
    public final RecyclerView noticeRecyclerview;
    @NonNull
    public final TextView tabModifyPhone;
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = new IncludedLayouts(4);
        // The root in slot 0 holds the app_header include, which becomes the binding in slot 1.
        includedLayouts.setIncludes(0, new String[]{"app_header"}, new int[]{1}, new int[]{R.layout.app_header});
        // Id-to-slot map: tab_modify_phone to 2 and notice_recyclerview to 3. These numbers are
        // the indexes the constructor reads.
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.tab_modify_phone, 2);
        sparseIds.put(R.id.notice_recyclerview, 3);
    }

    public ModifyPhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four slots: root, header, and the two id-mapped views.
        Object[] components = ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sparseIds);
        this.appHeader = (TitleBarBinding) components[1];
        // Makes this binding the header's container, so the header's rebind requests are routed
        // through this binding.
        this.setContainedBinding(this.appHeader);
        this.rootLayout = (RelativeLayout) components[0];
        // Clears the root's tag after mapping; setRootTag then stores this binding on the root.
        this.rootLayout.setTag(null);
        this.noticeRecyclerview = (RecyclerView) components[3];
        this.tabModifyPhone = (TextView) components[2];
        this.setRootTag(root);
        // Replaces the initial -1 with 2 and schedules the first rebind.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Cleared under the lock that invalidateAll also takes, so a concurrent invalidation
            // either precedes this reset or sets the flags again after it.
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
        // This is true until the first executeBindings call has cleared the flags. After that it
        // is true only if the header still has work pending.
        return dirtyFlags != 0L || this.appHeader.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Propagates the invalidation to the header so that it rebinds too.
        this.appHeader.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so this always reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this binding is never marked dirty by a field change.
        return false;
    }
}
