/*
 * Drives the splash screen from the launcher. It checks three things: the server address it
 * fetches is saved and reused when that service fails, a newer version offered by the backend
 * brings up the update dialog, and the dialog's two buttons behave differently. The optional
 * update downloads with progress and then offers the installer. Refusing a forced update leaves no
 * activity running. updateOffered configures the backend's version before launching, so the offer
 * is in place when the splash checks.
 */
package com.brilezo.nmgairport.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.TestBackend;
import com.brilezo.nmgairport.host.Host;
import com.brilezo.nmgairport.widget.InfoDialog;
import com.brilezo.stub.server.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.baseandroid.common.base.AppConfig;
import app.baseandroid.common.utils.StorageUtils;

/** The splash: the server address (saved, reused when its service fails), the version check and the update. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Host host = new Host();
    @Rule
    public final TestBackend backend = new TestBackend();

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Starts from the launcher until the update dialog shows. */
    private Dialog updateOffered(String version, String force) {
        // The offer must be set before launch, because the splash reads the version during
        // start-up.
        backend.server().offerVersion(version, force);
        Activity welcome = host.launch();
        assertTrue("no update dialog", host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof InfoDialog, 10000));
        // LoginTest.text is reused here to read the splash's own tips line.
        assertEquals("发现新版本。", LoginTest.text(welcome, R.id.tv_tips));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void serverAddressIsSavedAndReusedWhenItsServiceFails() {
        host.launch();
        assertTrue(host.waitFor(MainActivity.class, 15000));
        Activity first = host.top();
        // After the first start, the address the server handed out is stored under "Domain" in the
        // "server_config" preferences.
        assertEquals(backend.server().url(), app.getSharedPreferences("server_config", Context.MODE_PRIVATE).getString("Domain", null));

        // Port 9 on the loopback address is expected to refuse connections, so the address request
        // fails at once.
        AppConfig.setBaseUrl("http://127.0.0.1:9"); // the address service is out of reach
        Activity welcome = host.launch();
        // A new MainActivity different from the first must reach the top. This proves the second
        // start got past the splash with the saved address.
        assertTrue(host.runUntil(() -> welcome.isFinishing() && host.top() instanceof MainActivity && host.top() != first, 15000));
        // The base URL is back to the saved server address rather than the unreachable one set
        // above.
        assertEquals(backend.server().url(), AppConfig.getBaseUrl());
    }

    @Test
    public void updateIsDownloadedWithProgressThenOffersInstall() throws Exception {
        // Storage permission is granted up front so the download can write the APK without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Dialog dialog = updateOffered("2", "false");
        assertEquals("修复已知问题", text(dialog, R.id.dialog_content));
        dialog.findViewById(R.id.dialog_btn_left).performClick();
        // The button row coming back into view marks the end of the download. At that point the
        // progress text should read 100%.
        assertTrue("the download did not end", host.runUntil(() -> dialog.findViewById(R.id.dialog_btn_lyt).isShown(), 10000));
        assertEquals("正在升级:100%", text(dialog, R.id.dialog_progress_text));

        // The same left button now starts the install instead of the download.
        dialog.findViewById(R.id.dialog_btn_left).performClick();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("update.apk", install.getData().getLastPathSegment());
        // The saved APK must match the server's file byte for byte, so the download neither
        // truncated nor altered it.
        assertArrayEquals(Files.readAllBytes(new File(BackendServer.DATA, "files/update.apk").toPath()),
                Files.readAllBytes(new File(StorageUtils.getApkPath(""), "update.apk").toPath()));
    }

    @Test
    public void refusedForcedUpdateEndsTheApp() {
        Dialog dialog = updateOffered("2", "true");
        dialog.findViewById(R.id.dialog_btn_right).performClick();
        // Nothing is awaited here; the host simply runs for 3 seconds so the app can shut down
        // before the check.
        host.runUntil(() -> false, 3000);
        // No activity on top shows that refusing a forced update closed the app instead of going
        // on to the main screen.
        assertNull("the app went on", host.top());
    }
}
