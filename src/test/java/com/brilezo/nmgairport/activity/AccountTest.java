/*
 * Drives account flows through real screens against the test backend. It covers recovering a
 * password by SMS in two steps, changing the phone number and then the password from account
 * settings, logging out from the Mine tab, what happens when the server has forgotten the session,
 * and the admin's Mine counters and entries. Activities run in a Host, which the tests poll with
 * runUntil and waitFor. Results are read from toasts, from screens that finish and from the stored
 * login token. Helpers from LoginTest and PayTest do the typing, captcha and login.
 */
package com.brilezo.nmgairport.activity;

import static com.brilezo.nmgairport.activity.LoginTest.loginByAccount;
import static com.brilezo.nmgairport.activity.LoginTest.solveCaptcha;
import static com.brilezo.nmgairport.activity.LoginTest.text;
import static com.brilezo.nmgairport.activity.LoginTest.toast;
import static com.brilezo.nmgairport.activity.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.TestBackend;
import com.brilezo.nmgairport.entity.LoginData;
import com.brilezo.nmgairport.host.Host;
import com.brilezo.nmgairport.utils.PayTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.baseandroid.common.utils.DateUtils;
import app.baseandroid.common.utils.PreferenceStore;

/** Password recovery, account settings, logout, a session the server no longer knows, and the admin's Mine page. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Host host = new Host();
    /**
     * The rule starts a new server for every test, so changed passwords, phone numbers and
     * sessions do not carry into the next test.
     */
    @Rule
    public final TestBackend backend = new TestBackend();

    private void click(Activity screen, int id) {
        // performClick runs the view's click listener directly, with no touch events.
        screen.findViewById(id).performClick();
    }

    private boolean toastShows(String text) {
        // Returns whether the latest toast equalled text within 10 s, so callers must assert the
        // result.
        return host.runUntil(() -> text.equals(toast()), 10000);
    }

    private static String token() {
        // The token is read from the userinfo preference store as a LoginData; a null token means
        // no session is stored.
        return PreferenceStore.open(RuntimeEnvironment.getApplication(), "userinfo").readFields(LoginData.class).getAccessToken();
    }

    /** The main screen of the logged-in member, on the Mine tab. */
    private MainActivity mine() {
        // PayTest.login gives the member session, then the main screen starts and the fourth
        // bottom-bar child, index 3, is tapped to show Mine.
        PayTest.login(host);
        MainActivity main = (MainActivity) host.start(new Intent(app, MainActivity.class));
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(3).performClick();
        return main;
    }

    private boolean homeTabShows(MainActivity main) {
        // Fragment 0 of the main screen is the home tab; its visibility tells whether the app
        // switched back to home.
        return main.getSupportFragmentManager().getFragments().get(0).isVisible();
    }

    /** Taps an entry; the screen it opens is returned, then closed. */
    private Activity opens(View entry, Class<? extends Activity> screen) {
        // The screen is asserted to open within 5 s, then finished and host.top() called again, so
        // each call starts from the Mine page.
        entry.performClick();
        assertTrue(screen.getSimpleName() + " did not open", host.waitFor(screen, 5000));
        Activity opened = host.top();
        opened.finish();
        host.top();
        return opened;
    }

    @Test
    public void passwordRecoveryInTwoSteps() throws Exception {
        Activity login = host.start(new Intent(app, LoginActivity.class));
        click(login, R.id.btn_forget_password);
        assertTrue(host.waitFor(FindPassword1Activity.class, 5000));
        Activity step1 = host.top();
        // The number is the member account's phone, which the server uses to find the account.
        type(step1, R.id.edt_phone, "13800000001");
        // Sending the code goes through a captcha first, which solveCaptcha answers.
        click(step1, R.id.btn_send_sms);
        solveCaptcha();
        assertTrue(toastShows("获取成功"));
        // After a successful send the button counts down from 90 s, and the label is read at once,
        // so it still shows 90.
        assertEquals("获取短信码(90s)", text(step1, R.id.btn_send_sms));
        // The code is read from the server's record for this phone, which is what the user would
        // get by SMS.
        type(step1, R.id.edt_sms_code, backend.server().smsCode("13800000001"));
        click(step1, R.id.btn_next);
        assertTrue(host.waitFor(FindPassword2Activity.class, 10000));
        Activity step2 = host.top();
        type(step2, R.id.edt_password, "newpass1");
        type(step2, R.id.edt_password_confirm, "newpass1");
        click(step2, R.id.btn_save);
        // Saving closes step 2 and leaves the login screen on top, with the message asking for a
        // new login.
        assertTrue(host.runUntil(() -> step2.isFinishing() && host.top() instanceof LoginActivity, 10000));
        assertEquals("密码修改成功，请重新登录!", toast());

        Activity again = host.top();
        loginByAccount(again, "member", "123456");
        // The old password must now fail with the wrong-credentials toast.
        assertTrue("the old password was taken", toastShows("用户名或密码错误"));
        loginByAccount(again, "member", "newpass1");
        // A successful login finishes the login screen.
        assertTrue(host.runUntil(again::isFinishing, 10000));
    }

    @Test
    public void changePhoneThenPasswordWhichLogsOut() throws Exception {
        PayTest.login(host);
        Activity settings = host.start(new Intent(app, AccountSettingActivity.class));
        // The old phone must be the account's current number.
        type(settings, R.id.edt_old_phone, "13800000001");
        type(settings, R.id.edt_new_phone, "13900000008");
        click(settings, R.id.btn_send_sms);
        solveCaptcha();
        assertTrue(toastShows("获取成功"));
        // The code was sent to the new number, so it is read for that one.
        type(settings, R.id.edt_sms_code, backend.server().smsCode("13900000008"));
        click(settings, R.id.btn_submit);
        assertTrue(host.runUntil(settings::isFinishing, 10000));
        // The success toast follows once the settings screen has closed.
        assertEquals("保存成功!", toast());

        // A second change from the first number must fail at the SMS step, because the account now
        // has the new number.
        Activity next = host.start(new Intent(app, AccountSettingActivity.class));
        type(next, R.id.edt_old_phone, "13800000001");
        type(next, R.id.edt_new_phone, "13900000009");
        click(next, R.id.btn_send_sms);
        solveCaptcha();
        assertTrue("the old number is still the user's", toastShows("旧手机号不正确"));

        ((ViewGroup) next.findViewById(R.id.lyt_tabs)).getChildAt(1).performClick();
        // The password tab, the second child of the tab row, is open here: the old password, then
        // the new one twice.
        type(next, R.id.edt_old_pwd, "123456");
        type(next, R.id.edt_new_pwd, "654321");
        type(next, R.id.edt_new_pwd_confirm, "654321");
        click(next, R.id.btn_submit);
        assertTrue(host.runUntil(() -> next.isFinishing() && host.top() instanceof LoginActivity, 10000));
        assertEquals("密码修改成功，请重新登录!", toast());
        // A password change logs out: the in-memory login data and the stored token are both
        // cleared.
        assertNull(MyApp.loginData);
        assertNull(token());
    }

    @Test
    public void logoutFromMine() {
        MainActivity main = mine();
        click(main, R.id.lyt_logout_setting);
        // The left button of the confirmation dialog confirms, since the login screen must follow.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_left).performClick();
        assertTrue(host.waitFor(LoginActivity.class, 5000));
        assertNull(token());
        // Logging out also puts the main screen back on its home tab.
        assertTrue(homeTabShows(main));
    }

    @Test
    public void sessionUnknownToTheServerGoesBackToHomeAndLogin() {
        // The main screen stays under the settings screen, so its tab can be checked after the
        // failure.
        MainActivity main = mine();
        Activity settings = host.start(new Intent(app, AccountSettingActivity.class));
        // The password change is now the first request to the new server, and it carries a session
        // that server does not know.
        backend.restart(); // the sessions it kept are gone
        ((ViewGroup) settings.findViewById(R.id.lyt_tabs)).getChildAt(1).performClick();
        type(settings, R.id.edt_old_pwd, "123456");
        type(settings, R.id.edt_new_pwd, "654321");
        type(settings, R.id.edt_new_pwd_confirm, "654321");
        click(settings, R.id.btn_submit);
        assertTrue(host.runUntil(() -> settings.isFinishing() && host.top() instanceof LoginActivity, 10000));
        // The server's rejection clears the stored token, opens login with the expired-session
        // message and puts main back on its home tab.
        assertEquals("登录信息已失效，请重新登录", toast());
        assertNull(token());
        assertTrue(homeTabShows(main));
    }

    @Test
    public void adminMineShowsCountersByStatusAndOpensEachEntry() throws Exception {
        Activity login = host.start(new Intent(app, LoginActivity.class));
        // Account login as admin, rather than PayTest.login, which the member tests use.
        loginByAccount(login, "admin", "admin123");
        assertTrue(host.runUntil(login::isFinishing, 10000));
        // One booking for today as admin gives the pending counter something to count.
        BookingTest.book(host, "{\"FlightDate\":\"" + DateUtils.formatNow("yyyy-MM-dd") + "\",\"FlightNum\":\"MU2331\",\"Harbor\":\"0\"}");
        MainActivity main = (MainActivity) host.start(new Intent(app, MainActivity.class));
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(3).performClick();
        ViewGroup counts = main.findViewById(R.id.lyt_admin_order_count);
        // The counter row is built after the server answers, so four children means it is filled.
        assertTrue("no counters", host.runUntil(() -> counts.getChildCount() == 4, 10000));
        assertEquals("李华", text(main, R.id.tv_usrname));
        assertEquals("呼和浩特", text(main, R.id.tv_usrinfo));
        // today's, as the list they open: the seeded accepted one is of another day
        assertEquals("[1, 待受理][0, 已受理]", Host.texts(counts.getChildAt(1)) + "" + Host.texts(counts.getChildAt(2)));

        // Tapping counter 2, the accepted one, opens the admin list with status 1.
        Activity list = opens(counts.getChildAt(2), AppointmentListActivity.class);
        assertEquals("1", list.getIntent().getStringExtra("status"));
        assertEquals(MyApp.AppType.ADMIN, list.getIntent().getSerializableExtra("appType"));
        // The order-detail entry opens the admin list without a status; the appointment entry
        // opens the member's own list, type OWER.
        list = opens(main.findViewById(R.id.lyt_admin_order_detail), AppointmentListActivity.class);
        assertEquals(MyApp.AppType.ADMIN, list.getIntent().getSerializableExtra("appType"));
        list = opens(main.findViewById(R.id.lyt_appointment), AppointmentListActivity.class);
        assertEquals(MyApp.AppType.OWER, list.getIntent().getSerializableExtra("appType"));
        // Account settings also opens from the admin's Mine page.
        opens(main.findViewById(R.id.lyt_account_setting), AccountSettingActivity.class);
    }
}
