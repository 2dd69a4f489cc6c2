/*
 * Drives the VIP payment screen to its end for each pay way and expects the order detail, unpaid.
 * login repeats the app's login through ApiClient and TestBackend.call, filling MyApp.loginData,
 * MyApp.userInfo and the userinfo store; PushTest reuses it. payment opens VipPaymentActivity for
 * a VipDetail built from JSON. pay clicks a way and then the pay button. assertUnpaid waits for
 * VipOrderDetailActivity, then checks the failure toast and the order status carried in that
 * screen's intent.
 */
package com.brilezo.nmgairport.utils;

import static com.brilezo.nmgairport.TestBackend.call;
import static com.brilezo.nmgairport.host.Host.toast;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.baseandroid.common.utils.JsonUtils;
import app.baseandroid.common.utils.PreferenceStore;

/** Buying a VIP service: neither pay way can be paid here, so each ends on the order detail, unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    /** Logs in the seeded member as LoginActivity does: the tokens and the profile kept in "userinfo". */
    public static void login(Host host) {
        login(host, "member", "123456");
    }

    /** Logs in this account the same way. */
    public static void login(Host host, String account, String password) {
        // A bare activity started through the host; it only serves as the context for the client
        // and the store.
        Activity activity = host.start(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        ApiClient client = ApiClient.create(activity);
        PreferenceStore prefs = PreferenceStore.open(activity, "userinfo");
        // The tokens are saved before the USER_INFO call because, as ApiClientTest shows, the
        // client reads its tokens from the userinfo store.
        MyApp.loginData = JsonUtils.fromJson(LoginData.class,
                call(host, client, ServiceParameters.ACCOUNT_LOGIN, SystemConfig.loginParams(account, password, "r", "t")).getDataJson());
        prefs.saveFields(MyApp.loginData);
        MyApp.userInfo = JsonUtils.fromJson(UserInfo.class, call(host, client, ServiceParameters.USER_INFO, null).getDataJson());
        prefs.saveFields(MyApp.userInfo);
    }

    /** Logs in and opens the payment of a seeded service. */
    private static Activity payment(Host host) {
        login(host);
        VipDetail vip = JsonUtils.fromJson(VipDetail.class, "{\"CommodityId\":\"g101\",\"Title\":\"贵宾休息室\",\"Amount\":\"200.00\"}");
        // The service reaches the payment screen in the vipDetail extra.
        return host.start(new Intent(RuntimeEnvironment.getApplication(), VipPaymentActivity.class).putExtra("vipDetail", vip));
    }

    private static void pay(Activity payment, int way) {
        // The way's layout is clicked before btn_pay so that the payment uses that way.
        payment.findViewById(way).performClick();
        payment.findViewById(R.id.btn_pay).performClick();
    }

    private static void assertUnpaid(Host host) {
        assertTrue("the order detail did not open", host.waitFor(VipOrderDetailActivity.class, 15000));
        assertEquals("[支付失败]", toast());
        // The order comes from the vipOrderDetail extra of the detail screen's intent. Status NONE
        // means it was left unpaid.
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
        // Without a com.tencent.mm package installed, the first try stops at this toast and no
        // order detail opens.
        assertEquals("[请安装微信]", toast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package of that name through the shadow package manager lets the second
        // try go on to the payment, which still ends unpaid.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        pay(payment, R.id.lyt_wxpay);
        assertUnpaid(host);
    }
}
