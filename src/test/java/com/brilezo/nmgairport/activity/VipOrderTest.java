/*
 * Exercises the VIP orders list and the order detail screen against TestBackend, with a user
 * logged in before each test. order() creates an unpaid order on the server through the same
 * ALIPAY_ORDER call the pay screen makes and returns its trade number, and markPaid then turns one
 * of the two into a paid order. The test walks both orders through the list: the paid one opens
 * the call-admin dialog and is then refunded from its detail, and the unpaid one is paid again,
 * shows a failure toast, and is cancelled from the screen that follows. The list screen stays on
 * the Host stack throughout, so its rows are read again after each detail closes.
 */
package com.brilezo.nmgairport.activity;

import static com.brilezo.nmgairport.host.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.TestBackend;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.entity.OrderContent;
import com.brilezo.nmgairport.entity.VipOrderDetail;
import com.brilezo.nmgairport.host.Host;
import com.brilezo.nmgairport.utils.ApiClient;
import com.brilezo.nmgairport.utils.PayTest;
import com.brilezo.nmgairport.utils.PayUtils;
import com.brilezo.nmgairport.widget.CallAdminDialog;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.baseandroid.common.utils.JsonUtils;

/** The VIP orders screen and the order detail: open, refund, pay again, cancel. */
@RunWith(RobolectricTestRunner.class)
public class VipOrderTest {
    @Rule
    public final TestBackend backend = new TestBackend();
    private final Host host = new Host();

    @Before
    public void setUp() {
        // order() builds its ApiClient on whatever activity the login leaves on top, so the login
        // must come first.
        PayTest.login(host);
    }

    /** An order of this service made on the server (unpaid), as the pay screen makes it; its number. */
    private String order(String commodityId) {
        ApiClient client = ApiClient.create(host.top());
        // The response's data JSON is parsed as OrderContent only to read its out_trade_no.
        return JsonUtils.fromJson(OrderContent.class, TestBackend.call(host, client, ServiceParameters.ALIPAY_ORDER,
                SystemConfig.paymentParams(commodityId, "")).getDataJson()).getOut_trade_no();
    }

    private RecyclerView orders() {
        Activity screen = host.start(new Intent(RuntimeEnvironment.getApplication(), VipOrderActivity.class));
        return ((PullToRefreshRecyclerView) screen.findViewById(R.id.data_recyclerview)).getRefreshableView();
    }

    private String row(RecyclerView list, int i) {
        // The looper runs for 300 ms first so the list has bound its rows; getChildAt only sees
        // rows that are laid out.
        host.runUntil(() -> false, 300);
        return Host.texts(list.getChildAt(i)).toString();
    }

    private Activity detail(View tap) {
        tap.performClick();
        assertTrue(host.waitFor(VipOrderDetailActivity.class, 10000));
        return host.top();
    }

    /** Taps the dialog's confirm button and waits for the detail to close. */
    private void confirm(Activity detail) {
        // The latest dialog's left button is the confirm one here; the detail finishes itself once
        // the server answers, and that finishing is what the wait checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_left).performClick();
        assertTrue(host.runUntil(detail::isFinishing, 10000));
    }

    @Test
    public void paidOrderOpensOrIsRefundedUnpaidOneIsPaidAgainOrCancelled() {
        String paid = order("g101");
        String unpaid = order("g102");
        backend.server().markPaid(paid);
        RecyclerView list = orders();
        // The unpaid order, made second, is row 0 and the paid one row 1; the wildcard skips the
        // order time.
        assertTrue(row(list, 0), row(list, 0).matches("\\[订单编号：" + unpaid + ", 待支付, 订单名称：快速安检, .*, 订单金额：80.00, 查看详情]"));
        assertTrue(row(list, 1), row(list, 1).matches("\\[订单编号：" + paid + ", 支付成功, .*, 立即开通]"));

        // On a paid row the action button opens a CallAdminDialog rather than a screen.
        list.getChildAt(1).findViewById(R.id.btn_order_opera).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("call the admin", dialog instanceof CallAdminDialog && dialog.isShowing());
        dialog.dismiss();

        Activity paidDetail = detail(list.getChildAt(1));
        // A paid order's detail hides the dark button and keeps only the light one, which asks to
        // confirm a refund.
        assertEquals(View.GONE, paidDetail.findViewById(R.id.btn_dark).getVisibility());
        paidDetail.findViewById(R.id.btn_light).performClick();
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("将失去诸多优质服务，确定要申请退款吗?"));
        confirm(paidDetail);
        // After the detail closes the row shows the refund state, and its action button is gone.
        assertTrue(row(list, 1), row(list, 1).contains("申请退款中"));
        assertEquals("no longer operable", View.GONE, list.getChildAt(1).findViewById(R.id.btn_order_opera).getVisibility());

        Activity detail = detail(list.getChildAt(0).findViewById(R.id.btn_order_opera));
        detail.findViewById(R.id.btn_dark).performClick();
        // The dark button on an unpaid order's detail starts paying again, so the wait is for any
        // other activity to come on top.
        assertTrue("pay again", host.runUntil(() -> host.top() != detail, 10000));
        assertEquals("[支付失败]", toast());
        VipOrderDetail again = (VipOrderDetail) host.top().getIntent().getSerializableExtra("vipOrderDetail");
        // The screen on top carries the same order, still in the NONE status, as its
        // vipOrderDetail extra.
        assertEquals(unpaid + " " + PayUtils.OrderStatus.NONE.status, again.getOut_trade_no() + " " + again.getOrderStatus());

        // The light button on that screen cancels the order; after the confirm it finishes, and
        // the earlier detail is closed by hand so the list is on top again.
        host.top().findViewById(R.id.btn_light).performClick();
        confirm(host.top());
        detail.finish();
        host.top();
        assertTrue(row(list, 0), row(list, 0).contains("订单已关闭"));
        list.getChildAt(0).performClick();
        host.runUntil(() -> false, 500);
        // A closed order's row no longer opens a detail, so the list stays on top after the tap.
        assertTrue("a closed order opens no detail", host.top() instanceof VipOrderActivity);
    }
}
