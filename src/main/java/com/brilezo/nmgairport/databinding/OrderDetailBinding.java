/*
 * Gives a screen typed access to a header include, a RecyclerView and nineteen text views of one
 * layout. Static tables map the root to slot 0, the header include to slot 1 and each view ID to
 * slots 2 to 21; mapBindings fills a 22-slot array that the constructor casts into final fields.
 * invalidateAll() then marks this binding and the header dirty, and executeBindings and
 * hasPendingBindings work on the same flag word under the binding's lock while forwarding to the
 * header. No variables or observed fields are bound, so a pass only refreshes the header.
 */
package com.brilezo.nmgairport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilezo.nmgairport.R;

public class OrderDetailBinding extends ViewDataBinding {
    /**
     * 22 slots: root 0, header 1, and twenty views at 2 to 21.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final TitleBarBinding appHeader;
    /**
     * Slot 17; the only view here not typed as TextView, so its layout element must be a
     * RecyclerView or the constructor's cast fails.
     */
    @NonNull
    public final RecyclerView rvGuest;

    /**
     * Slot 15; each text view below is set once from its slot and never reassigned.
     */
    @NonNull
    public final TextView tvCarNumber;

    @NonNull
    public final TextView tvCompany;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvFlightNo;

    @NonNull
    public final TextView tvFlightTime;

    @NonNull
    public final TextView tvGuestEmpty;

    @NonNull
    public final TextView tvHarbor;

    @NonNull
    public final TextView tvIdcard;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOrderNo;

    @NonNull
    public final TextView tvOrderTel;

    @NonNull
    public final TextView tvOrderTime;

    @NonNull
    public final TextView tvPeopleCount;

    @NonNull
    public final TextView tvProtocol;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView tvRoom;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvWaiter;
    /**
     * Slot 0; the layout's top element must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout mRootView;
    /**
     * Every bit is set until the constructor's invalidateAll() sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static  {
        sIncludes = new IncludedLayouts(22);
        // The root (slot 0) holds one include tagged "app_header", inflated from
        // R.layout.app_header into slot 1.
        sIncludes.setIncludes(0, new String[] {"app_header"}, new int[] {1}, new int[] {R.layout.app_header});
        sViewsWithIds = new SparseIntArray();
        // Every ID maps to its own slot from 2 to 21; a slot of 22 or more would not fit the array
        // mapBindings fills.
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_type, 3);
        sViewsWithIds.put(R.id.tv_idcard, 4);
        sViewsWithIds.put(R.id.tv_contact, 5);
        sViewsWithIds.put(R.id.tv_level, 6);
        sViewsWithIds.put(R.id.tv_company, 7);
        sViewsWithIds.put(R.id.tv_order_no, 8);
        sViewsWithIds.put(R.id.tv_harbor, 9);
        sViewsWithIds.put(R.id.tv_flight_no, 10);
        sViewsWithIds.put(R.id.tv_flight_time, 11);
        sViewsWithIds.put(R.id.tv_order_time, 12);
        sViewsWithIds.put(R.id.tv_people_count, 13);
        sViewsWithIds.put(R.id.tv_order_tel, 14);
        sViewsWithIds.put(R.id.tv_car_number, 15);
        sViewsWithIds.put(R.id.tv_remark, 16);
        sViewsWithIds.put(R.id.rv_guest, 17);
        sViewsWithIds.put(R.id.tv_guest_empty, 18);
        sViewsWithIds.put(R.id.tv_room, 19);
        sViewsWithIds.put(R.id.tv_waiter, 20);
        sViewsWithIds.put(R.id.tv_protocol, 21);
    }

    public OrderDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The 1 is the local field count handed to ViewDataBinding; onFieldChange below ignores
        // every change.
        super(bindingComponent, view, 1);
        // One walk over the view tree fills all 22 slots; a slot whose view has a different type
        // makes its cast throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, view, 22, sIncludes, sViewsWithIds);
        appHeader = (TitleBarBinding) bindings[1];
        // Makes the header a child binding so its rebind requests go through this binding.
        setContainedBinding(this.appHeader);
        this.mRootView = (RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings has already read; setRootTag(view) later stores
        // this binding on the root instead.
        this.mRootView.setTag(null);
        rvGuest = (RecyclerView) bindings[17];
        tvCarNumber = (TextView) bindings[15];
        tvCompany = (TextView) bindings[7];
        tvContact = (TextView) bindings[5];
        tvFlightNo = (TextView) bindings[10];
        tvFlightTime = (TextView) bindings[11];
        tvGuestEmpty = (TextView) bindings[18];
        tvHarbor = (TextView) bindings[9];
        tvIdcard = (TextView) bindings[4];
        tvLevel = (TextView) bindings[6];
        tvName = (TextView) bindings[2];
        tvOrderNo = (TextView) bindings[8];
        tvOrderTel = (TextView) bindings[14];
        tvOrderTime = (TextView) bindings[12];
        tvPeopleCount = (TextView) bindings[13];
        tvProtocol = (TextView) bindings[21];
        tvRemark = (TextView) bindings[16];
        tvRoom = (TextView) bindings[19];
        tvType = (TextView) bindings[3];
        tvWaiter = (TextView) bindings[20];
        setRootTag(view);
        // Called last because it reaches appHeader, which is only set above.
        invalidateAll();
    }

    /**
     * With nothing of its own to bind, a pass clears the flag word under the lock and then runs
     * the header's bindings.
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
     * True while this flag word is nonzero or the header reports pending work; after a pass has
     * cleared both it returns false.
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
     * Returns false for every variable ID, so no variable is accepted.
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
