/*
 * Signs a user in either with account and password or with phone number and SMS code, and
 * remembers the chosen mode, user name and password in the "userinfo" preference store. One button
 * switches between the two forms. Account login and SMS sending both go through an ImageCodeDialog
 * first, and its ticket is sent with the request. LoginCallback then caches the login data; an
 * unregistered account is sent on to RegActivity, otherwise the profile is fetched,
 * loginChangedAction is broadcast and the screen closes. initData calls refreshLoginMode after
 * reading the saved mode so the visible form matches loginByAccount.
 */
package com.brilezo.nmgairport.activity;

import android.graphics.Color;
import android.view.View;

import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.databinding.LoginBinding;
import com.brilezo.nmgairport.base.BaseActivity;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.entity.LoginData;
import com.brilezo.nmgairport.entity.UserInfo;
import com.brilezo.nmgairport.utils.AccountUtils;
import com.brilezo.nmgairport.widget.ImageCodeDialog;

import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;
import app.baseandroid.common.utils.CountdownTextController;
import app.baseandroid.common.utils.DigestUtils;
import app.baseandroid.common.utils.EncodedTables;
import app.baseandroid.common.utils.JsonUtils;
import app.baseandroid.common.utils.PreferenceStore;
import app.baseandroid.common.utils.StringUtils;
import app.baseandroid.common.utils.XIntent;

public class LoginActivity extends BaseActivity<LoginBinding> implements View.OnClickListener {

    /**
     * Broadcast after a successful login here, after registration in RegActivity and after
     * MainActivity refreshes the profile, so listeners can reload views that depend on the user.
     */
    public static String loginChangedAction = "com.brilezo.nmgairport.ACTION_LOGIN_CHANGED";

    public static String loginInvalidAction = "com.brilezo.nmgairport.ACTION_LOGIN_INVALID";

    /**
     * True shows the account/password form and false the phone/SMS form; it is saved as
     * "isLoginByAct" on each successful login and read back in initData.
     */
    private boolean loginByAccount = true;


