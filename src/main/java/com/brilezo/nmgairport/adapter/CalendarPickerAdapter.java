/*
 * Shows one month as rows of seven day cells, each row a CalendarWeek from
 * CalendarUtils.buildMonthDays. The selected year, month and day are shared by setSelectedDate,
 * bindView and the tap handler. bindView colours days outside the current month gray and gives the
 * cell equal to the selection a highlight background. Tapping a non-title cell moves the
 * selection, redraws every row and reports the date to the DateSelectListener.
 */
package com.brilezo.nmgairport.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.entity.CalendarWeek;
import com.brilezo.nmgairport.utils.CalendarUtils;
import com.handmark.pulltorefresh.library.swipe.ResourceCompat;

import java.util.List;

import zp.baseandroid.common.adpapter.RecyclerAdapter;
import zp.baseandroid.common.adpapter.ViewHolders;

/**
 * 日历选择
 */
public class CalendarPickerAdapter extends RecyclerAdapter<CalendarWeek> {

    private int textGrayColor;
    private int textBlackColor;

    /**
     * Each bound cell is compared to these three fields, and all three must match for the
     * highlight to show.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    private DateSelectListener listener;

    public CalendarPickerAdapter(Context context, List<CalendarWeek> data) {
        super(context, data);
        textGrayColor = ResourceCompat.getColor(context, R.color.color_text_gray);
        textBlackColor = ResourceCompat.getColor(context, R.color.color_text_black);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_calendar_picker;
    }

    public void setSelectedDate(int year, int month, int day) {
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;

        // The list from getItems() is emptied and refilled in place. notifyDataSetChanged must
        // follow so the rows are rebound to the new month.
        getItems().clear();
        getItems().addAll(CalendarUtils.buildMonthDays(year, month));
        notifyDataSetChanged();
    }

    @Override
    public void bindView(View view, int position) {
        TextView tv1 = ViewHolders.findView(view, R.id.tv_1);
        TextView tv2 = ViewHolders.findView(view, R.id.tv_2);
        TextView tv3 = ViewHolders.findView(view, R.id.tv_3);
        TextView tv4 = ViewHolders.findView(view, R.id.tv_4);
        TextView tv5 = ViewHolders.findView(view, R.id.tv_5);
        TextView tv6 = ViewHolders.findView(view, R.id.tv_6);
        TextView tv7 = ViewHolders.findView(view, R.id.tv_7);

        // The array index is the column index used for contents, isCurrentMonth and
        // getDay/getMonth/getYear, so each CalendarWeek needs at least seven entries.
        TextView[] tvs = {tv1, tv2, tv3, tv4, tv5, tv6, tv7};

        final CalendarWeek calendarWeek = getItems().get(position);
        for (int i = 0; i < tvs.length; i++) {
            TextView tv = tvs[i];
            tv.setText(calendarWeek.contents[i]);
            tv.setTextColor(calendarWeek.isCurrentMonth[i] ? textBlackColor : textGrayColor);
            final int day = calendarWeek.getDay(i);
            final int month = calendarWeek.getMonth(i);
            final int year = calendarWeek.getYear(i);
            // The else branch clears the background so that a row view rebound from the selected
            // week does not keep an old highlight.
            if (year == selectedYear && month == selectedMonth && day == selectedDay) {
                tv.setBackgroundResource(R.drawable.calendar_selected_bg);
            } else {
                tv.setBackground(null);
            }

            // Title rows have their listener removed as well as not set, so a view that was last
            // bound to a day row does not stay tappable.
            if (calendarWeek.isTitle) {
                tv.setOnClickListener(null);
            } else {
                tv.setOnClickListener(v -> {
                    selectedYear = year;
                    selectedMonth = month;
                    selectedDay = day;
                    // Rebinding every row moves the highlight from the old cell to the new one.
                    // This handler does not rebuild the month, so tapping a gray day from a
                    // neighbouring month highlights it in place.
                    notifyDataSetChanged();

                    if (listener != null) {
                        listener.onDateSelected(year, month, day);
                    }
                });
            }
        }
    }

    public void setOnDateSelectListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public interface DateSelectListener {
        void onDateSelected(int year, int month, int day);
    }
}
