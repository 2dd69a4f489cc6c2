/*
 * Covers booking through AddAppointmentActivity. An admin opens the form from the home grid and
 * fills every field through dictionary lists, the calendar popup, a time-picker dialog and the
 * guest and car rows added on the form. A member edits a booking from the own list. Further tests
 * cover the order of the form's save checks and when cached flight numbers get replaced. The
 * static helpers are shared with other activity tests. They drive pickers through the view tree,
 * and they talk to the server with ApiClient from a throwaway Activity, so data can be set up or
 * read back without the UI.
 */
package com.brilezo.nmgairport.activity;

import static com.brilezo.nmgairport.host.Host.texts;
import static com.brilezo.nmgairport.host.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.TestBackend;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.entity.Appointment;
import com.brilezo.nmgairport.entity.DictFlightNum;
import com.brilezo.nmgairport.host.Host;
import com.brilezo.nmgairport.utils.ApiClient;
import com.brilezo.nmgairport.utils.DictionaryUtils;
import com.brilezo.nmgairport.utils.PayTest;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.baseandroid.common.utils.DateUtils;
import app.baseandroid.common.utils.JsonUtils;
import app.baseandroid.common.utils.PreferenceStore;

/** Booking a service from the home grid, editing it from the list, and the rules the form rests on. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    /** The first shown TextView with this text. */
    static View find(View root, String text) {
        // Hidden subtrees are skipped, so only text on screen is matched; the search is
        // depth-first in child order.
        if (root.getVisibility() != View.VISIBLE) return null;
        // The match is on the whole text, so a label such as 15 does not match 115.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Opens a DicSelect list from this field, taps the row with this text, waits for the caller again; gives the rows shown. */
    static String pick(Host host, Activity caller, int field, String text) {
        // If the list does not open, the latest toast goes into the message, since a refusal shows
        // there.
        caller.findViewById(field).performClick();
        assertTrue("no list for " + text + toast(), host.waitFor(DicSelectActivity.class, 10000));
        RecyclerView list = ((PullToRefreshRecyclerView) host.top().findViewById(R.id.data_recyclerview)).getRefreshableView();
        // 100 ms of looper time lets the rows load and lay out before they are read.
        host.runUntil(() -> false, 100);
        // The rows are taken before the tap, since the list closes after it.
        String rows = Host.texts(list).toString();
        ((View) find(list, text).getParent()).performClick();
        // Picking finishes the list and brings the caller back on top.
        assertTrue(host.runUntil(() -> host.top() == caller, 5000));
        return rows;
    }

    /** Picks a day of the shown month in the calendar popup the field opens. */
    static void pickDay(Host host, Activity a, int field, String day) {
        a.findViewById(field).performClick();
        host.runUntil(() -> false, 100);
        // The popup is the latest one Robolectric recorded, and the day matches the exact cell
        // text, so it must not be zero-padded.
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), day).performClick();
    }

    /** A logged-in call to the server, to set up or read back what a job rests on. */
    static String call(Host host, ServiceParameters path, Map<String, String> params) {
        // A bare Activity gives ApiClient a context; it is finished afterwards and host.top()
        // called again.
        Activity a = host.start(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        // Only the data part of the response is kept, as JSON.
        String data = TestBackend.call(host, ApiClient.create(a), path, params).getDataJson();
        a.finish();
        host.top();
        return data;
    }

    static String book(Host host, String json) {
        // Parses the JSON into an Appointment, turns it into save parameters with
        // SystemConfig.appointmentParams and returns the server's data.
        return call(host, ServiceParameters.SAVE_APPOINTMENT, SystemConfig.appointmentParams(JsonUtils.fromJson(Appointment.class, json)));
    }

    /** The server's full record of the one appointment the list finds by this keyword. */
    static Appointment saved(Host host, ServiceParameters list, String keyword) {
        // The list query gives page 1 filtered by keyword only, with the other filters empty.
        String rows = call(host, list, SystemConfig.appointmentListParams("", "", "", keyword, 1));
        // The greedy leading part of the regex keeps the last AppId, so the keyword should match
        // one booking.
        String appId = rows.replaceAll("(?s).*\"AppId\":\"(\\w+)\".*", "$1");
        return JsonUtils.fromJson(Appointment.class, call(host, ServiceParameters.APPOINTMENT_DETAIL, SystemConfig.appIdParams(appId)));
    }

    @Test
    public void adminBooksFromHomeGrid() {
        Host host = new Host();
        PayTest.login(host, "admin", "admin123");
        MainActivity main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Lets the grid load and lay out before its first cell is read.
        host.runUntil(() -> false, 300);
        View cell = ((RecyclerView) main.findViewById(R.id.main_module_recyclerview)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A down and an up with the same time are sent to the grid itself, 5 px inside the first
        // cell.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            ((View) cell.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t, action, cell.getX() + 5, cell.getY() + 5, 0));
        }
        assertTrue("the form did not open " + toast(), host.waitFor(AddAppointmentActivity.class, 10000));
        Activity form = host.top();
        // The dictionary table must hold the server's 3 flights before a flight can be picked.
        assertTrue("flight numbers not synced", host.runUntil(() -> MyApp.getDaoSession().getDictFlightNumDao().count() == 3, 10000));

        // pick returns the rows shown, the three industries; choosing self-paid shows the
        // self-paid section and hides company selection.
        assertEquals("[企业, 政府机关, 自费]", pick(host, form, R.id.tv_select_industry, "自费"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.lyt_zf).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.lyt_select_company).getVisibility());
        // Company, then contact, are picked after the industry, the order in which their pickers
        // open.
        pick(host, form, R.id.tv_select_industry, "企业");
        pick(host, form, R.id.tv_select_company, "草原乳业公司");
        pick(host, form, R.id.tv_select_author, "刘芳");
        pick(host, form, R.id.tv_select_area, "包头");
        // With arrivals chosen, the flight list offers only the one arrival flight.
        form.findViewById(R.id.rb_harbor_in).performClick();
        assertEquals("arrivals only", "[CA1101]", pick(host, form, R.id.tv_select_num, "CA1101"));
        pickDay(host, form, R.id.tv_select_date, "15");
        form.findViewById(R.id.tv_select_time).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The time dialog's wheels are the second child of the confirm button's grandparent, hour
        // then minute, so 9 and 5 give 09:05.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) find(picker, "确定").getParent().getParent()).getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(9);
        ((NumberPicker) wheels.getChildAt(1)).setValue(5);
        find(picker, "确定").performClick();

        ViewGroup guests = form.findViewById(R.id.lyt_add_guest);
        // After two taps the guest group has three children; the third is deleted, and the
        // remaining two get a name and a duty.
        form.findViewById(R.id.btn_add_guest).performClick();
        form.findViewById(R.id.btn_add_guest).performClick();
        guests.getChildAt(2).findViewById(R.id.btn_guest_delete).performClick();
        ((EditText) guests.getChildAt(0).findViewById(R.id.edit_name)).setText("赵立");
        ((EditText) guests.getChildAt(1).findViewById(R.id.edit_job)).setText("秘书");
        ViewGroup cars = form.findViewById(R.id.lyt_add_car);
        // Three taps reach the limit and hide the add button; INVISIBLE keeps its space.
        for (int i = 0; i < 3; i++) form.findViewById(R.id.btn_add_car).performClick();
        assertEquals("at most 3 cars", View.INVISIBLE, form.findViewById(R.id.btn_add_car).getVisibility());
        // Deleting a car row shows the add button again; the middle row is then left blank.
        cars.getChildAt(1).findViewById(R.id.btn_car_delete).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.btn_add_car).getVisibility());
        ((EditText) cars.getChildAt(0).findViewById(R.id.edit_car)).setText("蒙A12345");
        ((EditText) cars.getChildAt(2).findViewById(R.id.edit_car)).setText("蒙B67890");
        // The texts in order confirm each pick: the date from this month and the 15th, then the
        // route and time taken from the picked flight, and the contact's phone.
        assertTrue(texts(form), texts(form).startsWith("[预约服务, " + DateUtils.formatNow("yyyy-MM")
                + "-15, 企业, 草原乳业公司, 刘芳, 进港, 出港, CA1101, 北京-呼和浩特, 09:05, 包头, 刘芳, 13800000012, "));

        form.findViewById(R.id.btn_save).performClick();
        assertTrue(host.runUntil(form::isFinishing, 10000));
        assertEquals("[保存成功！]", toast());
        // Harbor 1 is arrivals; the airline id and name come from the picked flight, and the blank
        // car row is not among the plates.
        Appointment saved = saved(host, ServiceParameters.ADMIN_APPOINTMENT, "CA1101");
        assertEquals("1 1 c2 p2 150200 CA 国航 蒙A12345,蒙B67890 赵立/秘书", String.join(" ", saved.getHarbor(), saved.getIndustryId(), saved.getCompId(),
                saved.getAuthorId(), saved.getOrgId(), saved.getHKGSId(), saved.getHKGSName(), saved.getNumberPlates(),
                saved.getZkInfo().get(0).getKRName() + "/" + saved.getZkInfo().get(1).getKRJobDuty()));

        // a self-paid booking edited to another industry keeps no self-paid name
        book(host, "{\"FlightDate\":\"2026-01-03\",\"IndustryId\":\"3\",\"ZFCompName\":\"自费旅客\",\"FlightNum\":\"HU7001\",\"Harbor\":\"0\","
                + "\"FlightRoute\":\"呼和浩特-海口\",\"FlightTime\":\"10:00\",\"OrgId\":\"150100\",\"OrgName\":\"呼和浩特\"}");
        // The record fetched from the server goes in as the intent extra, which opens the form for
        // editing.
        Activity edit = host.start(new Intent(RuntimeEnvironment.getApplication(), AddAppointmentActivity.class)
                .putExtra("appointment", saved(host, ServiceParameters.ADMIN_APPOINTMENT, "HU7001")));
        assertTrue(host.runUntil(() -> texts(edit).contains("自费"), 5000));
        pick(host, edit, R.id.tv_select_industry, "企业");
        edit.findViewById(R.id.btn_save).performClick();
        assertTrue(toast(), host.runUntil(edit::isFinishing, 10000));
        // Switching to enterprise saves an empty self-paid name over the one stored.
        assertEquals("", saved(host, ServiceParameters.ADMIN_APPOINTMENT, "HU7001").getZFCompName());
    }

    @Test
    public void memberEditsFromOwnList() {
        Host host = new Host();
        backend.server().makeVip("member", "金卡");
        PayTest.login(host);
        book(host, "{\"FlightDate\":\"2026-01-02\",\"IndustryId\":\"1\",\"CompId\":\"c1\",\"CompName\":\"北方能源集团\",\"FlightId\":\"f3\","
                + "\"FlightNum\":\"MU2331\",\"HKGSId\":\"MU\",\"HKGSName\":\"东航\",\"Harbor\":\"0\",\"FlightRoute\":\"呼和浩特-上海\","
                + "\"FlightTime\":\"14:10\",\"OrgId\":\"150100\",\"OrgName\":\"呼和浩特\",\"Remarks\":\"靠窗\","
                + "\"ZkInfo\":[{\"KRName\":\"赵立\"},{\"KRName\":\"钱多\"}]}");
        Activity list = host.start(new Intent(RuntimeEnvironment.getApplication(), AppointmentListActivity.class)
                .putExtra("appType", MyApp.AppType.OWER));
        // The edit button shows once the list has loaded the booking.
        assertTrue(host.runUntil(() -> find(list.getWindow().getDecorView(), "修改") != null, 10000));
        find(list.getWindow().getDecorView(), "修改").performClick();
        assertTrue(host.waitFor(AddAppointmentActivity.class, 10000));
        Activity form = host.top();
        host.runUntil(() -> texts(form).contains("企业"), 5000);
        // The form shows the booking's values in order, each guest with a delete button.
        assertTrue(texts(form), texts(form).startsWith("[预约服务, 2026-01-02, 企业, 北方能源集团, 进港, 出港, MU2331, 呼和浩特-上海, 14:10, 呼和浩特, "
                + "添加贵宾, 赵立, 删除, 钱多, 删除, 添加车辆, 靠窗, 保存]"));
        // Harbor 0 shows as the departures radio button.
        assertTrue(((android.widget.RadioButton) form.findViewById(R.id.rb_harbor_out)).isChecked());
        ((EditText) form.findViewById(R.id.edt_remark)).setText("走贵宾通道");
        form.findViewById(R.id.btn_save).performClick();
        // Saving returns to the list, which reloads and shows the new remark.
        assertTrue(host.runUntil(() -> host.top() == list && texts(list).contains("备注：走贵宾通道"), 10000));
        Appointment saved = saved(host, ServiceParameters.MY_APPOINTMENT, "MU2331");
        // The record keeps its id and airline fields; only the remark changed.
        assertEquals("A1001 MU 东航 走贵宾通道", String.join(" ", saved.getAppId(), saved.getHKGSId(), saved.getHKGSName(), saved.getRemarks()));
    }

    @Test
    public void saveChecksRunInFormOrder() {
        Host host = new Host();
        PayTest.login(host, "admin", "admin123");
        Activity form = host.start(new Intent(RuntimeEnvironment.getApplication(), AddAppointmentActivity.class)
                .putExtra("appointment", new Appointment()));
        // Company and contact pickers refuse to open until the field before them is set.
        form.findViewById(R.id.tv_select_company).performClick();
        assertEquals("[请选择行业性质]", toast());
        form.findViewById(R.id.tv_select_author).performClick();
        assertEquals("[请选择客户单位]", toast());
        // Each pair holds the field a failed save points to and its message; the loop saves,
        // expects that message, then fills the field, so this order is the order of the checks.
        Object[][] steps = {{R.id.tv_select_date, "请选择航班日期"}, {R.id.tv_select_industry, "请选择行业性质"},
                {R.id.rb_harbor_out, "请选择进出港"}, {R.id.tv_select_num, "请选择航班号"}, {R.id.edt_route, "请填写航线"},
                {R.id.tv_select_time, "请填写航班时间"}, {R.id.tv_select_area, "请选择地区"}, {R.id.tv_select_num, "请选择航班号"}};
        // The flight number comes twice: tapping arrivals after the area clears the flight, so
        // save stops there again.
        for (Object[] step : steps) {
            form.findViewById(R.id.btn_save).performClick();
            assertEquals("[" + step[1] + "]", toast());
            TextView field = form.findViewById((Integer) step[0]);
            // Harbor is a radio button and gets clicked; the other fields get placeholder text
            // directly.
            if (field.getId() == R.id.rb_harbor_out) field.performClick(); else field.setText("x");
            if (field.getId() == R.id.tv_select_area) form.findViewById(R.id.rb_harbor_in).performClick(); // clears the flight
        }
        // The route is empty at the end, so changing the harbor cleared it along with the flight.
        assertEquals("", ((TextView) form.findViewById(R.id.edt_route)).getText().toString());
    }

    @Test
    public void flightNumbersKeptUntilServerTimeIsNewer() {
        Host host = new Host();
        Activity a = host.start(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        PreferenceStore prefs = PreferenceStore.open(a, "sys_dictionary");
        DictFlightNum old = JsonUtils.fromJson(DictFlightNum.class, "{\"FlightId\":\"f0\",\"FlightName\":\"OLD1\",\"Harbor\":\"1\"}");
        // One cached flight and a stored time; the sync compares that time with the server's
        // before replacing the table.
        MyApp.getDaoSession().getDictFlightNumDao().insert(old);
        prefs.put("flight_num_time", "2024-05-01 00:00:00");
        DictionaryUtils dict = DictionaryUtils.newInstance(a, ApiClient.create(a));
        dict.syncFlightNumbers();
        // The sync gets 1.5 s; with equal times the single cached row stays.
        host.runUntil(() -> false, 1500);
        assertEquals("same time: kept", 1, MyApp.getDaoSession().getDictFlightNumDao().count());

        // A stored time one second earlier makes the server's newer, so its 3 flights replace the
        // cache and its time is stored.
        prefs.put("flight_num_time", "2024-04-30 23:59:59");
        dict.syncFlightNumbers();
        assertTrue(host.runUntil(() -> MyApp.getDaoSession().getDictFlightNumDao().count() == 3, 5000));
        assertTrue(host.runUntil(() -> prefs.get("flight_num_time", "").equals("2024-05-01 00:00:00"), 5000));
    }
}
