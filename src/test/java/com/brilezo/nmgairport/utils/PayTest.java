package com.brilezo.nmgairport.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.TestBackend;
import com.brilezo.nmgairport.activity.VipOrderDetailActivity;
import com.brilezo.nmgairport.activity.VipPaymentActivity;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.entity.LoginData;
import com.brilezo.nmgairport.entity.UserInfo;
import com.brilezo.nmgairport.entity.VipDetail;
import com.brilezo.nmgairport.entity.VipOrderDetail;
import com.brilezo.nmgairport.host.Host;
import com.brilezo.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.baseandroid.common.utils.JsonUtils;
import app.baseandroid.common.utils.PreferenceStore;
import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;

/** Buying a VIP service: neither pay way can be paid here, so each ends on the order detail, unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // a new process: MyApp's pay helper (kept in a static field, with its WeChat link) starts empty
        Field payUtils = MyApp.class.getDeclaredField("payUtils");
        payUtils.setAccessible(true);
        payUtils.set(null, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    public static ResponseBody2 call(Host host, ApiClient client, ServiceParameters path, Map<String, String> params) {
        AtomicReference<ResponseBody2> result = new AtomicReference<>();
        client.request(path, params, new ResultListener() {
            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public void onResult(ResponseBody2 r) {
                result.set(r);
            }
        });
        host.runUntil(() -> result.get() != null, 10000);
        return result.get();
    }

    /** Logs in the seeded member as LoginActivity does: the tokens and the profile kept in "userinfo". */
    public static void login(Host host) {
        login(host, "member", "123456");
    }

    /** Logs in this account the same way. */
    public static void login(Host host, String account, String password) {
        Activity activity = host.start(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        ApiClient client = ApiClient.create(activity);
        PreferenceStore prefs = PreferenceStore.open(activity, "userinfo");
        MyApp.loginData = JsonUtils.fromJson(LoginData.class,
                call(host, client, ServiceParameters.ACCOUNT_LOGIN, SystemConfig.loginParams(account, password, "r", "t")).getDataJson());
        prefs.saveFields(MyApp.loginData);
        MyApp.appConfig = JsonUtils.fromJson(UserInfo.class, call(host, client, ServiceParameters.USER_INFO, null).getDataJson());
        prefs.saveFields(MyApp.appConfig);
    }

    /** Logs in and opens the payment of a seeded service. */
    private static Activity payment(Host host) {
        login(host);
        VipDetail vip = JsonUtils.fromJson(VipDetail.class, "{\"CommodityId\":\"g101\",\"Title\":\"贵宾休息室\",\"Amount\":\"200.00\"}");
        return host.start(new Intent(RuntimeEnvironment.getApplication(), VipPaymentActivity.class).putExtra("vipDetail", vip));
    }

    private static void pay(Activity payment, int way) {
        payment.findViewById(way).performClick();
        payment.findViewById(R.id.btn_pay).performClick();
    }

    private static String toast() {
        return Host.texts(ShadowToast.getLatestToast().getView()).toString();
    }

    private static void assertUnpaid(Host host) {
        assertTrue("the order detail did not open", host.waitFor(VipOrderDetailActivity.class, 15000));
        assertEquals("[支付失败]", toast());
        VipOrderDetail order = (VipOrderDetail) host.top().getIntent().getSerializableExtra("vipOrderDetail");
        assertEquals(PayUtils.OrderStatus.NONE.status, order.getOrderStatus());
    }

    @Test
    public void alipayEndsUnpaid() {
        Host host = new Host();
        pay(payment(host), R.id.lyt_alipay);
        assertUnpaid(host);
    }

    @Test
    public void wechatAsksForWeChatThenEndsUnpaid() {
        Host host = new Host();
        Activity payment = payment(host);
        pay(payment, R.id.lyt_wxpay);
        assertEquals("[请安装微信]", toast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        pay(payment, R.id.lyt_wxpay);
        assertUnpaid(host);
    }
}