    /**
     * Validates the active form and either starts a request or falls through to the toast at the
     * end with the reason; each path that starts a request returns early, so no toast with an
     * empty message is shown.
     */
    private void login() {
        String msg = "";
        if (loginByAccount) {
            final String act = binding.edtAccount.getText().toString().trim();
            final String psw = binding.edtPassword.getText().toString().trim();
            if (StringUtils.isAnyEmpty(act, psw)) {
                msg = "用户名或密码不能为空";
            } else {
                // The login request is only sent from the dialog's listener, once the image check
                // hands back a ticket whose rand string and ticket value go into the login
                // parameters.
                final ImageCodeDialog dialog = new ImageCodeDialog(this);
                dialog.setListener(ticket -> {
                    dialog.dismiss();
                    showLoading("");
                    apiClient.request(ServiceParameters.ACCOUNT_LOGIN,
                            SystemConfig.loginParams(act, psw, ticket.getRandStr(), ticket.getTicket()),
                            new LoginCallback(act, psw));
                });
                return;
            }
        } else {
            final String phone = binding.edtPhone.getText().toString().trim();
            final String code = binding.edtMsgCode.getText().toString().trim();
            if (StringUtils.isAnyEmpty(phone, code)) {
                msg = "手机号或验证码不能为空";
            } else {
                // The app's own StringUtils is written out in full because the library StringUtils
                // imported above has the same simple name.
                if (com.brilezo.nmgairport.utils.StringUtils.isPhoneNumber(phone)) {
                    showLoading("");
                    // Phone logins pass an empty credential, so no password is saved for this
                    // mode.
                    apiClient.request(ServiceParameters.PHONE_LOGIN, SystemConfig.smsParams(phone, code), new LoginCallback(phone, ""));
                    return;
                }
                msg = "手机号格式不正确";
            }
        }

        showToast(msg);
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        final String phone = binding.edtPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
        } else if (!com.brilezo.nmgairport.utils.StringUtils.isPhoneNumber(phone)) {
            showToast("手机号格式不正确");
        } else {
            // As with account login, the SMS request waits for the ticket from the image check.
            final ImageCodeDialog dialog = new ImageCodeDialog(this);
            dialog.setListener(ticket -> {
                dialog.dismiss();
                showLoading("");
                apiClient.request(ServiceParameters.MESSAGE_SEND, SystemConfig.captchaParams(phone, ticket.getRandStr(), ticket.getTicket()), new ResultListener() {
                    @Override
                    public void onResult(ResponseBody2 response) {
                        dismissLoading();
                        if (response.getSuccess()) {
                            showToast("");
                            // The code button counts down for 90 * 1000 = 90000 ms, that is 90
                            // seconds, and this starts only after the server accepted the send.
                            new CountdownTextController(binding.btnMsgCode, 90 * 1000, "").start();
                        } else {
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public boolean isDebug() {
                        return false;
                    }

                });
            });
        }
    }

    /**
     * Shows exactly one of the two forms; the forgot-password button appears only in account mode.
     */
    private void refreshLoginMode() {
        binding.btnSwitchLoginWay.setText(loginByAccount ? "" : "");
        binding.lytLoginAccount.setVisibility(loginByAccount ? View.VISIBLE : View.GONE);
        binding.lytLoginPhone.setVisibility(loginByAccount ? View.GONE : View.VISIBLE);
        binding.btnForgetPassword.setVisibility(loginByAccount ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        titleBar.configure(Color.TRANSPARENT, true, "", Color.WHITE);

        com.d.a.b.b(this);
        com.d.a.b.a(this, Color.TRANSPARENT);
    }

    @Override
    protected void initData() {
        binding.btnSwitchLoginWay.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.btnMsgCode.setOnClickListener(this);
        binding.btnForgetPassword.setOnClickListener(this);


        // Reads the same keys LoginCallback writes: "PREUserName" holds the account in account
        // mode or the phone number in phone mode, and "PREPassWord" holds the encoded password or
        // an empty string.
        PreferenceStore pstore = PreferenceStore.open(this, "userinfo");
        loginByAccount = pstore.get("isLoginByAct", true);
        refreshLoginMode();
        String userName = pstore.get("PREUserName", "");
        if (loginByAccount) {
            String passwordCode = pstore.get("PREPassWord", "");
            binding.edtAccount.setText(userName);
            if (!StringUtils.isEmpty(passwordCode)) {
                // Reverses the encoding applied in LoginCallback with the same table, so both
                // sides must keep using encodedTable4.
                String password = DigestUtils.getXORDeCodeVer2(passwordCode, EncodedTables.encodedTable4);
                binding.edtPassword.setText(password);
            }
        } else {
            binding.edtPhone.setText(userName);
        }

        // Colours tvAllright green as a visible marker whenever MyApp reports the test server.
        if (MyApp.isTestServer(getActivityContext())) {
            binding.tvAllright.setTextColor(Color.GREEN);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_switch_login_way:
                // Only flips the form; the new mode is persisted only after a successful login.
                loginByAccount = !loginByAccount;
                refreshLoginMode();
                break;
            case R.id.btn_login:
                login();
                break;

            case R.id.btn_msg_code:
                sendSmsCode();
                break;
            case R.id.btn_forget_password:
                // This is the last case, so the missing break has no effect.
                XIntent.create().launch(this, FindPassword1Activity.class);
        }
    }

    // 登录结果回调
    private class LoginCallback implements ResultListener {
        /**
         * account is saved as the user name; credential is the raw password for account login or
         * empty for phone login, and is replaced by its encoded form before saving.
         */
        private String account;
        private String credential;

        public LoginCallback(String account, String credential) {
            this.account = account;
            this.credential = credential;
        }

        @Override
        public void onResult(ResponseBody2 response) {
            if (response.getSuccess()) {
                // 登录成功后保存数据到缓存
                PreferenceStore prefs = PreferenceStore.open(LoginActivity.this, "userinfo");
                // Login data is cached in MyApp and in preferences before the registration check,
                // so it is in place whether the flow goes on to RegActivity or to the profile
                // request.
                LoginData data = JsonUtils.fromJson(LoginData.class, response.getDataJson());

                MyApp.loginData = data;

                prefs.saveFields(data);
                prefs.put("isLoginByAct", loginByAccount);

                // Encodes the password with encodedTable4 before storing it; phone mode stores an
                // empty string instead.
                credential = loginByAccount ? DigestUtils.getXORCodeXVer2(credential, EncodedTables.encodedTable4) : "";
                prefs.putAll(new String[]{"PREUserName", "PREPassWord"}, new String[]{account, credential});

                // "true".equals also treats a null isReg as not registered, so an isReg of "false"
                // or a missing one both lead to RegActivity.
                if (!"true".equals(data.getIsReg())) {
                    dismissLoading();
                    XIntent.create().launch(LoginActivity.this, RegActivity.class);
                    // Lets this screen react to the FINISH_ACTION that RegActivity broadcasts once
                    // registration and the profile load are done.
                    registerFinishReceiver();
                } else {
                    // 加载服务器的个人信息并缓存
                    apiClient.request(ServiceParameters.USER_INFO, null, new ResultListener() {
                        @Override
                        public void onResult(ResponseBody2 response) {
                            // The loading indicator started before the login request stays up
                            // through this second request and is only dismissed here.
                            dismissLoading();
                            if (response.getSuccess()) {
                                UserInfo user = JsonUtils.fromJson(UserInfo.class, response.getDataJson());
                                prefs.saveFields(user);
                                MyApp.userInfo = user;
                                broadcastActions(new String[]{loginChangedAction});
                                // Finishing only after the profile is cached and the broadcast is
                                // sent means listeners already see MyApp.userInfo set.
                                finish();
                                AccountUtils.bindPushAccount(user.getUserId());// 登录成功后绑定用户和推送ID
                            } else {
                                showToast("");
                            }
                        }

                        @Override
                        public boolean isDebug() {
                            return false;
                        }

                    });
                }
            } else {
                showToast(response.getMsg());
                dismissLoading();
            }
        }

        @Override
        public boolean isDebug() {
            return false;
        }

    }

}
