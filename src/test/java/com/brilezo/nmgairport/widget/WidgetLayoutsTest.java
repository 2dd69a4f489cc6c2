/*
 * Builds ImageCodeDialog, InfoDialog and CalendarPickerPopup on a bare AppCompatActivity, under a
 * plain Application instead of the app's own. It checks them through their own methods: the
 * captcha page loaded into the dialog's WebView and its JavaScript bridge, the info dialog's
 * switch between buttons and progress, and the popup's month title and day list.
 */
package com.brilezo.nmgairport.widget;

import android.app.Application;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.entity.CaptchaTicket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dialogs and the popup on their plain layouts, through their own code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetLayoutsTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void captchaPageHandsItsTicketToTheBridge() throws Exception {
        CaptchaTicket[] got = new CaptchaTicket[1];
        ImageCodeDialog dialog = new ImageCodeDialog(activity);
        dialog.setListener(ticket -> got[0] = ticket);
        WebView web = dialog.findViewById(R.id.webview_code);
        // The URL last loaded by the dialog loses its file:android_asset/ prefix, leaving the
        // asset path that AssetManager opens.
        try (InputStream page = activity.getAssets().open(shadowOf(web).getLastLoadedUrl().replace("file:android_asset/", ""))) {
            // Only the page text is checked for the call, because Robolectric's WebView runs no
            // JavaScript.
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("app.onValidResult("));
        }
        // As the page's button does: the bridge named "app" gets the JSON result.
        ((ImageCodeDialog.JsBridge) shadowOf(web).getJavascriptInterface("app"))
                .onValidResult("{\"randStr\":\"@1a2b\",\"ticket\":\"local-1\"}");
        // Idled so that any work the bridge posts to the main thread runs before got[0] is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The JSON's ticket and randStr fields arrive as getTicket and getRandStr.
        assertEquals("local-1", got[0].getTicket());
        assertEquals("@1a2b", got[0].getRandStr());
    }

    @Test
    public void infoDialogSwitchesBetweenButtonsAndProgress() {
        InfoDialog dialog = new InfoDialog(activity, "版本更新", "有新版本");
        dialog.showProgress();
        // With 42, both the bar and the text must show it; the text reads 正在升级:42%.
        dialog.setProgress(42);
        assertEquals(42, ((ProgressBar) dialog.findViewById(R.id.dialog_progress)).getProgress());
        assertEquals("正在升级:42%", ((TextView) dialog.findViewById(R.id.dialog_progress_text)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_btn_lyt).getVisibility());
        // Setting a button switches back: the button row shows again and the progress row hides.
        dialog.setLeftButton("重试", v -> { });
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_btn_lyt).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_progress_lyt).getVisibility());
    }

    @Test
    public void calendarPopupShowsTheMonthOfTheDate() {
        CalendarPickerPopup popup = new CalendarPickerPopup(activity);
        popup.setDate("2024-03-05");
        View content = popup.getContentView();
        // For 2024-03-05, the title is the year followed by the month counted from 1, giving
        // 2024年3月.
        assertEquals("2024年3月", ((TextView) content.findViewById(R.id.tv_current_month)).getText().toString());
        assertTrue(((RecyclerView) content.findViewById(R.id.rv_calendar)).getAdapter().getItemCount() >= 5);
    }
}
