/*
 * Binds the notice detail screen: an included title bar, three text views for title, time and read
 * count, and an AdvancedWebView for the body. They are resolved once at construction by
 * mapBindings through the static slot tables. No variables are declared. The dirty flags only
 * record that a rebind is pending, and each rebind is passed on to the nested header binding.
 */
package com.brilezo.nmgairport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilezo.nmgairport.R;

import zp.baseandroid.view.AdvancedWebView;

public class NoticeDetailBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIds;
    @Nullable
    public final TitleBarBinding appHeader;
    @NonNull
    public final TextView tvReadCount;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final AdvancedWebView webview;
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = new IncludedLayouts(6);
        // Slot 0, the root, contains the app_header include. Its binding is inflated from
        // R.layout.app_header into slot 1.
        includedLayouts.setIncludes(0, new String[]{"app_header"}, new int[]{1}, new int[]{R.layout.app_header});
        // Id-to-slot table: tv_title 2, tv_time 3, tv_read_count 4, webview 5.
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.tv_title, 2);
        sparseIds.put(R.id.tv_time, 3);
        sparseIds.put(R.id.tv_read_count, 4);
        sparseIds.put(R.id.webview, 5);
    }

    public NoticeDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Six slots, indexes 0 to 5, with the web view at 5 as the highest.
        Object[] components = ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, sparseIds);
        this.appHeader = (TitleBarBinding) components[1];
        // Registers this binding as the header's container, so the header's rebinds go through
        // this binding.
        this.setContainedBinding(this.appHeader);
        this.rootLayout = (RelativeLayout) components[0];
        // Drops the root's binding tag after mapping; setRootTag below records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        this.tvReadCount = (TextView) components[4];
        this.tvTime = (TextView) components[3];
        this.tvTitle = (TextView) components[2];
        // The view in slot 5 is cast to AdvancedWebView. The layout must therefore use that class
        // for the webview id, or this cast throws.
        this.webview = (AdvancedWebView) components[5];
        this.setRootTag(root);
        // The -1 set by the initializer becomes 2 here, and a rebind is scheduled.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Resetting under the lock pairs with invalidateAll's write, so a later invalidation
            // is not wiped out.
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
        // Example: immediately after construction the flags are 2, so this returns true.
        return dirtyFlags != 0L || this.appHeader.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The header is invalidated as well, so the whole view tree rebinds.
        this.appHeader.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
