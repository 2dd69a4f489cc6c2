/*
 * Covers the notice screen's type tabs, each notice's detail page with its HTML body, the read
 * count, and the logged-in message list. Both screens keep their rows in a pull-to-refresh
 * RecyclerView, which the list helper unwraps. The notice test opens a detail and returns, then
 * pulls to refresh. The first row's view count rising from 12 to 13 shows that opening the detail
 * recorded a read on the server.
 */
package com.brilezo.nmgairport.activity;

import static com.brilezo.nmgairport.fragment.HomeFragmentTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.TestBackend;
import com.brilezo.nmgairport.host.Host;
import com.brilezo.nmgairport.utils.PayTest;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The notice screen (type tabs, detail with its HTML, the read count) and the message list. */
@RunWith(RobolectricTestRunner.class)
public class NoticeMsgTest {
    @Rule
    public final TestBackend backend = new TestBackend();
    private final Host host = new Host();

    /**
     * Unwraps the pull-to-refresh container so tests can count adapter rows and read row views
     * directly.
     */
    private RecyclerView list(Activity screen) {
        return ((PullToRefreshRecyclerView) screen.findViewById(R.id.data_recyclerview)).getRefreshableView();
    }

    @Test
    public void noticesByTypeOpenTheirDetailWhichCountsTheRead() {
        Activity screen = host.start(new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class));
        RecyclerView list = list(screen);
        TabLayout tabs = screen.findViewById(R.id.tl_notice_type);
        assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 3, 10000));
        assertEquals("通知公告 会员须知", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());
        // A row's texts are its title, its view count and its date, in that order.
        assertEquals("[贵宾厅开放时间调整, 12 浏览, 2024-04-20]", Host.texts(list.getChildAt(0)).toString());

        list.getChildAt(0).performClick();
        assertTrue(host.waitFor(NoticeDetailActivity.class, 10000));
        Activity detail = host.top();
        assertEquals("[通知公告, 贵宾厅开放时间调整]", Host.texts(detail.getWindow().getDecorView()).toString());
        String html = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        // The body is the notice's paragraph followed by an image scaled to the page width. "
        // +src" accepts one or more spaces, and ".*" lets any server prefix stand before
        // /files/cover.png.
        assertTrue(html, html.matches("<p>贵宾厅开放时间调整为6:00-23:00。</p><img style=\"max-width:100%;height:auto;\" +src=\".*/files/cover.png\">"));
        detail.finish();
        host.top();

        // The cast relies on the RecyclerView's direct parent being the pull-to-refresh wrapper.
        // Pulling reloads the rows so the server's updated count shows.
        pull((PullToRefreshRecyclerView) list.getParent());
        assertTrue("the read was not counted", host.runUntil(() -> Host.texts(list.getChildAt(0)).contains("13 浏览"), 10000));

        tabs.getTabAt(1).select();
        // Selecting the second tab must swap in that type's single notice. Its count is still 0
        // because it was never opened.
        assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 1, 10000));
        assertEquals("[会员积分规则, 0 浏览, 2024-03-01]", Host.texts(list.getChildAt(0)).toString());
    }

    @Test
    public void messagesListAndTheTappedOnesContent() {
        PayTest.login(host);
        Activity screen = host.start(new Intent(RuntimeEnvironment.getApplication(), MsgListActivity.class));
        RecyclerView list = list(screen);
        assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 2, 10000));
        // Only the type and content parts are pinned. The ".*" parts leave the other texts of each
        // message unchecked.
        assertTrue(Host.texts(list).toString(), Host.texts(list).toString().matches("\\[.*, 预约提醒, 您的预约已受理。, .*, 服务通知, .*]"));
        list.getChildAt(1).performClick();
        // Tapping a message shows its content in a dialog rather than opening a new screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("[关闭, 贵宾厅开放时间调整为6:00-23:00。]", Host.texts(dialog.getWindow().getDecorView()).toString());
    }
}
