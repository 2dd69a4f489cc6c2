/*
 * Gives a screen typed access to the forty views of one form layout plus its included header. Two
 * static tables tell mapBindings where each view goes in a 42-slot array: slot 0 is the root, slot
 * 1 the header, slots 2 to 41 the IDs in sViewsWithIds. The constructor casts every slot into a
 * final field and ends with invalidateAll(), which sets this binding's dirty word and dirties the
 * header. executeBindings and hasPendingBindings share that word under the binding's lock and pass
 * each step on to the header; no variables or observable fields are bound here.
 */
package com.brilezo.nmgairport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilezo.nmgairport.R;

public class OrderAddBinding extends ViewDataBinding {
    /**
     * 42 slots: root 0, header 1, and forty views at 2 to 41.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 34, found under R.id.btn_add_car; like every view field here it is read from its slot
     * once in the constructor and never reassigned.
     */
    @NonNull
    public final TextView btnAddCar;

    @NonNull
    public final TextView btnAddGuest;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final EditText editCar;

    @NonNull
    public final EditText edtContact;

    @NonNull
    public final EditText edtGuest;

    @NonNull
    public final EditText edtJoin;

    @NonNull
    public final EditText edtPhone;

    @NonNull
    public final EditText edtRemark;

    @NonNull
    public final EditText edtRoute;

    @NonNull
    public final EditText edtTogether;

    @NonNull
    public final EditText edtZf;
    @Nullable
    public final TitleBarBinding appHeader;
    /**
     * Slots 10, 6 and 29; typed as plain View, so whatever view class the layout uses passes the
     * cast.
     */
    @NonNull
    public final View lineAuthor;

    @NonNull
    public final View lineCompany;

    @NonNull
    public final View lineZf;

    @NonNull
    public final LinearLayout lytAddCar;

    @NonNull
    public final LinearLayout lytAddGuest;

    @NonNull
    public final LinearLayout lytAddService;

    @NonNull
    public final LinearLayout lytCarName;

    @NonNull
    public final LinearLayout lytLabelService;

    @NonNull
    public final LinearLayout lytSelectAuthor;

    @NonNull
    public final LinearLayout lytSelectCompany;

    @NonNull
    public final LinearLayout lytZf;
    /**
     * Slot 0, the inflated root; the layout's top element must be a RelativeLayout for the
     * constructor's cast to succeed.
     */
    @NonNull
    private final RelativeLayout mRootView;

    /**
     * Slots 15 and 16, right after rgHarbor at 14 in the ID table.
     */
    @NonNull
    public final RadioButton rbHarborIn;

    @NonNull
    public final RadioButton rbHarborOut;

    @NonNull
    public final RadioGroup rgHarbor;

    @NonNull
    public final TextView tvSelectArea;

    @NonNull
    public final TextView tvSelectAuthor;

    @NonNull
    public final TextView tvSelectCompany;

    @NonNull
    public final TextView tvSelectDate;

    @NonNull
    public final TextView tvSelectIndustry;

    @NonNull
    public final TextView tvSelectNum;

    @NonNull
    public final TextView tvSelectTime;

    /**
     * Each vSelect view sits in the slot right after its tvSelect partner: date 2 and 3, industry
     * 4 and 5, company 8 and 9, author 12 and 13, num 17 and 18, time 20 and 21, area 22 and 23.
     */
    @NonNull
    public final View vSelectArea;

    @NonNull
    public final View vSelectAuthor;

    @NonNull
    public final View vSelectCompany;

    @NonNull
    public final View vSelectDate;

    @NonNull
    public final View vSelectIndustry;

    @NonNull
    public final View vSelectNum;

