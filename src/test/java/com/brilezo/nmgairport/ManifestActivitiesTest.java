/*
 * Smoke-tests the whole manifest under Robolectric. The launcher intent must resolve to
 * WelcomeActivity, and the manifest must declare exactly 21 activities. Each activity must resolve
 * from an explicit intent and come through Robolectric's setup. One set of extras, covering the
 * select type, a list and the two detail entities, goes to every activity, so screens that read
 * extras find them.
 */
package com.brilezo.nmgairport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.brilezo.nmgairport.activity.DicSelectActivity;
import com.brilezo.nmgairport.activity.WelcomeActivity;
import com.brilezo.nmgairport.entity.NoticeDetail;
import com.brilezo.nmgairport.entity.VipDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Every activity of the manifest resolves from its intent and is created with its layout. */
@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityResolvesAndStarts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher query is limited to this package, so only this app's launcher can match.
        assertEquals(WelcomeActivity.class.getName(), pm.resolveActivity(main, 0).activityInfo.name);

        // The extras the app's callers put into the intents of the screens that read them.
        NoticeDetail notice = new NoticeDetail();
        // The entities carry only the fields set here; their texts are sample content.
        notice.setTitle("公告");
        notice.setAddTime("2024-01-02 10:00:00");
        notice.setArticleContent("<p>内容</p>");
        VipDetail vip = new VipDetail();
        vip.setTitle("贵宾厅");
        vip.setAmount("100");
        ActivityInfo[] activities = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The count guards the loop: adding or removing an activity fails here until the number is
        // updated.
        assertEquals(21, activities.length);
        for (ActivityInfo info : activities) {
            // The same four extras go to every screen, whether or not it reads them.
            Intent intent = new Intent().setClassName(app, info.name)
                    .putExtra("selType", DicSelectActivity.DicSelType.INDUSTRY.name()).putExtra("data", new ArrayList<>())
                    .putExtra("noticeDetail", notice).putExtra("vipDetail", vip);
            assertEquals(info.name, pm.resolveActivity(intent, 0).activityInfo.name);
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
            // setup takes the activity through create, start, post-create, resume and visible.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            assertNotNull(info.name, activity.getWindow().getDecorView());
            // A screen that finishes itself during setup passes without being attached; every
            // other screen must have an attached decor view.
            assertTrue(info.name, activity.isFinishing() || activity.getWindow().getDecorView().isAttachedToWindow());
        }
    }
}
