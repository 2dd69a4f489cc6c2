/*
 * Second step of password recovery: takes the token and phone handed over by
 * FindPassword1Activity, checks the two new password entries, and sends them with the reset
 * request. On success it wipes the in-memory and stored login session, sends the main screen back
 * to its first tab and opens the login screen.
 */
package com.brilezo.nmgairport.activity;

import android.graphics.Color;

import com.d.a.b;
import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.base.BaseActivity;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.databinding.ChangePasswordBinding;
import com.brilezo.nmgairport.entity.LoginData;
import com.brilezo.nmgairport.entity.UserInfo;

import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;
import app.baseandroid.common.utils.PreferenceStore;
import app.baseandroid.common.utils.StringUtils;
import app.baseandroid.common.utils.XIntent;

public class FindPassword2Activity extends BaseActivity<ChangePasswordBinding> {

    private String token;
    private String phone;

    /**
     * Only the first field is checked for emptiness. If the first field is filled and the
     * confirmation is empty, the equality test fails and shows the mismatch message.
     */
    private void resetPassword() {
        String newPwd1 = textOf(binding.edtPassword);
        String newPwd2 = textOf(binding.edtPasswordConfirm);
        if (StringUtils.isEmpty(newPwd1)) {
            showToast("新密码不能为空");
        } else if (!newPwd1.equals(newPwd2)) {
            showToast("两次密码不一致");
        } else {
            showLoading("正在保存...");
            apiClient.request(ServiceParameters.FIND_PWD_RESET, SystemConfig.resetPasswordParams(phone, token, newPwd1), new ResultListener() {
                @Override
                public void onResult(ResponseBody2 result) {
                    dismissLoading();
                    if (result.getSuccess()) {
                        // 清除缓存
                        MyApp.loginData = null;
                        MyApp.userInfo = null;
                        final PreferenceStore store = PreferenceStore.open(getActivityContext(), "userinfo");
                        store.clearFields(LoginData.class);
                        store.clearFields(UserInfo.class);
                        // 让首页回到初始状态
                        if (MainActivity.instance != null) {
                            MainActivity.instance.selectTab(0);
                        }
                        // 启动登录
                        XIntent.create().launch(getActivityContext(), LoginActivity.class);
                        showToast("密码修改成功，请重新登录!");
                        // finish runs after login is launched, so this screen leaves the back
                        // stack.
                        finish();
                    } else {
                        showToast(result.getMsg());
                    }
                }

                @Override
                public boolean isDebug() {
                    return false;
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password2;
    }

    @Override
    protected void initView() {
        titleBar.configure(Color.WHITE, false, "找回密码", Color.BLACK);
        b.a(this);
        b.a(this, Color.WHITE);

        binding.btnSave.setOnClickListener(v -> resetPassword());
    }

    @Override
    protected void initData() {
        registerLogoutReceiver();

        // Both come from FindPassword1Activity's intent; getStringExtra returns null if the screen
        // was started without them.
        token = getIntent().getStringExtra("token");
        phone = getIntent().getStringExtra("phone");
    }
}
