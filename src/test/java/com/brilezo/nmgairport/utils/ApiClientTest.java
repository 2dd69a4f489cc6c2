/*
 * Checks ApiClient's renewal of an expired access token against the TestBackend server. After a
 * login whose tokens are kept in the userinfo store, the server expires access tokens. A USER_INFO
 * call must then still succeed, with a fresh token saved. With an already used refresh token
 * stored, the same call must fail with code 402, clear the stored access token and start
 * LoginActivity. The call helper drives each asynchronous request by idling the main looper.
 */
package com.brilezo.nmgairport.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.brilezo.nmgairport.TestBackend;
import com.brilezo.nmgairport.activity.LoginActivity;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.entity.LoginData;
import com.brilezo.nmgairport.entity.UserInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.baseandroid.common.utils.JsonUtils;
import app.baseandroid.common.utils.PreferenceStore;
import app.baseandroid.common.utils.StringUtils;
import zp.baseandroid.common.http.ResponseBody2;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Rule
    public final TestBackend backend = new TestBackend();
    /**
     * This bare activity is both the client's context and the activity checked for the
     * LoginActivity start after a failed renewal.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Polls up to 1000 times, idling the main looper and then sleeping 10 ms, so it waits about 10
     * s at most. Idling lets callbacks posted to the main thread run. It returns null if no
     * response arrived in that time.
     */
    private ResponseBody2 call(ApiClient client, ServiceParameters path, Map<String, String> params) throws InterruptedException {
        AtomicReference<ResponseBody2> result = TestBackend.request(client, path, params);
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    @Test
    public void expiredTokenIsRenewedAndRetried_failedRenewalLogsOut() throws InterruptedException {
        ApiClient client = ApiClient.create(activity);
        PreferenceStore prefs = PreferenceStore.open(activity, "userinfo");
        ResponseBody2 login = call(client, ServiceParameters.ACCOUNT_LOGIN, SystemConfig.loginParams("member", "123456", "r", "t"));
        assertTrue(login.getSuccess());
        LoginData first = JsonUtils.fromJson(LoginData.class, login.getDataJson());
        // The client takes its tokens from the userinfo store, so the login is saved there as the
        // app would save it.
        prefs.saveFields(first);

        // 401: renewed through UpdateAccessToken, the request is sent again with the new token
        backend.server().expireAccessTokens();
        ResponseBody2 profile = call(client, ServiceParameters.USER_INFO, null);
        assertTrue(profile.getSuccess());
        assertEquals("member", JsonUtils.fromJson(UserInfo.class, profile.getDataJson()).getAccount());
        // Read back from the store: the renewal must have written the new tokens there, not only
        // sent them.
        LoginData renewed = prefs.readFields(LoginData.class);
        assertNotEquals(first.getAccessToken(), renewed.getAccessToken());

        // 401 again, with a refresh token already used: the renewal fails and the user is logged out
        backend.server().expireAccessTokens();
        // The access token stays the renewed one, while the refresh token goes back to first's,
        // which the earlier renewal used up.
        renewed.setRefreshToken(first.getRefreshToken());
        prefs.saveFields(renewed);
        ResponseBody2 denied = call(client, ServiceParameters.USER_INFO, null);
        assertFalse(denied.getSuccess());
        assertEquals(402, denied.getCode());
        assertTrue(StringUtils.isEmpty(prefs.readFields(LoginData.class).getAccessToken()));
        // The logout's start of LoginActivity is recorded on this activity's shadow.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
