/*
 * Builds the account page: a header with the user's name, organization and VIP tag, plus rows for
 * appointments, account settings, VIP orders and logout. initData wires the row clicks and a
 * receiver for two broadcasts. A login-change broadcast refills the header from the shared
 * MyApp.userInfo and MyApp.loginData. An appointment-change broadcast reloads the admin count
 * tiles, but only after updateUserInfo has set isAdmin. The counts come from the server as
 * equal-width tiles, and each tile opens the admin appointment list filtered by its status.
 */
package com.brilezo.nmgairport.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.d.a.b;
import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.activity.AccountSettingActivity;
import com.brilezo.nmgairport.activity.AddAppointmentActivity;
import com.brilezo.nmgairport.activity.AppointmentListActivity;
import com.brilezo.nmgairport.activity.LoginActivity;
import com.brilezo.nmgairport.activity.MainActivity;
import com.brilezo.nmgairport.activity.VipOrderActivity;
import com.brilezo.nmgairport.base.BaseFragment;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.databinding.MineBinding;
import com.brilezo.nmgairport.entity.AppStatusInfo;
import com.brilezo.nmgairport.entity.LoginData;
import com.brilezo.nmgairport.entity.UserInfo;
import com.brilezo.nmgairport.utils.AccountUtils;
import com.brilezo.nmgairport.utils.UserRoles;
import com.brilezo.nmgairport.widget.InfoDialog;

import java.util.List;

import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;
import app.baseandroid.common.utils.AppUtils;
import app.baseandroid.common.utils.JsonUtils;
import app.baseandroid.common.utils.PreferenceStore;
import app.baseandroid.common.utils.StringUtils;
import app.baseandroid.common.utils.XIntent;
import zp.baseandroid.receiver.ActionReceiver;

/**
 * 我的
 */
public class MineFragment extends BaseFragment<MineBinding> implements View.OnClickListener {

