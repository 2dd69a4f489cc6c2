/*
 * Taps each of the main screen's four bottom tabs in turn. After each tap it checks that only the
 * matching page is visible and only its title has the theme color. The user is logged in first
 * through PayTest's helper, so the last tab (Mine) can fill its header with the user's real name.
 * The test then opens the VIP orders screen from that tab.
 */
package com.brilezo.nmgairport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.TestBackend;
import com.brilezo.nmgairport.fragment.HomeFragmentTest;
import com.brilezo.nmgairport.fragment.MineFragment;
import com.brilezo.nmgairport.host.Host;
import com.brilezo.nmgairport.utils.PayTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The four tabs of the main screen, tapped in turn; the last one (Mine) fills its header and reacts. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    @Test
    public void eachTabShowsItsPage() {
        Host host = new Host();
        PayTest.login(host);
        MainActivity main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewGroup bar = main.findViewById(R.id.bbl);
        // The page list is read once, before any tab is tapped. The same fragment instances are
        // then expected to toggle visibility rather than be replaced.
        List<Fragment> pages = HomeFragmentTest.pages(main);
        assertEquals(4, pages.size());
        for (int tab = 0; tab < 4; tab++) {
            bar.getChildAt(tab).performClick();
            // The condition is never true, so this simply keeps the host running tasks for 300 ms
            // after the tap.
            host.runUntil(() -> false, 300);
            for (int i = 0; i < 4; i++) {
                assertEquals("tab " + tab + ", page " + i, i == tab, pages.get(i).isVisible());
                // Each bar item's first child is taken as its title. Only the selected tab's title
                // should match the theme color; the other three must differ from it.
                assertEquals("tab " + tab + ", title " + i, i == tab, main.getResources().getColor(R.color.color_theme)
                        == ((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(0)).getCurrentTextColor());
            }
        }

        MineFragment mine = (MineFragment) pages.get(3);
        TextView name = mine.getView().findViewById(R.id.tv_usrname);
        assertTrue("the Mine header was not filled",
                host.runUntil(() -> MyApp.userInfo.getRealName().equals(name.getText().toString()), 10000));
        mine.getView().findViewById(R.id.lyt_vip_order).performClick();
        assertTrue("the VIP orders did not open", host.waitFor(VipOrderActivity.class, 5000));
    }
}
