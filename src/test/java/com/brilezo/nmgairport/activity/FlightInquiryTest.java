/*
 * Drives the flight inquiry screen through its place and flight-number forms and compares each
 * result screen's visible text. The query helper fills one field and taps its button. It waits for
 * the result activity, captures its text once rows appear, and then finishes it so the next query
 * starts from the inquiry screen again. Before each form is filled, an empty-field tap is checked
 * for its toast.
 */
package com.brilezo.nmgairport.activity;

import static com.brilezo.nmgairport.host.Host.texts;
import static com.brilezo.nmgairport.host.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.TestBackend;
import com.brilezo.nmgairport.host.Host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Flight inquiry by place and by flight number, each field checked for emptiness first. */
@RunWith(RobolectricTestRunner.class)
public class FlightInquiryTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * Precondition: inquiry is still the screen in front and the text is already in the field. The
     * field and button ids must belong to the same form.
     */
    private static String query(Host host, Activity inquiry, int field, String text, int button) {
        ((EditText) inquiry.findViewById(field)).setText(text);
        inquiry.findViewById(button).performClick();
        assertTrue(host.waitFor(FlightInquiryResultActivity.class, 5000));
        Activity result = host.top();
        // Waits until the text is more than the lone title. The result of runUntil is not checked,
        // so a timeout returns just "[航班查询]" and the caller's equality check fails.
        host.runUntil(() -> !texts(result).equals("[航班查询]"), 10000);
        String shown = texts(result);
        result.finish();
        // Only the side effect of top() is needed after finishing the result; its return value is
        // dropped.
        host.top();
        return shown;
    }

    @Test
    public void byPlaceThenByFlightNumber() {
        Host host = new Host();
        Activity inquiry = host.start(new Intent(RuntimeEnvironment.getApplication(), FlightInquiryActivity.class));
        inquiry.findViewById(R.id.btn_place_query).performClick();
        assertEquals("[请输入起降地]", toast());
        assertEquals("[航班查询, MU2331, 出港 14:10, 呼和浩特, 西安, 上海]", query(host, inquiry, R.id.edt_place, "西安", R.id.btn_place_query));

        inquiry.findViewById(R.id.btn_tab_flight).performClick();
        inquiry.findViewById(R.id.btn_flight_query).performClick();
        assertEquals("[请输入航班号]", toast());
        // The lower-case partial "ca110" matches both CA1102 and CA1101. Matching is therefore
        // neither case-sensitive nor exact.
        assertEquals("[航班查询, CA1102, 出港 08:30, 呼和浩特, 北京, CA1101, 进港 11:45, 北京, 呼和浩特]",
                query(host, inquiry, R.id.edt_flight_num, "ca110", R.id.btn_flight_query));
        // An unknown number still opens the result screen, which shows the no-flights message
        // instead of rows.
        assertTrue(query(host, inquiry, R.id.edt_flight_num, "ZZ9", R.id.btn_flight_query).contains("暂无航班信息"));
        assertEquals("three stops: the first two and the destination", "[航班查询, GS7501, 出港 09:20, 呼和浩特, 包头, 银川, 乌鲁木齐]",
                query(host, inquiry, R.id.edt_flight_num, "GS75", R.id.btn_flight_query));
    }
}
