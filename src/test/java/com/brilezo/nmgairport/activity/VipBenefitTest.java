/*
 * Drives the main screen's VIP tabs and the VIP detail screen under Robolectric, with a
 * TestBackend rule serving the data and a Host stepping through the activities the app starts.
 * buyFromTab switches tab, waits for the list to fill, empties the adapter and pulls down, then
 * taps the first row and presses the detail's pay button. detail() skips the lists and starts the
 * detail screen straight from an intent, so the login and membership checks can be run with each
 * user. Each test then reads host.top() to see whether the payment screen, the login screen or a
 * toast followed.
 */
package com.brilezo.nmgairport.activity;

import static com.brilezo.nmgairport.fragment.HomeFragmentTest.page;
import static com.brilezo.nmgairport.fragment.HomeFragmentTest.pull;
import static com.brilezo.nmgairport.fragment.HomeFragmentTest.refreshed;
import static com.brilezo.nmgairport.fragment.HomeFragmentTest.tap;
import static com.brilezo.nmgairport.host.Host.texts;
import static com.brilezo.nmgairport.host.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.TestBackend;
import com.brilezo.nmgairport.adapter.VipAdapter;
import com.brilezo.nmgairport.entity.VipDetail;
import com.brilezo.nmgairport.fragment.VipFragment;
import com.brilezo.nmgairport.host.Host;
import com.brilezo.nmgairport.utils.PayTest;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.baseandroid.common.utils.JsonUtils;

/** The two VIP lists of the main screen, their detail, and the detail's checks before the payment screen. */
@RunWith(RobolectricTestRunner.class)
public class VipBenefitTest {
    @Rule
    public final TestBackend backend = new TestBackend();
    private final Host host = new Host();

    /** Opens the first row of the list at this tab (after a pull down) and taps "buy" on its detail. */
    private Activity buyFromTab(MainActivity main, int tab, int count, String firstRow) {
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(tab).performClick();
        PullToRefreshRecyclerView list = page(main, tab).getView().findViewById(R.id.refresh_recyclerview);
        RecyclerView.Adapter<?> rows = list.getRefreshableView().getAdapter();
        assertTrue(host.runUntil(() -> rows.getItemCount() == count, 10000));
        assertTrue(Host.texts(list).toString(), Host.texts(list).toString().startsWith(firstRow));
        ((VipAdapter) rows).setData(null);
        pull(list);
        assertTrue("the pull down did not reload", refreshed(host, list));
        assertEquals(count, rows.getItemCount());

        tap(list.getRefreshableView().getChildAt(0));
        assertTrue(host.waitFor(VipDetailActivity.class, 10000));
        Activity detail = host.top();
        detail.findViewById(R.id.btn_pay).performClick();
        // The condition never holds, so this always runs the main looper for about 200 ms, letting
        // the pay click's checks finish and any started activity or toast come through.
        host.runUntil(() -> false, 200);
        return detail;
    }

    @Test
    public void eachListOpensItsDetailWhoseBuyLeadsToPayment() {
        PayTest.login(host);
        MainActivity main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        Activity detail = buyFromTab(main, 1, 4, "[贵宾休息室, ¥200, 餐饮、休息、登机提醒, 快速安检");
        assertEquals("[贵宾休息室, 贵宾休息室, ¥200, 安检后贵宾休息室, 每人每次, 餐饮、休息、登机提醒, 购买]", texts(detail));
        assertTrue(host.top() instanceof VipPaymentActivity);
        assertTrue(texts(host.top()), texts(host.top()).startsWith("[贵宾休息室, 餐饮、休息、登机提醒, ¥200"));
        host.top().finish();
        detail.finish();
        // top() drops the two finished screens from the Host stack and resumes the main screen
        // before the second tab is used.
        host.top();

        detail = buyFromTab(main, 2, 1, "[专车接送, ¥300, 会员专享]");
        // Tab 2's only service is members-only and this user has not been made a VIP, so buying
        // stays on the detail and shows a toast.
        assertEquals("members-only", "[非会员无法购买！]", toast());
        assertEquals(detail, host.top());
    }

    private Activity detail(VipFragment.VipType type) {
        // A VipDetail with only an id, a title and an amount, which is enough for the detail
        // screen to run its buy checks.
        VipDetail vip = JsonUtils.fromJson(VipDetail.class, "{\"CommodityId\":\"g201\",\"Title\":\"专车接送\",\"Amount\":\"300.00\"}");
        Activity detail = host.start(new Intent(RuntimeEnvironment.getApplication(), VipDetailActivity.class)
                .putExtra("vipDetail", vip).putExtra("vipType", type));
        detail.findViewById(R.id.btn_pay).performClick();
        host.runUntil(() -> false, 200);
        return detail;
    }

    @Test
    public void theDetailLetsOnlyLoggedInPersonalUsersBuyAndOnlyVipsBuyMembersOnly() {
        // With no one logged in, the buy click leads to the login screen.
        detail(VipFragment.VipType.HLYX);
        assertTrue(host.top() instanceof LoginActivity);

        PayTest.login(host, "admin", "admin123");
        Activity detail = detail(VipFragment.VipType.HLYX);
        assertEquals("[非个人用户暂无法购买服务！]", toast());
        assertEquals(detail, host.top());

        // makeVip marks "member" as a VIP on the test server, so after the next default login the
        // members-only type reaches the payment screen.
        backend.server().makeVip("member", "金卡会员");
        PayTest.login(host);
        detail(VipFragment.VipType.HYZX);
        assertTrue(toast(), host.top() instanceof VipPaymentActivity);
    }
}
