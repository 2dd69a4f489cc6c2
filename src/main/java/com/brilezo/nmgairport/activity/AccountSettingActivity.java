/*
 * Lets the user change either the bound phone number or the password, with a two-tab selector
 * showing one of two form layouts. One submit button picks the action from the selected tab index:
 * 0 runs the phone change and any other index runs the password change. The phone flow needs an
 * SMS code first, which the send button requests only after both numbers pass validation and the
 * user clears an image-code dialog. A successful password change logs the user out and opens the
 * login screen.
 */
package com.brilezo.nmgairport.activity;

import android.graphics.Color;
import android.view.View;

import com.d.a.b;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.base.BaseActivity;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.databinding.ChangePhonePwdBinding;
import com.brilezo.nmgairport.utils.AccountUtils;
import com.brilezo.nmgairport.utils.StringUtils;
import com.brilezo.nmgairport.utils.TabHelper;
import com.brilezo.nmgairport.widget.ImageCodeDialog;

import java.util.ArrayList;
import java.util.List;

import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;
import app.baseandroid.common.utils.CountdownTextController;
import app.baseandroid.common.utils.XIntent;

public class AccountSettingActivity extends BaseActivity<ChangePhonePwdBinding> implements View.OnClickListener {

	/**
	 * Created in initView and read by onClick to choose between the two submit actions, so clicks
	 * rely on initView having already run.
	 */
	private TabHelper<String> typeSelector;

	/** 发送短信验证码*/
	private void sendSmsCode(){
		// Each check shows a toast and returns, so only the first problem found is reported and no
		// dialog opens until both numbers are valid.
		String oldPhone = textOf(binding.edtOldPhone);
		String newPhone = textOf(binding.edtNewPhone);
		if(app.baseandroid.common.utils.StringUtils.isEmpty(oldPhone)){
			showToast("旧手机号不能为空");
			return;
		} else if(!StringUtils.isPhoneNumber(oldPhone)){
			showToast("旧手机号格式不正确");
			return;
		}
		if(app.baseandroid.common.utils.StringUtils.isEmpty(newPhone)){
			showToast("新手机号不能为空");
			return;
		} else if(!StringUtils.isPhoneNumber(newPhone)){
			showToast("新手机号格式不正确");
			return;
		}
		ImageCodeDialog imageCodeDialog = new ImageCodeDialog(this);
		// The SMS request is sent only from this listener, once the image check passes; its
		// randStr and ticket travel with both phone numbers.
		imageCodeDialog.setListener(ticket -> {
			// The dialog is dismissed before the loading indicator appears, so the two are not
			// shown together.
			imageCodeDialog.dismiss();
			showLoading("正在获取...");
			apiClient.request(ServiceParameters.CHANGE_PHONE_SMS,
					SystemConfig.bindPhoneParams(oldPhone, newPhone, ticket.getRandStr(), ticket.getTicket()), new ResultListener() {
						@Override
						public void onResult(ResponseBody2 responseBody) {
							dismissLoading();
							if (responseBody.getSuccess()) {
								showToast("获取成功");
								// 90 * 1000 ms gives a 90-second countdown on the send button,
								// restoring the "获取短信码" text. It starts only on success, so a
								// failed request leaves the button usable.
								new CountdownTextController(binding.btnSendSms, 90 * 1000, "获取短信码").startWithText();
							} else {
								showToast(responseBody.getMsg());
							}
						}

						@Override
						public boolean isDebug() {
							return false;
						}
					});
		});
	}

