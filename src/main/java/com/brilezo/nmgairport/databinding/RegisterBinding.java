/*
 * Binds the registration screen: an included title bar, five input fields (account, password,
 * password confirmation, name and ID card) and a confirm button. They are all resolved once at
 * construction by mapBindings through the static slot tables, and the constructor casts each slot
 * into a public field. The screen declares no variables. Its dirty flags only mark a pending
 * rebind, and each rebind is forwarded to the nested header binding.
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

public class RegisterBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIds;
    @Nullable
    public final TitleBarBinding appHeader;
    @NonNull
    public final TextView btnOk;
    @NonNull
    public final EditText edtAccount;
    @NonNull
    public final EditText edtIdcard;
    @NonNull
    public final EditText edtName;
    @NonNull
    public final EditText edtPassword;
    @NonNull
    public final EditText edtPasswordConfirm;
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = new IncludedLayouts(8);
        // The root in slot 0 carries the app_header include. Its binding is built from
        // R.layout.app_header into slot 1.
        includedLayouts.setIncludes(0, new String[]{"app_header"}, new int[]{1}, new int[]{R.layout.app_header});
        // Id-to-slot table for untagged views: the five input fields take slots 2 to 6 in the
        // order listed, and btn_ok takes 7.
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.edt_account, 2);
        sparseIds.put(R.id.edt_password, 3);
        sparseIds.put(R.id.edt_password_confirm, 4);
        sparseIds.put(R.id.edt_name, 5);
        sparseIds.put(R.id.edt_idcard, 6);
        sparseIds.put(R.id.btn_ok, 7);
    }

    public RegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Eight slots, indexes 0 to 7, with btn_ok at 7 as the last.
        Object[] components = ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, sparseIds);
        // Each cast must match its table entry. For example, edt_idcard maps to 6, so edtIdcard
        // reads components[6]; changing one without the other binds the wrong field.
        this.btnOk = (TextView) components[7];
        this.edtAccount = (EditText) components[2];
        this.edtIdcard = (EditText) components[6];
        this.edtName = (EditText) components[5];
        this.edtPassword = (EditText) components[3];
        this.edtPasswordConfirm = (EditText) components[4];
        this.appHeader = (TitleBarBinding) components[1];
        // Registers this binding as the container of the header, so the header's rebind requests
        // go through this binding.
        this.setContainedBinding(this.appHeader);
        this.rootLayout = (RelativeLayout) components[0];
        // Clears the root's binding tag after mapping; setRootTag below stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Replaces the initializer's -1 with 2 and schedules the first rebind.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Reset under the same lock invalidateAll uses, so an invalidation made after this
            // reset sets the flags to 2 again.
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
        // The flags are read under this binding's lock and the header is asked outside it. The
        // result is true if either one still has work, such as right after construction.
        return dirtyFlags != 0L || this.appHeader.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The header is invalidated too, so one call refreshes the full screen, including the
        // title bar.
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
        // No fields are observed, so field changes never cause a rebind.
        return false;
    }
}
