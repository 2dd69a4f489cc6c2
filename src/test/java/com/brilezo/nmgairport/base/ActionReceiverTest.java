/*
 * Checks that BaseActivity.registerActionReceiver passes only broadcasts of the registered action
 * to the callback, and that delivery stops once the activity is destroyed. Screen is a small
 * subclass whose callback writes the action and the "k" extra into a field, which the test reads
 * after idling the main looper.
 */
package com.brilezo.nmgairport.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Broadcasts reach the callbacks registered through BaseActivity.registerActionReceiver until the activity is destroyed. */
@RunWith(RobolectricTestRunner.class)
public class ActionReceiverTest {
    static final String ACTION = "test.ACTION_CHANGED";

    public static class Screen extends BaseActivity<ViewDataBinding> {
        String received;

        protected int getLayoutId() { return 0; }
        protected void initView() { }
        protected void initData() { registerActionReceiver((action, intent) -> received = action + intent.getStringExtra("k"), ACTION); }
    }

    @Test
    public void broadcastReachesCallbackUntilDestroy() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        screen.sendBroadcast(new Intent("test.OTHER"));
        // Broadcasts are delivered through the main looper, so it is idled before each check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.received);
        screen.sendBroadcast(new Intent(ACTION).putExtra("k", "1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ACTION + "1", screen.received);

        controller.pause().stop().destroy();
        // The field is cleared so a value left from before destroy cannot make the last check
        // pass.
        screen.received = null;
        screen.sendBroadcast(new Intent(ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.received);
    }
}
