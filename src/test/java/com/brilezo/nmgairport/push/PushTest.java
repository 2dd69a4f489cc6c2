/*
 * Checks that a push aimed at user u1 becomes a system notification only while the alias is bound.
 * push sends the broadcast that the receiver listens for, drains the main looper, and counts the
 * notifications posted so far. The test logs in and pushes before MainActivity starts, expecting
 * none. It starts MainActivity and expects one, whose content intent must open MsgListActivity. It
 * then logs out, clears notifications and expects none again.
 */
package com.brilezo.nmgairport.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.brilezo.nmgairport.TestBackend;
import com.brilezo.nmgairport.activity.MainActivity;
import com.brilezo.nmgairport.activity.MsgListActivity;
import com.brilezo.nmgairport.host.Host;
import com.brilezo.nmgairport.utils.AccountUtils;
import com.brilezo.nmgairport.utils.PayTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push (MyApp.initPush, the alias bound by MainActivity and unbound by logout) and the notification's tap. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final TestBackend backend = new TestBackend();

    /** A push sent to the alias of user u1, as the push server delivers it. */
    private int push(String title) {
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION).putExtra(MessageReceiver.EXTRA_ACCOUNT, "u1")
                .putExtra(MessageReceiver.EXTRA_TITLE, title).putExtra(MessageReceiver.EXTRA_SUMMARY, "T1"));
        // The broadcast is handled on the main looper, so the looper is idled before counting.
        shadowOf(Looper.getMainLooper()).idle();
        // This counts every notification the shadow manager holds, not only new ones.
        return shadowOf(app.getSystemService(NotificationManager.class)).size();
    }

    @Test
    public void pushToTheUserIsNotifiedAndItsTapOpensTheMessages() throws Exception {
        Host host = new Host();
        PayTest.login(host);
        assertEquals("delivered before the alias was bound", 0, push("before"));

        // Starting MainActivity is what binds the alias in this flow; the push before this must
        // not notify.
        host.start(new Intent(app, MainActivity.class));
        assertEquals(1, push("航班提醒"));
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("航班提醒", shadowOf(notification).getContentTitle());

        // Fires the PendingIntent the way a tap on the notification would.
        notification.contentIntent.send();
        assertTrue("the tap did not open the messages", host.waitFor(MsgListActivity.class, 10000));

        AccountUtils.logout(app);
        // Clears the earlier notification so that the count after logout starts from zero.
        app.getSystemService(NotificationManager.class).cancelAll();
        assertEquals("delivered after logout", 0, push("after"));
    }
}
