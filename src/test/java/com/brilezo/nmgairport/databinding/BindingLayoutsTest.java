/*
 * Inflates each layout listed in LAYOUTS through DataBindingUtil and checks that it gives the
 * expected binding class. For every binding, reflection reads each declared field whose type is a
 * View or a nested binding and requires it to be set, so a view id missing from a layout shows up
 * as a null field. A last check requires any title view it finds to sit directly inside a Toolbar.
 * One AppCompatActivity, built once, is the context for every layout and the content host for each
 * activity layout in turn.
 */
package com.brilezo.nmgairport.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.brilezo.nmgairport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * Every data-binding layout gives its binding class through DataBindingUtil, with each view and the
 * included header set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    /**
     * Pairs of a layout resource and the binding class DataBindingUtil must return for it; many
     * binding names differ from their layout names, so each pairing is written out.
     */
    private static final Object[][] LAYOUTS = {
            {R.layout.activity_welcome, AboutBinding.class}, {R.layout.activity_find_password2, ChangePasswordBinding.class},
            {R.layout.activity_account_setting, ChangePhonePwdBinding.class}, {R.layout.activity_msg_list, DataListBinding.class},
            {R.layout.activity_flight_inquiry_result, FlightListBinding.class}, {R.layout.activity_flight_inquiry, FlightPlaceQueryBinding.class},
            {R.layout.fragment_home, HomeBinding.class}, {R.layout.activity_login, LoginBinding.class},
            {R.layout.activity_main, MainBinding.class}, {R.layout.fragment_mine, MineBinding.class},
            {R.layout.activity_notice_detail, NoticeDetailBinding.class}, {R.layout.activity_notice, NoticeListBinding.class},
            {R.layout.activity_add_appointment, OrderAddBinding.class}, {R.layout.activity_appointment_detail, OrderDetailBinding.class},
            {R.layout.activity_vip_order_detail, OrderDetailBinding2.class}, {R.layout.activity_appointment_list, OrderListBinding.class},
            {R.layout.activity_vip_detail, PayConfirmBinding.class}, {R.layout.activity_vip_payment, PayMethodBinding.class},
            {R.layout.activity_select_dict, PhoneNumListBinding.class}, {R.layout.activity_find_password1, PhoneVerifyBinding.class},
            {R.layout.activity_vip_order, PullRefreshBinding.class}, {R.layout.fragment_vip, RefreshListBinding.class},
            {R.layout.activity_reg, RegisterBinding.class}, {R.layout.app_header, TitleBarBinding.class}};

    @Test
    public void everyLayoutGivesItsBindingWithAllViews() throws Exception {
        // The test runs under the plain Application, so the app's own startup code does not run
        // while layouts are inflated.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        for (Object[] row : LAYOUTS) {
            int layout = (Integer) row[0];
            // The resource entry name both labels failures and picks the inflation path.
            String name = activity.getResources().getResourceEntryName(layout);
            // Activities set their layout as content; fragments and the header are inflated.
            ViewDataBinding binding = name.startsWith("activity_")
                    ? DataBindingUtil.setContentView(activity, layout)
                    : DataBindingUtil.inflate(activity.getLayoutInflater(), layout, null, false);
            assertEquals(name, row[1], binding.getClass());
            for (Field field : binding.getClass().getDeclaredFields()) {
                // Included layouts show up as nested ViewDataBinding fields, so those are checked
                // along with plain views.
                if (View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType())) {
                    // Fields are read by reflection whatever their access modifier.
                    field.setAccessible(true);
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
            // The base classes take the title's parent as the Toolbar.
            View title = binding.getRoot().findViewById(R.id.tv_ey_title);
            // Layouts without the title view pass; layouts with it must have it as a direct child
            // of a Toolbar.
            assertTrue(name, title == null || title.getParent() instanceof Toolbar);
        }
    }
}
