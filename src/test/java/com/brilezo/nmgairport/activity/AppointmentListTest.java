/*
 * Exercises AppointmentListActivity against the test backend in two modes. The admin list is tried
 * with its status tabs, keyword, area and date filters, and a tap into the detail. A member's own
 * list is paged at 50 rows by pulling up, including a pull-up that fails and a later filter change
 * that reloads page 1. Rows are read from the RecyclerView inside the pull-to-refresh view, screen
 * text through Host.texts, and each wait is bounded by runUntil.
 */
package com.brilezo.nmgairport.activity;

import static com.brilezo.nmgairport.activity.BookingTest.book;
import static com.brilezo.nmgairport.activity.BookingTest.pick;
import static com.brilezo.nmgairport.activity.BookingTest.pickDay;
import static com.brilezo.nmgairport.host.Host.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.TestBackend;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.entity.Appointment;
import com.brilezo.nmgairport.host.Host;
import com.brilezo.nmgairport.utils.ApiClient;
import com.brilezo.nmgairport.utils.PayTest;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.baseandroid.common.base.AppConfig;
import app.baseandroid.common.utils.DateUtils;
import app.baseandroid.common.utils.JsonUtils;

/** The appointment lists: the admin's with status tabs and filters, a member's own paged one, and the detail. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentListTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * appType chooses between the admin list and the own list; status goes in as a string, and
     * null means no status extra.
     */
    private static Activity open(Host host, MyApp.AppType type, String status) {
        return host.start(new Intent(RuntimeEnvironment.getApplication(), AppointmentListActivity.class)
                .putExtra("appType", type).putExtra("status", status));
    }

    private static RecyclerView rows(Activity list) {
        // Adapters and row views live on the RecyclerView that the pull-to-refresh wrapper holds.
        return ((PullToRefreshRecyclerView) list.findViewById(R.id.refresh_recyclerview)).getRefreshableView();
    }

    /** Scrolls to the end of the list and drags up there, let go. */
    private static void pullUp(Activity list) {
        // Scrolling far past the end leaves the list at its last row, where an upward drag pulls
        // from the end.
        rows(list).scrollBy(0, 100000);
        PullToRefreshRecyclerView pull = list.findViewById(R.id.refresh_recyclerview);
        long t = SystemClock.uptimeMillis();
        // From y 400 down to 0 in steps of 40 are 11 events over 400 ms: a down at 400, then
        // moves, so the finger travels 400 px up before the up at 500 ms.
        for (int y = 400; y >= 0; y -= 40) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 - y, y == 400 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10, 0, 0));
    }

    /** Waits until the list shows these words: a row's flight, or the empty message. */
    private static void shows(Host host, Activity list, String words) {
        // The 10 s poll gives the request time to come back; on failure the message shows the
        // screen's text.
        assertTrue(words + " not in " + texts(list), host.runUntil(() -> texts(list).contains(words), 10000));
    }

    @Test
    public void adminListFiltersAndOpensDetail() {
        Host host = new Host();
        PayTest.login(host, "admin", "admin123");
        // The flight day is 15 unless today is the 15th, in which case it is 16, and the other day
        // is 17 or 18 the same way. Neither is today, so the date filter must tell the two apart.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        String flightDay = today == 15 ? "16" : "15", otherDay = today == 17 ? "18" : "17";
        // The booking uses area code 150200 and one guest, whom the detail must show later.
        book(host, "{\"FlightDate\":\"" + DateUtils.formatNow("yyyy-MM-") + flightDay + "\",\"FlightNum\":\"MU2331\",\"Harbor\":\"0\","
                + "\"OrgId\":\"150200\",\"OrgName\":\"包头\",\"ZkInfo\":[{\"KRName\":\"赵立\",\"KRJobDuty\":\"总经理\"}]}");
        // On the status 1 tab the list starts empty, because the new booking has another status;
        // the first tab lists it.
        Activity list = open(host, MyApp.AppType.ADMIN, "1");
        shows(host, list, "[查询订单, 全部, 待受理, 已受理, 已完成, " + DateUtils.formatNow("yyyy-MM-dd"));
        shows(host, list, "暂无订单信息");
        ((ViewGroup) list.findViewById(R.id.lyt_order_status)).getChildAt(0).performClick();
        shows(host, list, "MU2331");

        ((EditText) list.findViewById(R.id.edt_keyword)).setText("不存在");
        // Each keyword edit reloads the list: an unknown word empties it, and a prefix of the
        // flight number brings the row back.
        shows(host, list, "暂无订单信息");
        ((EditText) list.findViewById(R.id.edt_keyword)).setText("MU");
        shows(host, list, "MU2331");
        // The booking's area is the second one picked here, so only that one shows the row.
        pick(host, list, R.id.tv_select_area, "呼和浩特");
        shows(host, list, "暂无订单信息");
        pick(host, list, R.id.tv_select_area, "包头");
        shows(host, list, "MU2331");
        // Only the flight's own day in the calendar brings the row back.
        pickDay(host, list, R.id.tv_select_date, otherDay);
        shows(host, list, "暂无订单信息");
        pickDay(host, list, R.id.tv_select_date, flightDay);
        shows(host, list, "MU2331");

        // The first row opens the detail screen, which loads the full record from the server.
        rows(list).getChildAt(0).performClick();
        assertTrue(host.waitFor(AppointmentDetailActivity.class, 10000));
        Activity detail = host.top();
        // The wait is not asserted; the pattern below fails anyway if the guest never loads.
        host.runUntil(() -> texts(detail).contains("赵立"), 5000);
        assertTrue(texts(detail), texts(detail).matches("\\[订单详情, .*航班：MU2331, .*主客姓名：赵立, 单位/职务：总经理.*"));
    }

    @Test
    public void ownListPagesAndOpensOwnDetail() {
        Host host = new Host();
        // The member is made a VIP before login, so the session the app gets already belongs to
        // one.
        backend.server().makeVip("member", "金卡");
        PayTest.login(host);
        Activity list = open(host, MyApp.AppType.OWER, null);
        // The empty own list shows its no-appointment message first.
        shows(host, list, "暂无预约信息");
        ApiClient client = ApiClient.create(list);
        // 51 bookings are saved through ApiClient, one more than a page, so page 2 holds a single
        // row.
        for (int i = 0; i < 51; i++) {
            TestBackend.call(host, client, ServiceParameters.SAVE_APPOINTMENT, SystemConfig.appointmentParams(JsonUtils.fromJson(Appointment.class,
                    "{\"FlightDate\":\"2026-01-01\",\"FlightNum\":\"F" + i + "\",\"Harbor\":\"1\"}")));
        }
        RecyclerView rows = rows(list);
        for (String keyword : new String[]{"F", ""}) {   // the second filter change reloads page 1 after a pull-up
            ((EditText) list.findViewById(R.id.edt_keyword)).setText(keyword);
            // Page 1 holds 50 rows, and the 200 ms of looper time lets the list settle before the
            // drag.
            assertTrue(host.runUntil(() -> rows.getAdapter().getItemCount() == 50, 10000));
            // runUntil with a condition that never holds just runs the looper for that long.
            host.runUntil(() -> false, 200);
            pullUp(list);
            // The pull-up appends page 2, whose one row makes 51.
            assertTrue("no second page after \"" + keyword + "\"", host.runUntil(() -> rows.getAdapter().getItemCount() == 51, 10000));
        }

        // a pull-up that fails (the server out of reach), then a filter's reload: page 1 replaces the list
        ((EditText) list.findViewById(R.id.edt_keyword)).setText("F");
        // The filter change puts the list back to page 1, 50 rows.
        assertTrue(host.runUntil(() -> rows.getAdapter().getItemCount() == 50, 10000));
        host.runUntil(() -> false, 200);
        View shown = list.findViewById(R.id.refresh_recyclerview);
        // The base URL points at a port with nothing listening, so the page-2 request fails.
        AppConfig.setBaseUrl("http://127.0.0.1:1");
        pullUp(list);
        // The failed load hides the pull-to-refresh view.
        assertTrue("no failure shown", host.runUntil(() -> shown.getVisibility() == View.GONE, 10000));
        // The next request goes to the real server again.
        AppConfig.setBaseUrl(backend.server().url());
        ((EditText) list.findViewById(R.id.edt_keyword)).setText("");
        // The keyword change loads page 1 from the server, and the view shows again.
        assertTrue(host.runUntil(() -> shown.getVisibility() == View.VISIBLE, 10000));
        // Exactly 50 rows: page 1 replaced the list, and nothing from the failed page remains.
        assertEquals(50, rows.getAdapter().getItemCount());

        // Back at the top, the first row is on screen to be tapped.
        rows.scrollToPosition(0);
        host.runUntil(() -> false, 200);
        rows.getChildAt(0).performClick();
        assertTrue(host.waitFor(AppointmentDetailActivity.class, 10000));
        // The regex keeps the first text of the screen, its title, which is the member's detail
        // title and not the admin's.
        assertEquals("预约详情", texts(host.top()).replaceAll("^\\[([^,]*),.*", "$1"));
    }
}
