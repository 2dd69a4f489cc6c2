/*
 * Turns a data-binding layout into its binding object in two steps: getLayoutId maps the tag on a
 * layout's root view to an R.layout id, and getDataBinder maps that id to a new binding built on
 * the view. Both switches list the same 24 layouts. A layout added to only one of them is either
 * not recognised or recognised but given no binding. The class holds no state, and the multi-view
 * overload answers null for every input.
 */
package android.databinding;

import android.view.View;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.databinding.AboutBinding;
import com.brilezo.nmgairport.databinding.ChangePasswordBinding;
import com.brilezo.nmgairport.databinding.ChangePhonePwdBinding;
import com.brilezo.nmgairport.databinding.DataListBinding;
import com.brilezo.nmgairport.databinding.FlightListBinding;
import com.brilezo.nmgairport.databinding.FlightPlaceQueryBinding;
import com.brilezo.nmgairport.databinding.HomeBinding;
import com.brilezo.nmgairport.databinding.LoginBinding;
import com.brilezo.nmgairport.databinding.MainBinding;
import com.brilezo.nmgairport.databinding.MineBinding;
import com.brilezo.nmgairport.databinding.NoticeDetailBinding;
import com.brilezo.nmgairport.databinding.NoticeListBinding;
import com.brilezo.nmgairport.databinding.OrderAddBinding;
import com.brilezo.nmgairport.databinding.OrderDetailBinding;
import com.brilezo.nmgairport.databinding.OrderDetailBinding2;
import com.brilezo.nmgairport.databinding.OrderListBinding;
import com.brilezo.nmgairport.databinding.PayConfirmBinding;
import com.brilezo.nmgairport.databinding.PayMethodBinding;
import com.brilezo.nmgairport.databinding.PhoneNumListBinding;
import com.brilezo.nmgairport.databinding.PhoneVerifyBinding;
import com.brilezo.nmgairport.databinding.PullRefreshBinding;
import com.brilezo.nmgairport.databinding.RefreshListBinding;
import com.brilezo.nmgairport.databinding.RegisterBinding;
import com.brilezo.nmgairport.databinding.TitleBarBinding;

/**
 * Maps each data-binding layout of the app to its binding class (generated code in a real build).
 */
class DataBinderMapper {
    // The app's minSdkVersion; ViewDataBinding keeps its binding in a view tag id from 14 on.
    final static int TARGET_MIN_SDK = 19;

    /**
     * The mapper keeps no fields, so one instance can serve every lookup.
     */
    public DataBinderMapper() {
    }

