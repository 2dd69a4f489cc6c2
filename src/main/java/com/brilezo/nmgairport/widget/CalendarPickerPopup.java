/*
 * Popup month calendar. initViews builds the day list for the current month, the arrow buttons
 * swap in the days of another month, and setDate moves the selection and header to a given date.
 * The adapter only exists after initViews, so setOnDateSelectedListener and setDate must come
 * after the views are set up. Headers are written as the year, then the month, each followed by
 * its Chinese marker.
 */
package com.brilezo.nmgairport.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.baseandroid.common.utils.DateUtils;
import app.baseandroid.common.utils.StringUtils;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.adapter.CalendarPickerAdapter;
import com.brilezo.nmgairport.utils.CalendarUtils;

import java.util.Calendar;

import zp.baseandroid.view.overlay.BasePopupWindow;

public class CalendarPickerPopup extends BasePopupWindow implements View.OnClickListener {

    private View prevMonthButton;
    private View nextMonthButton;
    private TextView monthText;
    private RecyclerView calendarList;
    private CalendarPickerAdapter adapter;

    public CalendarPickerPopup(Context context) {
        super(context);
        setOutsideTouchable(true);
        setClippingEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.calendar_picker_layout;
    }

    /**
     * The view only identifies the window. With no gravity and zero offsets, the popup is placed
     * at that window's top-left corner rather than beside the view.
     */
    public void showAtAnchor(View view) {
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    public void setOnDateSelectedListener(CalendarPickerAdapter.DateSelectListener listener) {
        adapter.setOnDateSelectListener(listener);
    }

    /**
     * A null or empty string is ignored, leaving the current selection and header untouched.
     * Calendar.MONTH is zero-based, so a date in March yields 2, which is stored and shown as 3.
     */
    public void setDate(String currentDate) {
        if (StringUtils.isEmpty(currentDate)) return;
        Calendar calendar = DateUtils.toCalendar(currentDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        adapter.setSelectedDate(year, month, calendar.get(Calendar.DAY_OF_MONTH));
        monthText.setText(String.format("%d年%d月", year, month));
    }

    @Override
    public void initViews() {
        prevMonthButton = findView(R.id.btn_prev_month);
        nextMonthButton = findView(R.id.btn_next_month);
        monthText = findView(R.id.tv_current_month);
        calendarList = findView(R.id.rv_calendar);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        monthText.setText(String.format("%d年%d月", year, month));
        // The adapter starts with the day list for today's year and month; month is already
        // 1-based here.
        adapter = new CalendarPickerAdapter(context, CalendarUtils.buildMonthDays(year, month));
        calendarList.setLayoutManager(new LinearLayoutManager(context));
        calendarList.setAdapter(adapter);
        prevMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);
    }

    @Override
    public int getEnterAnimation() {
        return R.anim.popup_down_enter;
    }

    @Override
    public int getExitAnimation() {
        return R.anim.popup_down_exit;
    }

    @Override
    public int getContentViewId() {
        return R.id.lyt_content;
    }

    @Override
    public void onClick(View view) {
        // Each case reads a two-element array from CalendarUtils, with the year at index 0 and the
        // month at index 1. It rebuilds the day list from that pair and rewrites the header to
        // match.
        switch (view.getId()) {
            case R.id.btn_next_month:
                int[] nextMonthDate = CalendarUtils.getNextYearMonth();
                adapter.setData(CalendarUtils.buildMonthDays(nextMonthDate[0], nextMonthDate[1]));
                monthText.setText(String.format("%s年%s月", nextMonthDate[0], nextMonthDate[1]));
                break;

            case R.id.btn_prev_month:
                int[] prevMonthDate = CalendarUtils.getPrevYearMonth();
                adapter.setData(CalendarUtils.buildMonthDays(prevMonthDate[0], prevMonthDate[1]));
                monthText.setText(String.format("%s年%s月", prevMonthDate[0], prevMonthDate[1]));
                break;
        }
    }
}
