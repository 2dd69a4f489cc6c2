/*
 * Exercises login two ways: by account, through a captcha dialog, and by phone with an SMS code.
 * It also covers registering a phone number the server does not know yet, and the client-side form
 * checks. The shared helpers type into views, read text and toasts, and answer the captcha by
 * calling the WebView's JavaScript bridge directly. type, text and loginByAccount are
 * package-level so other tests can reuse them. Each test gets a fresh TestBackend through the
 * rule, and every activity is started and tracked through the one Host.
 */
package com.brilezo.nmgairport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.TestBackend;
import com.brilezo.nmgairport.entity.LoginData;
import com.brilezo.nmgairport.host.Host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import app.baseandroid.common.utils.PreferenceStore;

/** Logging in by account (through the captcha) and by phone and SMS code, registering a first-time phone user, and the forms' checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Used both to build intents and to open the stored "userinfo" preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final TestBackend backend = new TestBackend();
    private final Host host = new Host();

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads the message from the toast's custom view, not from a plain text toast. It returns null
     * when no toast has been shown.
     */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tips_info_text)).getText().toString();
    }

    /** Plays the captcha page: solved, it hands its ticket to the dialog's `app` bridge. */
    static void solveCaptcha() throws Exception {
        // Must run right after the tap that opens the captcha, because it takes whichever dialog
        // was shown last.
        Object bridge = shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webview_code)).getJavascriptInterface("app");
        Method valid = bridge.getClass().getMethod("onValidResult", String.class);
        // setAccessible lets the reflective call through even when the bridge class is not public.
        valid.setAccessible(true);
        // The JSON supplies the randStr and ticket fields that the bridge receives in place of a
        // real solved page.
        valid.invoke(bridge, "{\"randStr\":\"@k7\",\"ticket\":\"local-1\"}");
    }

    /** Fills the login screen's account form, taps login and solves the captcha. */
    static void loginByAccount(Activity login, String account, String password) throws Exception {
        type(login, R.id.edt_account, account);
        type(login, R.id.edt_password, password);
        login.findViewById(R.id.btn_login).performClick();
        solveCaptcha();
    }

    /** Asks for a code on the login screen's phone form, then logs in with the code the server sent. */
    private void loginByPhone(Activity login, String phone) throws Exception {
        login.findViewById(R.id.btn_switch_login_way).performClick();
        type(login, R.id.edt_phone, phone);
        login.findViewById(R.id.btn_msg_code).performClick();
        solveCaptcha();
        // The button reading "90s" shows that the captcha was accepted and the countdown has
        // begun. While counting, the button is disabled.
        assertTrue("no countdown", host.runUntil(() -> "90s".equals(text(login, R.id.btn_msg_code)), 10000));
        assertFalse(login.findViewById(R.id.btn_msg_code).isEnabled());
        // The code is taken from the backend's record for this phone, so the test types exactly
        // what the server issued.
        type(login, R.id.edt_msg_code, backend.server().smsCode(phone));
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void accountLoginOpensMineOnTheUserAndIsRemembered() throws Exception {
        // Tapping the fourth bottom-bar item while logged out should route to the login screen
        // rather than the Mine tab.
        MainActivity main = (MainActivity) host.start(new Intent(app, MainActivity.class));
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(3).performClick();
        assertTrue(host.waitFor(LoginActivity.class, 5000));
        Activity login = host.top();
        loginByAccount(login, "member", "123456");
        assertTrue("login did not close", host.waitFor(MainActivity.class, 10000));

        PreferenceStore prefs = PreferenceStore.open(app, "userinfo");
        // The stored LoginData must carry the same access token as the in-memory login. This shows
        // that both copies were written from one response.
        assertEquals(MyApp.loginData.getAccessToken(), prefs.readFields(LoginData.class).getAccessToken());
        assertEquals("张明", prefs.get("RealName", ""));
        assertTrue("the Mine tab did not show", main.getSupportFragmentManager().getFragments().get(3).isVisible());
        assertTrue(host.runUntil(() -> "张明".equals(text(main, R.id.tv_usrname)), 5000));

        // the next login screen offers the account and password last used
        login = host.start(new Intent(app, LoginActivity.class));
        // A fresh login screen must come up pre-filled from what was stored after the successful
        // account login above.
        assertEquals("member", text(login, R.id.edt_account));
        assertEquals("123456", text(login, R.id.edt_password));
    }

    @Test
    public void phoneLoginWithTheSmsCode() throws Exception {
        Activity login = host.start(new Intent(app, LoginActivity.class));
        // This number belongs to an existing member, so the login screen closes itself without a
        // registration step.
        loginByPhone(login, "13800000001");
        assertTrue("login did not close", host.runUntil(login::isFinishing, 10000));
        assertEquals("张明", MyApp.userInfo.getRealName());
    }

    @Test
    public void firstPhoneLoginRegistersTheMember() throws Exception {
        Activity login = host.start(new Intent(app, LoginActivity.class));
        // The server does not know this number, so a successful code check leads to registration
        // instead of straight into the app.
        loginByPhone(login, "13900000007");
        assertTrue("registration did not open", host.waitFor(RegActivity.class, 10000));
        Activity reg = host.top();
        type(reg, R.id.edt_account, "newuser");
        type(reg, R.id.edt_password, "pass01");
        type(reg, R.id.edt_password_confirm, "pass01");
        type(reg, R.id.edt_name, "赵新");
        type(reg, R.id.edt_idcard, "11010519491231002X");
        reg.findViewById(R.id.btn_ok).performClick();
        // Both screens must finish, so registering also closes the login screen underneath it.
        assertTrue("registration did not close", host.runUntil(() -> reg.isFinishing() && login.isFinishing(), 10000));
        assertEquals("newuser", MyApp.userInfo.getAccount());
        assertEquals("赵新", PreferenceStore.open(app, "userinfo").get("RealName", ""));
    }

    @Test
    public void formChecks() {
        Activity login = host.start(new Intent(app, LoginActivity.class));
        // With every field empty, tapping login is rejected on the client before any captcha
        // opens.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("用户名或密码不能为空", toast());
        login.findViewById(R.id.btn_switch_login_way).performClick();
        // Ten digits starting with 2, which the phone check rejects with a toast.
        type(login, R.id.edt_phone, "2380000000");
        login.findViewById(R.id.btn_msg_code).performClick();
        assertEquals("手机号格式不正确", toast());

        Activity reg = host.start(new Intent(app, RegActivity.class));
        type(reg, R.id.edt_account, "newuser");
        type(reg, R.id.edt_password, "pass01");
        type(reg, R.id.edt_password_confirm, "pass02");
        type(reg, R.id.edt_name, "赵新");
        reg.findViewById(R.id.btn_ok).performClick();
        // This toast appears while the ID card field is still empty, so the password match is
        // checked before any ID check.
        assertEquals("两次密码不一致", toast());
        type(reg, R.id.edt_password_confirm, "pass01");
        // This number is refused by the form. It differs only in its last character from the one
        // accepted during registration in the earlier test.
        type(reg, R.id.edt_idcard, "110105194912310021");
        reg.findViewById(R.id.btn_ok).performClick();
        assertEquals("输入的身份证号码不正确", toast());
    }
}
