/*
 * Keeps login state in two static MyApp fields backed by the "userinfo" preference store, and
 * binds or unbinds the device's cloud push alias. checkLoginAndRedirect restores the in-memory
 * login data from preferences when it is absent and treats a non-empty access token as logged in.
 * logout clears both memory and preferences, then unbinds the push alias.
 */
package com.brilezo.nmgairport.utils;

import android.app.Activity;
import android.content.Context;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.activity.LoginActivity;
import com.brilezo.nmgairport.entity.LoginData;
import com.brilezo.nmgairport.entity.UserInfo;

import app.baseandroid.common.base.AppConfig;
import app.baseandroid.common.utils.PreferenceStore;
import app.baseandroid.common.utils.StringUtils;
import app.baseandroid.common.utils.XIntent;

public class AccountUtils {
    /**
     * 设置解绑别名。
     * 比如用户手机注销登录，必须调用申请解绑别名。
     */
    public static void unbindPushAccount() {

        // Both callbacks are empty, so an unbind failure is neither retried nor reported to the
        // caller.
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                //解绑别名成功
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                //解绑别名失败
            }
        });
    }

    public static void logout(Context context) {
        MyApp.loginData = null;
        MyApp.userInfo = null;
        // The store name must match the one that checkLoginAndRedirect reads and ApiClient writes
        // after a token refresh.
        PreferenceStore store = PreferenceStore.open(context,"userinfo");
        store.clearFields(LoginData.class);
        store.clearFields(UserInfo.class);

        unbindPushAccount();
    }

    /**
     * 设置阿里推送别名
     */
    public static void bindPushAccount(String pushAccount) {

        // The callbacks are empty, so a failed bind goes unnoticed by callers.
        PushServiceFactory.getCloudPushService().bindAccount(pushAccount, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                //设置别名成功
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                //设置别名失败
            }
        });
    }

    public static boolean checkLogin(Activity activity) {
        return checkLoginAndRedirect(activity, true);
    }

    public static boolean checkLoginAndRedirect(Activity activity, boolean launchLogin) {

        PreferenceStore store = PreferenceStore.open(AppConfig.getInstance().getContext(), "userinfo");
        // Memory is filled lazily from preferences, for example after a process restart has left
        // the statics null again.
        if (MyApp.loginData == null) {
            MyApp.loginData = store.readFields(LoginData.class);
        }
        if (MyApp.loginData == null || StringUtils.isEmpty(MyApp.loginData.getAccessToken())) {
            // 未登录,跳转到登录界面
            if (launchLogin) {
                XIntent.create().launch(activity, LoginActivity.class);
            }
            return false;
        }
        // User info is restored only after the token check has passed, so a failed check leaves it
        // untouched.
        if (MyApp.userInfo == null) {
            MyApp.userInfo = store.readFields(UserInfo.class);
        }

        return true;
    }
}
