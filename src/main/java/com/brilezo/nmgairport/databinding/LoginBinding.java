/*
 * Binds the login screen under an included title bar. It exposes two alternative sets of inputs,
 * one for account and password and one for phone and message code, plus the login,
 * forgot-password, message-code and switch-way buttons and a footer text view. All views are
 * resolved once at construction by mapBindings through the static slot tables. The binding
 * declares no variables: its dirty flags only track whether a rebind is pending, and every rebind
 * is passed on to the nested header binding.
 */
package com.brilezo.nmgairport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilezo.nmgairport.R;

public class LoginBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIds;
    @Nullable
    public final TitleBarBinding appHeader;
    @NonNull
    public final TextView btnForgetPassword;
    @NonNull
    public final TextView btnLogin;
    @NonNull
    public final TextView btnMsgCode;
    @NonNull
    public final TextView btnSwitchLoginWay;
    @NonNull
    public final EditText edtAccount;
    @NonNull
    public final EditText edtMsgCode;
    @NonNull
    public final EditText edtPassword;
    @NonNull
    public final EditText edtPhone;
    @NonNull
    public final LinearLayout lytLoginAccount;
    @NonNull
    public final LinearLayout lytLoginPhone;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvAllright;
    @NonNull
    public final LinearLayout vipRecyclerview;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = new IncludedLayouts(14);
        // Slot 0, the root, contains the app_header include. The header binding is inflated from
        // R.layout.app_header into slot 1.
        includedLayouts.setIncludes(0, new String[]{"app_header"}, new int[]{1}, new int[]{R.layout.app_header});
        // Id-to-slot table. Slot 3 is the account form, with its fields at 4 and 5. Slot 6 is the
        // phone form, with its fields and code button at 7 to 9. The shared buttons take 10 to 12.
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.vip_recyclerview, 2);
        sparseIds.put(R.id.lyt_login_account, 3);
        sparseIds.put(R.id.edt_account, 4);
        sparseIds.put(R.id.edt_password, 5);
        sparseIds.put(R.id.lyt_login_phone, 6);
        sparseIds.put(R.id.edt_phone, 7);
        sparseIds.put(R.id.edt_msg_code, 8);
        sparseIds.put(R.id.btn_msg_code, 9);
        sparseIds.put(R.id.btn_login, 10);
        sparseIds.put(R.id.btn_forget_password, 11);
        sparseIds.put(R.id.btn_switch_login_way, 12);
        sparseIds.put(R.id.tv_allright, 13);
    }

    public LoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Fourteen slots, indexes 0 to 13, with tv_allright at 13 as the last.
        Object[] components = ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, sparseIds);
        // Each cast reads the slot the table assigned. For example, btn_forget_password maps to
        // 11, so btnForgetPassword comes from components[11]. Changing a table entry without
        // changing its cast here would bind the wrong view.
        this.btnForgetPassword = (TextView) components[11];
        this.btnLogin = (TextView) components[10];
        this.btnMsgCode = (TextView) components[9];
        this.btnSwitchLoginWay = (TextView) components[12];
        this.edtAccount = (EditText) components[4];
        this.edtMsgCode = (EditText) components[8];
        this.edtPassword = (EditText) components[5];
        this.edtPhone = (EditText) components[7];
        this.appHeader = (TitleBarBinding) components[1];
        // Sets this binding as the header's container, so the header's rebind requests run through
        // this binding.
        this.setContainedBinding(this.appHeader);
        this.lytLoginAccount = (LinearLayout) components[3];
        this.lytLoginPhone = (LinearLayout) components[6];
        this.rootLayout = (RelativeLayout) components[0];
        // Removes the root's binding tag after mapping; setRootTag below records this binding on
        // the root instead.
        this.rootLayout.setTag(null);
        this.tvAllright = (TextView) components[13];
        this.vipRecyclerview = (LinearLayout) components[2];
        this.setRootTag(root);
        // The initializer's -1 becomes 2 here, and the first rebind is scheduled.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Reset under the lock, paired with the write in invalidateAll, so an invalidation
            // made after this point sets the flags to 2 again.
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
        // Reads the flags under this binding's lock, then asks the header without holding it. The
        // result is true if either one has work left.
        return dirtyFlags != 0L || this.appHeader.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The header is invalidated as well, so one call marks the entire screen for rebinding.
        this.appHeader.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so field changes never mark this binding dirty.
        return false;
    }
}
