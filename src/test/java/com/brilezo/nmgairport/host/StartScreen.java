/*
 * A single Robolectric test on a fixed 360x640dp xhdpi screen. It launches the app through Host
 * and waits up to 30 s for MainActivity. It then prints the top activity's class and the texts of
 * its views, and saves a screenshot of it.
 */
package com.brilezo.nmgairport.host;

import android.app.Activity;

import com.brilezo.nmgairport.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertTrue;

/** The start, run by {@link Start}: the launcher activity from the manifest until the home screen shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {
    @Test
    public void home() throws Exception {
        Host host = new Host();
        host.launch();
        assertTrue("the home screen did not open", host.waitFor(MainActivity.class, 30000));
        // The condition is always false, so only the 3000 ms limit ends this wait; this gives the
        // home screen time after MainActivity appears.
        host.runUntil(() -> false, 3000);
        Activity top = host.top();
        System.out.println("Showing: " + top.getClass().getName());
        for (String text : Host.texts(top.getWindow().getDecorView())) System.out.println("  " + text);
        // Taken from the start.screenshot system property, or target/home.png by default. It is
        // made absolute so that the printed path holds whatever the working directory is.
        File png = new File(System.getProperty("start.screenshot", "target/home.png")).getAbsoluteFile();
        Host.screenshot(top, png);
        System.out.println("Screenshot: " + png);
    }
}
