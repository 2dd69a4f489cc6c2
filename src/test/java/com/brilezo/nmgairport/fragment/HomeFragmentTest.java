/*
 * Tests the main screen's home page against TestBackend and holds touch helpers that
 * VipBenefitTest also uses. tap and pull build raw MotionEvent sequences because the lists and
 * pull-to-refresh views react to touch events rather than performClick, and refreshed waits until
 * a pulled view has slid back. main() starts MainActivity and runs the looper long enough for the
 * page's first loads, and pages() picks the tab pages out of the fragment manager by their
 * container id. The first test logs in and walks every item of the page, going back to the main
 * screen after each; the second starts logged out and checks which grid items ask for a login or a
 * VIP membership.
 */
package com.brilezo.nmgairport.fragment;

import static com.brilezo.nmgairport.host.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.TestBackend;
import com.brilezo.nmgairport.activity.AddAppointmentActivity;
import com.brilezo.nmgairport.activity.AppointmentListActivity;
import com.brilezo.nmgairport.activity.FlightInquiryActivity;
import com.brilezo.nmgairport.activity.LoginActivity;
import com.brilezo.nmgairport.activity.MainActivity;
import com.brilezo.nmgairport.activity.MsgListActivity;
import com.brilezo.nmgairport.activity.NoticeActivity;
import com.brilezo.nmgairport.activity.NoticeDetailActivity;
import com.brilezo.nmgairport.activity.VipDetailActivity;
import com.brilezo.nmgairport.host.Host;
import com.brilezo.nmgairport.utils.PayTest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home page: what it loads from the server, where each of its items leads, and the module grid's checks. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public final TestBackend backend = new TestBackend();
    private final Host host = new Host();

    /** A finger's tap on a list item, as the lists' touch listeners see it (not close enough to the last to be a double tap). */
    public static void tap(View item) {
        // Moving the clock on 400 ms first keeps this tap from landing close enough to an earlier
        // one to count as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            ((View) item.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t, action, item.getX() + 5, item.getY() + 5, 0));
        }
    }

    /** A drag down over a pull-to-refresh view at its top, let go. */
    public static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at y 300 and moves 30 px in each of ten steps, 10 ms apart, so it ends
        // 300 px lower; the up event comes at y 600.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, 300 + 30 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    /** The refresh that a pull started has ended (the app calls j() when its loads come back). */
    public static boolean refreshed(Host host, PullToRefreshBase<?> view) {
        // A pull shifts the refreshable view down by a translation, so the refresh has ended when
        // that translation is back to zero.
        return host.runUntil(() -> view.getRefreshableView().getTranslationY() == 0, 10000);
    }

    private MainActivity main() {
        MainActivity main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The condition never holds, so this always runs the looper for 1.5 s while the home
        // page's server loads come back.
        host.runUntil(() -> false, 1500);
        return main;
    }

    /** The main screen's pages, by tab (its fragment manager also holds Glide's own fragments). */
    public static List<Fragment> pages(MainActivity main) {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments placed in the content container are pages, and their order in the
            // manager's list is used as the tab order.
            if (f.getId() == R.id.lyt_content) pages.add(f);
        }
        return pages;
    }

    /** The main screen's page at this tab. */
    public static Fragment page(MainActivity main, int tab) {
        return pages(main).get(tab);
    }

    private void back(Activity screen) {
        screen.finish();
        // top() removes the finished screen and resumes the one below it.
        host.top();
    }

    private void open(View item, Class<? extends Activity> screen) {
        tap(item);
        // The message includes the latest toast, since a check in the app may show one instead of
        // opening the screen.
        assertTrue(screen.getSimpleName() + " did not open " + toast(), host.waitFor(screen, 10000));
    }

    @Test
    public void homeShowsTheServerContentAndOpensEachItem() {
        PayTest.login(host);
        MainActivity main = main();
        View home = page(main, 0).getView();

        ViewGroup pages = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, pages.getChildCount());
        for (int i = 0; i < 2; i++) {
            ImageView image = (ImageView) pages.getChildAt(i);
            // The banner must end up with a drawable other than the default_notice placeholder, so
            // an image still showing the placeholder does not pass.
            assertTrue("banner " + i + " not loaded by Glide", host.runUntil(() -> image.getDrawable() != null
                    && shadowOf(image.getDrawable()).getCreatedFromResId() != R.mipmap.default_notice, 10000));
        }

        // The urgent-notice block shows only when logged in; the second test checks that it is
        // hidden when logged out.
        assertEquals(View.VISIBLE, home.findViewById(R.id.lyt_push).getVisibility());
        View urgent = home.findViewById(R.id.vf_notice_scroll);
        assertEquals("[天气提示]", Host.texts(urgent).toString());
        urgent.performClick();
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("今日有大风，部分航班可能延误。"));
        ShadowDialog.getLatestDialog().dismiss();

        RecyclerView picks = home.findViewById(R.id.selection_recyclerview);
        // The server offers four picks and the page shows only the first three.
        assertEquals("the first three of four", 3, picks.getAdapter().getItemCount());
        open(picks.getChildAt(2), VipDetailActivity.class);
        assertTrue(Host.texts(host.top().getWindow().getDecorView()).contains("贵宾停车"));
        back(host.top());

        TabLayout tabs = home.findViewById(R.id.tl_notice_type);
        RecyclerView notices = home.findViewById(R.id.notice_recyclerview);
        assertEquals(2, tabs.getTabCount());
        assertEquals("[贵宾厅开放时间调整, 12 浏览, 2024-04-20, 五一假期出行提示, 3 浏览, 2024-04-28]", Host.texts(notices).toString());
        open(notices.getChildAt(1), NoticeDetailActivity.class);
        assertEquals("[通知公告, 五一假期出行提示]", Host.texts(host.top().getWindow().getDecorView()).toString());
        back(host.top());
        tabs.getTabAt(1).select();
        assertTrue(host.runUntil(() -> Host.texts(notices).contains("会员积分规则"), 10000));

        PullToRefreshBase<?> scroll = home.findViewById(R.id.main_scrollview);
        pull(scroll);
        // A non-zero translation right after the pull shows the refresh started, so the later wait
        // for zero cannot pass on a view that never moved.
        assertNotEquals(0f, scroll.getRefreshableView().getTranslationY());
        assertTrue("the refresh did not end", refreshed(host, scroll));

        RecyclerView grid = home.findViewById(R.id.main_module_recyclerview);
        open(grid.getChildAt(1), FlightInquiryActivity.class);
        back(host.top());
        // The third grid item switches to the VIP tab instead of opening an activity, so the tap
        // is followed by a plain run of the looper and a visibility check.
        tap(grid.getChildAt(2));
        host.runUntil(() -> false, 300);
        assertTrue("the VIP tab is not shown", page(main, 1).isVisible());
        open(grid.getChildAt(3), AppointmentListActivity.class);
        // The appointment list is opened with the OWER app type as its appType extra.
        assertEquals(MyApp.AppType.OWER, host.top().getIntent().getSerializableExtra("appType"));
        back(host.top());

        home.findViewById(R.id.btn_notice_more).performClick();
        assertTrue(host.waitFor(NoticeActivity.class, 5000));
        back(host.top());
        home.findViewById(R.id.btn_push_more).performClick();
        assertTrue(host.waitFor(MsgListActivity.class, 5000));
    }

    @Test
    public void bookingFromTheGridNeedsALoginAndVipMembership() {
        MainActivity main = main();
        View home = page(main, 0).getView();
        assertEquals("urgent notices only when logged in", View.GONE, home.findViewById(R.id.lyt_push).getVisibility());
        RecyclerView grid = home.findViewById(R.id.main_module_recyclerview);
        // When logged out, the first and the fourth grid items both lead to the login screen.
        open(grid.getChildAt(0), LoginActivity.class);
        back(host.top());
        open(grid.getChildAt(3), LoginActivity.class);
        back(host.top());

        PayTest.login(host);
        // Closing the screen left on top after the login brings the main screen back.
        back(host.top());
        tap(grid.getChildAt(0));
        // A logged-in user who is not a VIP gets a toast and stays on the main screen.
        assertEquals("[非会员无法在线预约]", toast());
        assertEquals(main, host.top());

        // Once the server marks the user as a VIP and the login is repeated, the same grid item
        // opens the booking screen.
        backend.server().makeVip("member", "金卡会员");
        PayTest.login(host);
        back(host.top());
        open(grid.getChildAt(0), AddAppointmentActivity.class);
    }
}