    @NonNull
    public final View vSelectTime;
    /**
     * Every bit is set until the constructor's invalidateAll() makes it 0x2. While it is nonzero,
     * hasPendingBindings() returns true.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(42);
        // Declares that the root (slot 0) contains one include tagged "app_header", inflated from
        // R.layout.app_header into slot 1.
        sIncludes.setIncludes(0, new String[] {"app_header"}, new int[] {1}, new int[] {R.layout.app_header});
        sViewsWithIds = new SparseIntArray();
        // IDs and slots must stay one-to-one: two IDs sharing a slot would leave one field without
        // its view, and a slot of 42 or more would not fit the array.
        sViewsWithIds.put(R.id.tv_select_date, 2);
        sViewsWithIds.put(R.id.v_select_date, 3);
        sViewsWithIds.put(R.id.tv_select_industry, 4);
        sViewsWithIds.put(R.id.v_select_industry, 5);
        sViewsWithIds.put(R.id.line_company, 6);
        sViewsWithIds.put(R.id.lyt_select_company, 7);
        sViewsWithIds.put(R.id.tv_select_company, 8);
        sViewsWithIds.put(R.id.v_select_company, 9);
        sViewsWithIds.put(R.id.line_author, 10);
        sViewsWithIds.put(R.id.lyt_select_author, 11);
        sViewsWithIds.put(R.id.tv_select_author, 12);
        sViewsWithIds.put(R.id.v_select_author, 13);
        sViewsWithIds.put(R.id.rg_harbor, 14);
        sViewsWithIds.put(R.id.rb_harbor_in, 15);
        sViewsWithIds.put(R.id.rb_harbor_out, 16);
        sViewsWithIds.put(R.id.tv_select_num, 17);
        sViewsWithIds.put(R.id.v_select_num, 18);
        sViewsWithIds.put(R.id.edt_route, 19);
        sViewsWithIds.put(R.id.tv_select_time, 20);
        sViewsWithIds.put(R.id.v_select_time, 21);
        sViewsWithIds.put(R.id.tv_select_area, 22);
        sViewsWithIds.put(R.id.v_select_area, 23);
        sViewsWithIds.put(R.id.edt_guest, 24);
        sViewsWithIds.put(R.id.edt_join, 25);
        sViewsWithIds.put(R.id.edt_together, 26);
        sViewsWithIds.put(R.id.edt_contact, 27);
        sViewsWithIds.put(R.id.edt_phone, 28);
        sViewsWithIds.put(R.id.line_zf, 29);
        sViewsWithIds.put(R.id.lyt_zf, 30);
        sViewsWithIds.put(R.id.edt_zf, 31);
        sViewsWithIds.put(R.id.btn_add_guest, 32);
        sViewsWithIds.put(R.id.lyt_add_guest, 33);
        sViewsWithIds.put(R.id.btn_add_car, 34);
        sViewsWithIds.put(R.id.lyt_add_car, 35);
        sViewsWithIds.put(R.id.lyt_car_name, 36);
        sViewsWithIds.put(R.id.edit_car, 37);
        sViewsWithIds.put(R.id.lyt_label_service, 38);
        sViewsWithIds.put(R.id.lyt_add_service, 39);
        sViewsWithIds.put(R.id.edt_remark, 40);
        sViewsWithIds.put(R.id.btn_save, 41);
    }

    public OrderAddBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The 1 is the local field count handed to ViewDataBinding; onFieldChange below ignores
        // every field change.
        super(bindingComponent, view, 1);
        // Walks the view tree once and fills the 42 slots; each cast below must match the view's
        // type in the layout, or construction throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, view, 42, sIncludes, sViewsWithIds);
        btnAddCar = (TextView) bindings[34];
        btnAddGuest = (TextView) bindings[32];
        btnSave = (TextView) bindings[41];
        editCar = (EditText) bindings[37];
        edtContact = (EditText) bindings[27];
        edtGuest = (EditText) bindings[24];
        edtJoin = (EditText) bindings[25];
        edtPhone = (EditText) bindings[28];
        edtRemark = (EditText) bindings[40];
        edtRoute = (EditText) bindings[19];
        edtTogether = (EditText) bindings[26];
        edtZf = (EditText) bindings[31];
        appHeader = (TitleBarBinding) bindings[1];
        // Registers the header as a child binding, so its rebind requests are passed up through
        // this binding.
        setContainedBinding(this.appHeader);
        lineAuthor = (View) bindings[10];
        lineCompany = (View) bindings[6];
        lineZf = (View) bindings[29];
        lytAddCar = (LinearLayout) bindings[35];
        lytAddGuest = (LinearLayout) bindings[33];
        lytAddService = (LinearLayout) bindings[39];
        lytCarName = (LinearLayout) bindings[36];
        lytLabelService = (LinearLayout) bindings[38];
        lytSelectAuthor = (LinearLayout) bindings[11];
        lytSelectCompany = (LinearLayout) bindings[7];
        lytZf = (LinearLayout) bindings[30];
        mRootView = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root after mapBindings has read it; setRootTag(view) below
        // then stores this binding on the view.
        mRootView.setTag(null);
        rbHarborIn = (RadioButton) bindings[15];
        rbHarborOut = (RadioButton) bindings[16];
        rgHarbor = (RadioGroup) bindings[14];
        tvSelectArea = (TextView) bindings[22];
        tvSelectAuthor = (TextView) bindings[12];
        tvSelectCompany = (TextView) bindings[8];
        tvSelectDate = (TextView) bindings[2];
        tvSelectIndustry = (TextView) bindings[4];
        tvSelectNum = (TextView) bindings[17];
        tvSelectTime = (TextView) bindings[20];
        vSelectArea = (View) bindings[23];
        vSelectAuthor = (View) bindings[13];
        vSelectCompany = (View) bindings[9];
        vSelectDate = (View) bindings[3];
        vSelectIndustry = (View) bindings[5];
        vSelectNum = (View) bindings[18];
        vSelectTime = (View) bindings[21];
        setRootTag(view);
        // Last step, because it calls appHeader.invalidateAll() and so needs the header field set.
        invalidateAll();
    }

    /**
     * No expressions are bound here, so a pass clears the flag word and hands the header its own
     * pass.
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
     * True while this flag word is nonzero or the header reports pending work; after a pass clears
     * both, it returns false.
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

    /**
     * Public and called from the constructor; a later call resets the word to 0x2, dirties the
     * header again and schedules another pass.
     */
    public void invalidateAll() {
        synchronized(this) {
        // Marks this binding dirty, then the header, before calling requestRebind().
        mDirtyFlags = 0x2L;
        }
        appHeader.invalidateAll();

        requestRebind();
    }

    /**
     * Accepts no variable: returns false for every ID.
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
