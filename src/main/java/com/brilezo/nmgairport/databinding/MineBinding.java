/*
 * Binds a layout whose root RelativeLayout holds an included title bar plus fourteen views found
 * by id: an ImageView, eight LinearLayouts, four TextViews and one plain View, all exposed as
 * fields. The title bar is bound by a contained TitleBarBinding that follows this binding through
 * its cycle. invalidateAll() dirties both bindings, hasPendingBindings() is true while either has
 * a flag set, and executeBindings() clears this flag and then runs the header's pass. No variables
 * or observed fields exist, so each pass only resets flags.
 */
package com.brilezo.nmgairport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilezo.nmgairport.R;

public class MineBinding extends ViewDataBinding {

    /**
     * Capacity 16 equals the bindings array length; the single include is registered in the static
     * block.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final TitleBarBinding appHeader;
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final LinearLayout lytAccountSetting;
    @NonNull
    public final LinearLayout lytAdminOrder;
    @NonNull
    public final LinearLayout lytAdminOrderCount;
    @NonNull
    public final LinearLayout lytAdminOrderDetail;
    @NonNull
    public final LinearLayout lytAppointment;
    @NonNull
    public final LinearLayout lytLogoutSetting;
    @NonNull
    public final LinearLayout lytVip;
    @NonNull
    public final LinearLayout lytVipOrder;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvUsrinfo;
    @NonNull
    public final TextView tvUsrname;
    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final TextView tvVipName;
    @NonNull
    public final View viewAdminOffset;
    /**
     * Starts with all bits set, so the binding counts as pending before any pass has run.
     */
    private long mDirtyFlags = -1L;

    static {
        // The root at slot 0 contains one include tagged app_header; its binding goes to slot 1
        // and is inflated from R.layout.app_header.
        sIncludes.setIncludes(0, new String[]{"app_header"}, new int[]{1}, new int[]{R.layout.app_header});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 15 hold the fourteen id views; with the root and the header that makes 16.
        sViewsWithIds.put(R.id.iv_photo, 2);
        sViewsWithIds.put(R.id.tv_usrname, 3);
        sViewsWithIds.put(R.id.tv_usrinfo, 4);
        sViewsWithIds.put(R.id.lyt_vip, 5);
        sViewsWithIds.put(R.id.tv_vip_name, 6);
        sViewsWithIds.put(R.id.lyt_admin_order, 7);
        sViewsWithIds.put(R.id.lyt_admin_order_detail, 8);
        sViewsWithIds.put(R.id.lyt_admin_order_count, 9);
        sViewsWithIds.put(R.id.view_admin_offset, 10);
        sViewsWithIds.put(R.id.lyt_appointment, 11);
        sViewsWithIds.put(R.id.lyt_vip_order, 12);
        sViewsWithIds.put(R.id.lyt_account_setting, 13);
        sViewsWithIds.put(R.id.lyt_logout_setting, 14);
        sViewsWithIds.put(R.id.tv_version, 15);
    }

    public MineBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // One walk of root fills all 16 slots, which are then cast to the field types below.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.appHeader = (TitleBarBinding) bindings[1];
        // Makes this binding the header's container, so rebinds requested by the header go through
        // here.
        setContainedBinding(this.appHeader);
        this.ivPhoto = (ImageView) bindings[2];
        this.lytAccountSetting = (LinearLayout) bindings[13];
        this.lytAdminOrder = (LinearLayout) bindings[7];
        this.lytAdminOrderCount = (LinearLayout) bindings[9];
        this.lytAdminOrderDetail = (LinearLayout) bindings[8];
        this.lytAppointment = (LinearLayout) bindings[11];
        this.lytLogoutSetting = (LinearLayout) bindings[14];
        this.lytVip = (LinearLayout) bindings[5];
        this.lytVipOrder = (LinearLayout) bindings[12];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvUsrinfo = (TextView) bindings[4];
        this.tvUsrname = (TextView) bindings[3];
        this.tvVersion = (TextView) bindings[15];
        this.tvVipName = (TextView) bindings[6];
        this.viewAdminOffset = (View) bindings[10];
        // Comes after all assignments; the invalidateAll() that follows reaches into appHeader,
        // which must already be set.
        setRootTag(root);
        // rebind dirty notifications
        invalidateAll();
    }

    // true while this binding or the included header still has dirty flags
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only once this binding's own flag is 0, and outside the lock.
        if (appHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // marks this binding and the included header as dirty
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings() true until executeBindings() clears it.
            mDirtyFlags = 2;
        }
        // The header is dirtied too, so one call here covers both bindings.
        appHeader.invalidateAll();
        // Scheduled only after both flags are set.
        requestRebind();
    }

    // clears the dirty flags and passes on to the included header
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step keeps a concurrent invalidateAll() from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The header's bindings run as part of this pass, leaving both flags at 0.
        executeBindingsOn(appHeader);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so each id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }
}
