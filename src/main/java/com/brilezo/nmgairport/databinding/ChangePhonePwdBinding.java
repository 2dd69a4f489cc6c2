/*
 * Gives a screen typed access to the views of one layout, found once when the binding is built.
 * Two static tables tell mapBindings which array slot each view fills: slot 0 is the root, slot 1
 * the included header, the rest come from view IDs. The constructor casts each slot into a final
 * field, then invalidateAll() marks this binding and the header dirty. executeBindings,
 * hasPendingBindings and invalidateAll share one dirty-flag word guarded by the binding's lock and
 * forward each step to the header, since this binding takes no variables and observes no fields.
 */
package com.brilezo.nmgairport.databinding;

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

/**
 *  更改手机号码和密码
 */

public class ChangePhonePwdBinding extends ViewDataBinding {
    /**
     * 13 slots: 0 is the root, 1 the app_header include placed under the root, and 2 to 12 the
     * views listed in sViewsWithIds.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final TitleBarBinding appHeader;

    @NonNull
    public final TextView btnSendSms;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final EditText edtNewPhone;

    @NonNull
    public final EditText edtNewPwd;

    @NonNull
    public final EditText edtNewPwdConfirm;

    @NonNull
    public final EditText edtOldPhone;

    @NonNull
    public final EditText edtOldPwd;

    @NonNull
    public final EditText edtSmsCode;

    @NonNull
    public final LinearLayout lytChangePhone;

    @NonNull
    public final LinearLayout lytChangePwd;

    @NonNull
    public final LinearLayout lytTabs;
    @NonNull
    private final RelativeLayout mRootView;
    /**
     * Starts with every bit set. The constructor's invalidateAll() then sets it to 0x2, so
     * hasPendingBindings() stays true until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    static  {
        sIncludes = new IncludedLayouts(13);
        // Declares that the root (slot 0) holds one include tagged "app_header", inflated from
        // R.layout.app_header into slot 1, where mapBindings puts its TitleBarBinding.
        sIncludes.setIncludes(0, new String[] {"app_header"}, new int[] {1}, new int[] {R.layout.app_header});
        sViewsWithIds = new SparseIntArray();
        // Each ID gets its own slot from 2 to 12; a slot of 13 or more would not fit the array
        // that mapBindings fills.
        sViewsWithIds.put(R.id.lyt_tabs, 2);
        sViewsWithIds.put(R.id.lyt_change_phone, 3);
        sViewsWithIds.put(R.id.edt_old_phone, 4);
        sViewsWithIds.put(R.id.edt_new_phone, 5);
        sViewsWithIds.put(R.id.btn_send_sms, 6);
        sViewsWithIds.put(R.id.edt_sms_code, 7);
        sViewsWithIds.put(R.id.lyt_change_pwd, 8);
        sViewsWithIds.put(R.id.edt_old_pwd, 9);
        sViewsWithIds.put(R.id.edt_new_pwd, 10);
        sViewsWithIds.put(R.id.edt_new_pwd_confirm, 11);
        sViewsWithIds.put(R.id.btn_submit, 12);
    }

    public ChangePhonePwdBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The 1 is the local field count handed to ViewDataBinding; onFieldChange below ignores
        // every field change.
        super(bindingComponent, view, 1);
        // Walks the inflated tree once and fills the 13-slot array by the two tables; each cast
        // below must match the view's type in the layout or construction throws
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds);
        btnSendSms = (TextView) bindings[6];
        btnSubmit = (TextView) bindings[12];
        edtNewPhone = (EditText) bindings[5];
        edtNewPwd = (EditText) bindings[10];
        edtNewPwdConfirm = (EditText) bindings[11];
        edtOldPhone = (EditText) bindings[4];
        edtOldPwd = (EditText) bindings[9];
        edtSmsCode = (EditText) bindings[7];
        appHeader = (TitleBarBinding) bindings[1];
        // Registers the header as a child binding, so rebind requests from the header are passed
        // up through this binding.
        setContainedBinding(this.appHeader);
        lytChangePhone = (LinearLayout) bindings[3];
        lytChangePwd = (LinearLayout) bindings[8];
        lytTabs = (LinearLayout) bindings[2];
        mRootView = (RelativeLayout) bindings[0];
        // Clears the tag the root carried in the layout, which mapBindings has already read;
        // setRootTag then stores this binding on the view so it can be found from the view later.
        mRootView.setTag(null);
        setRootTag(view);
        // Runs last, after appHeader is assigned, because invalidateAll() calls
        // appHeader.invalidateAll(); the layout must therefore contain the header include.
        invalidateAll();
    }

    /**
     * With no expressions of its own, a pass here only clears the flag word and lets the header
     * run its own pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Read and clear in one locked step, so flags set by invalidateAll() after this point
            // stay pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.appHeader);
    }

    /**
     * True if either this flag word or the header still has work; the lock covers only the flag
     * read. Example: once a pass has cleared this word, the result comes from the header alone.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        if (appHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
        // Marks this binding dirty first, then the header, and only then calls requestRebind().
        mDirtyFlags = 0x2L;
        }
        appHeader.invalidateAll();

        requestRebind();
    }

    /**
     * Returns false for every variable ID, telling the caller no variable was accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns false, so no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