	/** 更改手机号*/
	private void changePhone(){
		// The numbers are checked again because the fields can be edited after the SMS was sent;
		// the request itself carries only the new number and the SMS code.
		String oldPhone = textOf(binding.edtOldPhone);
		String newPhone = textOf(binding.edtNewPhone);
		String smsCode = textOf(binding.edtSmsCode);
		if(app.baseandroid.common.utils.StringUtils.isEmpty(oldPhone)){
			showToast("旧手机号不能为空");
			return;
		} else if(!StringUtils.isPhoneNumber(oldPhone)){
			showToast("旧手机号格式不正确");
			return;
		}
		if(app.baseandroid.common.utils.StringUtils.isEmpty(newPhone)){
			showToast("新手机号不能为空");
			return;
		} else if(!StringUtils.isPhoneNumber(newPhone)){
			showToast("新手机号格式不正确");
			return;
		}
		if(app.baseandroid.common.utils.StringUtils.isEmpty(smsCode)){
			showToast("短信码不能为空");
			return;
		}
		showLoading("正在保存...");
		apiClient.request(ServiceParameters.CHANGE_PHONE, SystemConfig.verifyCodeParams(newPhone, smsCode), new ResultListener() {
			@Override
			public void onResult(ResponseBody2 responseBody) {
				dismissLoading();
				if (responseBody.getSuccess()) {
					showToast("保存成功!");
					// The screen closes only on success; on failure it stays open so the user can
					// correct the input.
					finish();
				} else {
					showToast(responseBody.getMsg());
				}
			}

			@Override
			public boolean isDebug() {
				return false;
			}
		});
	}

	/** 更改密码*/
	private void changePassword(){
		String oldPwd = textOf(binding.edtOldPwd);
		String newPwd = textOf(binding.edtNewPwd);
		String pwdConfirm = textOf(binding.edtNewPwdConfirm);
		if(app.baseandroid.common.utils.StringUtils.isEmpty(oldPwd)){
			showToast("旧密码不能为空");
			return;
		}
		if(app.baseandroid.common.utils.StringUtils.isEmpty(newPwd)){
			showToast("新密码不能为空");
			return;
		}
		// newPwd is known to be non-empty here, and an empty confirmation simply fails this
		// comparison.
		if(!newPwd.equals(pwdConfirm)){
			showToast("两次密码不一致");
			return;
		}

		showLoading("正在保存...");
		apiClient.request(ServiceParameters.CHANGE_PASSWORD, SystemConfig.passwordParams(oldPwd, newPwd), new ResultListener() {
			@Override
			public void onResult(ResponseBody2 responseBody) {
				dismissLoading();
				if (responseBody.getSuccess()) {
					// The order is logout, reset the main screen to its first tab, open login,
					// then finish, so this screen is not left behind the login screen.
					AccountUtils.logout(getActivityContext());
					MainActivity mainActivity = MainActivity.instance;
					// The static instance can be null when no main screen exists, so the tab reset
					// is skipped then.
					if (mainActivity != null) {
						mainActivity.selectTab(0);
					}
					XIntent.create().launch(getActivityContext(), LoginActivity.class);
					showToast("密码修改成功，请重新登录!");
					finish();
				} else {
					showToast(responseBody.getMsg());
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
		return R.layout.activity_account_setting;
	}

	@Override
	protected void initView() {
		titleBar.configure(Color.WHITE,false,"账号设置",Color.BLACK);
        b.a(this);
        b.a(this, Color.WHITE);
		List<String> tabs = new ArrayList<>();
		tabs.add("修改手机");
		tabs.add("修改密码");
		typeSelector = TabHelper.create(this);
		typeSelector.setupTabs(binding.lytTabs, tabs, new TabHelper.TabAdapter<String>() {
			@Override
			public String getTitle(String data) {
				return data;
			}

			@Override
			public void onTabSelected(int position, String data) {
				// Positions follow the order of the tabs list, 0 for phone and 1 for password; no
				// other position can occur with two tabs.
				switch (position){
					case 0:
						binding.lytChangePhone.setVisibility(View.VISIBLE);
						binding.lytChangePwd.setVisibility(View.GONE);
						break;
					case 1:
						binding.lytChangePhone.setVisibility(View.GONE);
						binding.lytChangePwd.setVisibility(View.VISIBLE);
						break;
				}
			}
		});

		binding.btnSendSms.setOnClickListener(this);
		binding.btnSubmit.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		registerLogoutReceiver();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_send_sms:
				sendSmsCode();
				break;
			case R.id.btn_submit:
				// Any index other than 0 falls through to the password change.
				if(typeSelector.getSelectedIndex() == 0){
					changePhone();
				} else {
					changePassword();
				}
				break;
		}
	}
}
