/*
 * Binds a two-tab query screen under an included title bar. Each tab has its own content layout
 * with an input field and a query button: one for places, one for flight numbers. mapBindings
 * fills eleven slots from the static tables, and the constructor casts each slot into a public
 * field for callers to wire up. The header binding is nested inside this one, and every
 * invalidate, pending check and rebind is passed on to it. No variables are declared.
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

public class FlightPlaceQueryBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIds;
    @Nullable
    public final TitleBarBinding appHeader;
    @NonNull
    public final TextView btnFlightQuery;
    @NonNull
    public final TextView btnPlaceQuery;
    @NonNull
    public final TextView btnTabFlight;
    @NonNull
    public final TextView btnTabPlace;
    @NonNull
    public final EditText edtFlightNum;
    @NonNull
    public final EditText edtPlace;
    @NonNull
    public final LinearLayout lytTab;
    @NonNull
    public final LinearLayout lytTabFlightContent;
    @NonNull
    public final LinearLayout lytTabPlaceContent;
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = new IncludedLayouts(11);
        // The root in slot 0 contains the app_header include. Its binding is inflated from
        // R.layout.app_header into slot 1.
        includedLayouts.setIncludes(0, new String[]{"app_header"}, new int[]{1}, new int[]{R.layout.app_header});
        // Maps ids to slots for the untagged views. Slots 2 to 4 hold the tab bar and its two
        // buttons, 5 to 7 the place tab's layout, field and button, and 8 to 10 the flight tab's.
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.lyt_tab, 2);
        sparseIds.put(R.id.btn_tab_place, 3);
        sparseIds.put(R.id.btn_tab_flight, 4);
        sparseIds.put(R.id.lyt_tab_place_content, 5);
        sparseIds.put(R.id.edt_place, 6);
        sparseIds.put(R.id.btn_place_query, 7);
        sparseIds.put(R.id.lyt_tab_flight_content, 8);
        sparseIds.put(R.id.edt_flight_num, 9);
        sparseIds.put(R.id.btn_flight_query, 10);
    }

    public FlightPlaceQueryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Eleven slots, because the highest index used, btn_flight_query at 10, must fit in the
        // array.
        Object[] components = ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, sparseIds);
        this.btnFlightQuery = (TextView) components[10];
        this.btnPlaceQuery = (TextView) components[7];
        this.btnTabFlight = (TextView) components[4];
        this.btnTabPlace = (TextView) components[3];
        this.edtFlightNum = (EditText) components[9];
        this.edtPlace = (EditText) components[6];
        this.appHeader = (TitleBarBinding) components[1];
        // Registers this binding as the header's container, so header rebinds go through this
        // binding.
        this.setContainedBinding(this.appHeader);
        this.lytTab = (LinearLayout) components[2];
        this.lytTabFlightContent = (LinearLayout) components[8];
        this.lytTabPlaceContent = (LinearLayout) components[5];
        this.rootLayout = (RelativeLayout) components[0];
        // Clears the root's tag once mapping is finished; setRootTag then attaches this binding to
        // the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Replaces the initializer's -1 with 2 and schedules the first rebind.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means an invalidateAll made during or after this call is not
            // lost.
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
        // Returns true while this binding or its header still has work to run. Just after
        // construction this is true, because the flags hold 2.
        return dirtyFlags != 0L || this.appHeader.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Invalidating the header as well makes a single invalidateAll call refresh the whole
        // screen.
        this.appHeader.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so each id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }
}