    /**
     * Set only by updateUserInfo, from the login user type. It is separate from the role-code
     * check there, and it gates count reloads on appointment-change broadcasts.
     */
    private boolean isAdmin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View rootView) {
        toolbarHelper.setTitle("我的", com.handmark.pulltorefresh.library.swipe.ResourceCompat.getColor(getContext(), R.color.color_text_black));
        b.a(getActivity());

        // 当前版本
        binding.tvVersion.setText(String.format("版本号:v%s", AppUtils.getVersionName(getContext())));
    }

    @Override
    protected void initData() {
        binding.lytAdminOrderDetail.setOnClickListener(this);
        binding.lytAppointment.setOnClickListener(this);
        binding.lytAccountSetting.setOnClickListener(this);
        binding.lytVipOrder.setOnClickListener(this);
        binding.lytLogoutSetting.setOnClickListener(this);
        registerActionReceiver(new ActionReceiver() {
            @Override
            public void onReceive(String action, Intent intent) {
                // Only two actions are registered, so the else branch is the appointment-change
                // broadcast. That broadcast is dropped unless isAdmin is true.
                if (action.equals(LoginActivity.loginChangedAction)) {
                    updateUserInfo();
                } else if (isAdmin) {
                    loadAdminOrderCounts();
                }
            }
        }, LoginActivity.loginChangedAction, AddAppointmentActivity.APPOINTMENT_CHANGED_ACTION);

        // When MyApp.isTestServer reports true, the version text turns green.
        if (MyApp.isTestServer(getActivity()))
            binding.tvVersion.setTextColor(Color.GREEN);
    }

    @Override
    public void onClick(View v) {
        XIntent intent = null;
        // Both appointment rows open AppointmentListActivity. Only the serialized appType differs:
        // ADMIN for the admin row, OWER for the user's own row.
        switch (v.getId()) {
            case R.id.lyt_admin_order_detail:
                intent = XIntent.create().putSerializable("appType", MyApp.AppType.ADMIN);
                intent.launch(getContext(), AppointmentListActivity.class);
                break;
            case R.id.lyt_appointment:
                intent = XIntent.create().putSerializable("appType", MyApp.AppType.OWER);
                intent.launch(getContext(), AppointmentListActivity.class);
                break;
            case R.id.lyt_account_setting:
                intent = XIntent.create();
                intent.launch(getContext(), AccountSettingActivity.class);
                break;
            case R.id.lyt_vip_order:
                intent = XIntent.create();
                intent.launch(getContext(), VipOrderActivity.class);
                break;
            case R.id.lyt_logout_setting:
                // The left button confirms the logout and the right button dismisses the dialog.
                final InfoDialog dialog = new InfoDialog(getActivity(), "提示", "确定要退出吗?");
                dialog.setLeftButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logout steps, in order: open LoginActivity, null the shared login state,
                        // and clear both entities' fields from the "userinfo" preference store.
                        // Then the tab goes back to 0 and the push account is unbound. The tab
                        // switch casts the host to MainActivity, so a fragment hosted elsewhere
                        // would throw ClassCastException here.
                        dialog.dismiss();
                        XIntent.create().launch(getActivity(), LoginActivity.class);
                        MyApp.loginData = null;
                        MyApp.userInfo = null;
                        PreferenceStore store = PreferenceStore.open(getActivity(), "userinfo");
                        store.clearFields(LoginData.class);
                        store.clearFields(UserInfo.class);
                        ((MainActivity) getActivity()).selectTab(0);
                        AccountUtils.unbindPushAccount();
                    }
                });
                dialog.setRightButton(R.color.color_text_gray, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Fills the header from MyApp.userInfo and MyApp.loginData. If either is null it returns
     * without touching the views, so they keep what they showed.
     */
    private void updateUserInfo() {
        UserInfo userInfo = MyApp.userInfo;
        LoginData loginData = MyApp.loginData;
        if (userInfo == null || loginData == null)
            return;

        binding.tvUsrname.setText(userInfo.getRealName());
        // The organization line is hidden when StringUtils.isEmpty reports the name as empty.
        if (!StringUtils.isEmpty(userInfo.getOrgName())) {
            binding.tvUsrinfo.setVisibility(View.VISIBLE);
            binding.tvUsrinfo.setText(userInfo.getOrgName());
        } else {
            binding.tvUsrinfo.setVisibility(View.GONE);
        }

        // Compares the user type with the name of the admin enum constant. Any other value,
        // including null, leaves isAdmin false.
        isAdmin = LoginData.UserType.admin.name().equals(loginData.getUserType());

        // Only the exact string "true" shows the VIP block. The VIP name is shown behind a dot
        // prefix.
        if ("true".equals(userInfo.getIsVip())) {
            binding.lytVip.setVisibility(View.VISIBLE);
            binding.tvVipName.setText("・ " + userInfo.getVipName());
        } else {
            binding.lytVip.setVisibility(View.GONE);
        }

        // There are three outcomes. An admin role shows the admin block, loads its counts and
        // shows the appointment row. A member hides the admin block. Any other role shows the
        // admin block and loads counts, but hides the appointment row. That last case returns
        // early so the final line does not show the row again.
        UserRoles roles = new UserRoles(MyApp.loginData.getRoleCode());
        if (roles.isAdmin()) { // 管理员
            binding.lytAdminOrder.setVisibility(View.VISIBLE);
            binding.viewAdminOffset.setVisibility(View.VISIBLE);
            loadAdminOrderCounts(); // 加载预约数量
        } else if (roles.isMember()) { // 成员
            binding.lytAdminOrder.setVisibility(View.GONE);
            binding.viewAdminOffset.setVisibility(View.GONE);
        } else {
            binding.lytAdminOrder.setVisibility(View.VISIBLE);
            binding.viewAdminOffset.setVisibility(View.VISIBLE);
            loadAdminOrderCounts(); // 加载预约数量
            binding.lytAppointment.setVisibility(View.GONE);
            return;
        }
        binding.lytAppointment.setVisibility(View.VISIBLE);
    }

    // 加载预约统计数量
    private void loadAdminOrderCounts() {
        // The activity is captured once and used to inflate every tile in the callback.
        final Activity ctx = getActivity();
        // The request sends null parameters. On success the old tiles are removed first, so
        // repeated loads replace the row instead of stacking onto it. On failure a toast shows the
        // server message and the old tiles stay.
        apiClient.request(ServiceParameters.ADMIN_ORDER_COUNT, null, new ResultListener() {
            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public void onResult(ResponseBody2 responseBody) {
                dismissLoading();
                if (responseBody.getSuccess()) {
                    binding.lytAdminOrderCount.removeAllViews();
                    List<AppStatusInfo> list = JsonUtils.listFromJson(AppStatusInfo.class, responseBody.getDataJson());
                    for (int i = 0; i < list.size(); i++) {
                        final AppStatusInfo statusInfo = list.get(i);
                        View view = View.inflate(ctx, R.layout.admin_order_count, null);
                        // Each tile gets zero width and weight 1, so the tiles split the row
                        // evenly. For example, three statuses get a third of the width each.
                        binding.lytAdminOrderCount.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

                        TextView tvCount = view.findViewById(R.id.tv_count);
                        TextView tvLabel = view.findViewById(R.id.tv_label);
                        tvCount.setText(statusInfo.getCount());
                        tvLabel.setText(statusInfo.getAppStatusText());
                        // Each tile captures its own statusInfo. A click opens the admin list with
                        // that status code and the ADMIN appType.
                        view.setOnClickListener(v -> {
                            XIntent intent = XIntent.create();
                            intent.putString("status", statusInfo.getAppStatus());
                            intent.putSerializable("appType", MyApp.AppType.ADMIN);
                            intent.launch(getActivity(), AppointmentListActivity.class);
                        });
                    }
                } else {
                    showToast(responseBody.getMsg());
                }
            }
        });
    }
}