    /**
     * Picks the binding by layout id alone and passes the view unchanged to the binding's
     * constructor. An id outside the 24 cases, including the 0 that getLayoutId returns for an
     * unknown tag, falls through to the null below.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The binding class for each layout is fixed by this table, not by matching names:
        // activity_welcome gets AboutBinding, for example, and activity_select_dict gets
        // PhoneNumListBinding.
        switch (layoutId) {
            case R.layout.activity_welcome:
                return new AboutBinding(bindingComponent, view);
            case R.layout.activity_find_password2:
                return new ChangePasswordBinding(bindingComponent, view);
            case R.layout.activity_account_setting:
                return new ChangePhonePwdBinding(bindingComponent, view);
            case R.layout.activity_msg_list:
                return new DataListBinding(bindingComponent, view);
            case R.layout.activity_flight_inquiry_result:
                return new FlightListBinding(bindingComponent, view);
            case R.layout.activity_flight_inquiry:
                return new FlightPlaceQueryBinding(bindingComponent, view);
            case R.layout.fragment_home:
                return new HomeBinding(bindingComponent, view);
            case R.layout.activity_login:
                return new LoginBinding(bindingComponent, view);
            case R.layout.activity_main:
                return new MainBinding(bindingComponent, view);
            case R.layout.fragment_mine:
                return new MineBinding(bindingComponent, view);
            case R.layout.activity_notice_detail:
                return new NoticeDetailBinding(bindingComponent, view);
            case R.layout.activity_notice:
                return new NoticeListBinding(bindingComponent, view);
            case R.layout.activity_add_appointment:
                return new OrderAddBinding(bindingComponent, view);
            case R.layout.activity_appointment_detail:
                return new OrderDetailBinding(bindingComponent, view);
            // Two near-identical binding names sit side by side. activity_appointment_detail above
            // gets OrderDetailBinding, while activity_vip_order_detail here gets
            // OrderDetailBinding2, so the two must not be swapped.
            case R.layout.activity_vip_order_detail:
                return new OrderDetailBinding2(bindingComponent, view);
            case R.layout.activity_appointment_list:
                return new OrderListBinding(bindingComponent, view);
            case R.layout.activity_vip_detail:
                return new PayConfirmBinding(bindingComponent, view);
            case R.layout.activity_vip_payment:
                return new PayMethodBinding(bindingComponent, view);
            case R.layout.activity_select_dict:
                return new PhoneNumListBinding(bindingComponent, view);
            case R.layout.activity_find_password1:
                return new PhoneVerifyBinding(bindingComponent, view);
            case R.layout.activity_vip_order:
                return new PullRefreshBinding(bindingComponent, view);
            case R.layout.fragment_vip:
                return new RefreshListBinding(bindingComponent, view);
            case R.layout.activity_reg:
                return new RegisterBinding(bindingComponent, view);
            case R.layout.app_header:
                return new TitleBarBinding(bindingComponent, view);
        }
        // Null tells the caller that this layout has no binding here, so callers must check the
        // result before using it.
        return null;
    }

    // No layout has a merge root, so none binds several views.
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Every layout id gives null here, whatever the array holds, so bindings are only ever
        // built through the single-view overload.
        return null;
    }

    // The layout id for a root's tag "layout/<name>_0", or 0 for a view of no binding layout.
    int getLayoutId(String tag) {
        // A view without a tag is not a binding root. The check is also needed because a switch on
        // a null String throws NullPointerException.
        if (tag == null) {
            return 0;
        }
        // The match is exact and case-sensitive. "layout/activity_login_0" gives
        // R.layout.activity_login, while "layout/activity_login" or "Layout/activity_login_0" fall
        // through to 0.
        switch (tag) {
            case "layout/activity_welcome_0":
                return R.layout.activity_welcome;
            case "layout/activity_find_password2_0":
                return R.layout.activity_find_password2;
            case "layout/activity_account_setting_0":
                return R.layout.activity_account_setting;
            case "layout/activity_msg_list_0":
                return R.layout.activity_msg_list;
            case "layout/activity_flight_inquiry_result_0":
                return R.layout.activity_flight_inquiry_result;
            case "layout/activity_flight_inquiry_0":
                return R.layout.activity_flight_inquiry;
            case "layout/fragment_home_0":
                return R.layout.fragment_home;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/fragment_mine_0":
                return R.layout.fragment_mine;
            case "layout/activity_notice_detail_0":
                return R.layout.activity_notice_detail;
            case "layout/activity_notice_0":
                return R.layout.activity_notice;
            case "layout/activity_add_appointment_0":
                return R.layout.activity_add_appointment;
            case "layout/activity_appointment_detail_0":
                return R.layout.activity_appointment_detail;
            case "layout/activity_vip_order_detail_0":
                return R.layout.activity_vip_order_detail;
            case "layout/activity_appointment_list_0":
                return R.layout.activity_appointment_list;
            case "layout/activity_vip_detail_0":
                return R.layout.activity_vip_detail;
            case "layout/activity_vip_payment_0":
                return R.layout.activity_vip_payment;
            case "layout/activity_select_dict_0":
                return R.layout.activity_select_dict;
            case "layout/activity_find_password1_0":
                return R.layout.activity_find_password1;
            case "layout/activity_vip_order_0":
                return R.layout.activity_vip_order;
            case "layout/fragment_vip_0":
                return R.layout.fragment_vip;
            case "layout/activity_reg_0":
                return R.layout.activity_reg;
            case "layout/app_header_0":
                return R.layout.app_header;
        }
        // Generated resource ids are never 0, so 0 marks a tag that names none of these layouts.
        return 0;
    }

    // The layouts declare no variables, so there is no BR id to name.
    String convertBrIdToString(int id) {
        return null;
    }
}
