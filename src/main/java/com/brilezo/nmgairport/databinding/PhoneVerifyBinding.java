/*
 * Gives a screen typed access to a header include, two input fields and two buttons of one layout.
 * Static tables place the root in slot 0, the header in slot 1 and four view IDs in slots 2 to 5;
 * the constructor casts each slot into a final field and calls invalidateAll(), which dirties this
 * binding and the header. The remaining methods share that flag word and forward to the header, as
 * no variables or observed fields are bound.
 */
package com.brilezo.nmgairport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilezo.nmgairport.R;

public class PhoneVerifyBinding extends ViewDataBinding {
    /**
     * 6 slots: root 0, header 1, and four views at 2 to 5.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final TitleBarBinding appHeader;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final TextView btnSendSms;

    @NonNull
    public final EditText edtPhone;

    @NonNull
    public final EditText edtSmsCode;
    @NonNull
    private final RelativeLayout mRootView;
    /**
     * Every bit is set until the constructor's invalidateAll() sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static  {
        sIncludes = new IncludedLayouts(6);
        // The root (slot 0) holds one include tagged "app_header", inflated from
        // R.layout.app_header into slot 1.
        sIncludes.setIncludes(0, new String[] {"app_header"}, new int[] {1}, new int[] {R.layout.app_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edt_phone, 2);
        sViewsWithIds.put(R.id.edt_sms_code, 3);
        sViewsWithIds.put(R.id.btn_send_sms, 4);
        sViewsWithIds.put(R.id.btn_next, 5);
    }

    public PhoneVerifyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        // One walk over the view tree fills the six slots; a view whose type differs from its cast
        // below makes construction throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        btnNext = (TextView) bindings[5];
        btnSendSms = (TextView) bindings[4];
        edtPhone = (EditText) bindings[2];
        edtSmsCode = (EditText) bindings[3];
        appHeader = (TitleBarBinding) bindings[1];
        // Makes the header a child binding so its rebind requests pass through this binding.
        setContainedBinding(this.appHeader);
        mRootView = (RelativeLayout) bindings[0];
        mRootView.setTag(null);
        setRootTag(view);
        // Called last because it dereferences appHeader, so the layout must include the header.
        invalidateAll();
    }

    /**
     * A pass clears this flag word and runs only the header's bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.appHeader);
    }

    /**
     * True if this flag word is nonzero or the header still has work.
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
        // Marks this binding dirty, then the header, before calling requestRebind().
        mDirtyFlags = 0x2L;
        }
        appHeader.invalidateAll();

        requestRebind();
    }

    /**
     * Returns false for every variable ID.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns false, so no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
