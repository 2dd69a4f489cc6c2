/*
 * First step of password recovery: checks the phone number and obtains an image-captcha result
 * before requesting an SMS code, then verifies the phone and SMS code with the server. A
 * successful check yields a nextToken, which is passed with the phone to FindPassword2Activity;
 * that screen needs both to reset the password. Both requests run through apiClient with a loading
 * indicator that each callback dismisses before branching on success.
 */
package com.brilezo.nmgairport.activity;

import android.graphics.Color;
import android.view.View;

import com.d.a.b;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.base.BaseActivity;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.databinding.PhoneVerifyBinding;
import com.brilezo.nmgairport.widget.ImageCodeDialog;

import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;
import app.baseandroid.common.utils.CountdownTextController;
import app.baseandroid.common.utils.JsonUtils;
import app.baseandroid.common.utils.StringUtils;
import app.baseandroid.common.utils.XIntent;

public class FindPassword1Activity extends BaseActivity<PhoneVerifyBinding> implements View.OnClickListener {

    /**
     * The checks run in order, empty first and then format, and stop at the first failure, so no
     * dialog or request is made for a bad number.
     */
    private void sendSmsCode() {
        String phone = textOf(binding.edtPhone);
        if (StringUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        if (!com.brilezo.nmgairport.utils.StringUtils.isPhoneNumber(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        // 弹出图片验证码
        ImageCodeDialog dialog = new ImageCodeDialog(this);
        // The SMS request is sent only from this listener, after the captcha result cap supplies
        // the randStr and ticket for sendCaptchaParams.
        dialog.setListener(cap -> {
            dialog.dismiss();
            showLoading("正在获取...");
            apiClient.request(ServiceParameters.FIND_PWD_SMS, SystemConfig.sendCaptchaParams(phone, cap.getRandStr(), cap.getTicket()), new ResultListener() {
                @Override
                public void onResult(ResponseBody2 result) {
                    dismissLoading();
                    if (result.getSuccess()) {
                        showToast("获取成功");
                        // 启动倒计时
                        CountdownTextController controller = new CountdownTextController(binding.btnSendSms, 90000, "获取短信码");
                        controller.startWithText();
                    } else {
                        showToast(result.getMsg());
                    }
                }

                @Override
                public boolean isDebug() {
                    return false;
                }
            });
        });
    }

    /**
     * Runs the same phone checks as sendSmsCode and also requires a non-empty SMS code; any
     * failure shows a toast and returns without a request.
     */
    private void verifyPhoneAndCode() {
        String phone = textOf(binding.edtPhone);
        String code = textOf(binding.edtSmsCode);
        if (StringUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        if (!com.brilezo.nmgairport.utils.StringUtils.isPhoneNumber(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            showToast("短信码不能为空");
            return;
        }
        showLoading("正在验证...");
        apiClient.request(ServiceParameters.FIND_PWD_CHECK, SystemConfig.verifyCodeParams(phone, code), new ResultListener() {
            @Override
            public void onResult(ResponseBody2 result) {
                dismissLoading();
                if (result.getSuccess()) {
                    // 取出token
                    final String token = JsonUtils.fromJsonField(String.class, result.getDataJson(), "nextToken");
                    // 启动下一个界面
                    XIntent.create()
                            .putString("token", token)
                            .putString("phone", phone)
                            .launch(getActivityContext(), FindPassword2Activity.class);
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password1;
    }

    @Override
    protected void initView() {
        titleBar.configure(Color.WHITE, false, "找回密码", Color.BLACK);
        b.a(this);
        b.a(this, Color.WHITE);

        binding.btnSendSms.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        registerLogoutReceiver();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the two buttons registered in initView reach here.
        switch (v.getId()) {
            case R.id.btn_send_sms:
                sendSmsCode();
                break;
            case R.id.btn_next:
                verifyPhoneAndCode();
                break;
        }
    }
}
