/*
 * Completes registration for an account that logged in but is not yet registered. The form is
 * checked in a fixed order, and the first failing check shows a toast. On success the USER_REG
 * response is cached as login data, then loadUserInfo fetches and caches the profile, binds the
 * push account, broadcasts FINISH_ACTION and loginChangedAction and closes the screen. The loading
 * indicator stays up until the profile request answers or USER_REG fails.
 */
package com.brilezo.nmgairport.activity;

import android.graphics.Color;

import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.databinding.RegisterBinding;
import com.brilezo.nmgairport.base.BaseActivity;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.entity.LoginData;
import com.brilezo.nmgairport.entity.UserInfo;
import com.brilezo.nmgairport.utils.AccountUtils;

import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;
import app.baseandroid.common.utils.IdCardUtils;
import app.baseandroid.common.utils.JsonUtils;
import app.baseandroid.common.utils.PreferenceStore;
import app.baseandroid.common.utils.StringUtils;

public class RegActivity extends BaseActivity<RegisterBinding> {

    // 加载服务器的个人信息并缓存
    private void loadUserInfo() {
        // Called only after USER_REG succeeds, so MyApp.loginData is already set by then.
        apiClient.request(ServiceParameters.USER_INFO, null, new ResultListener() {
            @Override
            public void onResult(ResponseBody2 response) {
                dismissLoading();
                if (response.getSuccess()) {
                    UserInfo user = JsonUtils.fromJson(UserInfo.class, response.getDataJson());
                    PreferenceStore.open(RegActivity.this, "userinfo").saveFields(user);
                    MyApp.userInfo = user;
                    AccountUtils.bindPushAccount(user.getUserId());
                    // FINISH_ACTION reaches the LoginActivity that called registerFinishReceiver
                    // before launching this screen; loginChangedAction lets other screens reload
                    // user data.
                    broadcastActions(new String[]{BaseActivity.FINISH_ACTION, LoginActivity.loginChangedAction});
                    showToast("");
                    finish();
                    return;
                }
                // On failure the screen stays open so the user can retry.
                showToast(response.getMsg());
            }

            @Override
            public boolean isDebug() {
                return false;
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reg;
    }

    @Override
    protected void initView() {
        titleBar.configure(Color.WHITE, false, "", Color.BLACK);

        com.d.a.b.a(this);
        com.d.a.b.a(this, Color.WHITE);
    }

    @Override
    protected void initData() {
        // 提交注册
        binding.btnOk.setOnClickListener(view -> {
            final String act = textOf(binding.edtAccount);
            final String psw = textOf(binding.edtPassword);
            final String pswc = textOf(binding.edtPasswordConfirm);
            final String name = textOf(binding.edtName);
            final String idcard = textOf(binding.edtIdcard);

            // The checks stop at the first failure; for example, matching passwords with an empty
            // name show only the name message.
            if (StringUtils.isEmpty(act)) {
                showToast("");
            } else if (StringUtils.isAnyEmpty(psw, pswc)) {
                showToast("");
            } else if (!psw.equals(pswc)) {
                showToast("两次密码不一致");
            } else if (StringUtils.isEmpty(name)) {
                showToast("");
            } else if (!StringUtils.isEmpty(idcard) && !IdCardUtils.isValid(idcard)) {
                showToast("输入的身份证号码不正确");
            } else {
                showLoading("");
                apiClient.request(ServiceParameters.USER_REG, SystemConfig.registerParams(act, psw, name, idcard), new ResultListener() {
                    @Override
                    public void onResult(ResponseBody2 response) {
                        if (response.getSuccess()) {
                            // 登录成功后保存数据到缓存
                            LoginData data = JsonUtils.fromJson(LoginData.class, response.getDataJson());
                            MyApp.loginData = data;
                            PreferenceStore.open(RegActivity.this, "userinfo").saveFields(data);

                            // dismissLoading is left to loadUserInfo so the indicator covers both
                            // requests.
                            loadUserInfo();
                        } else {
                            showToast(response.getMsg());
                            dismissLoading();
                        }
                    }

                    @Override
                    public boolean isDebug() {
                        return false;
                    }

                });
            }
        });
    }

}
