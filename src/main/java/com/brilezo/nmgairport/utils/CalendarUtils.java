/*
 * Lays out one month as rows for a Sunday-first calendar grid: a title row of weekday labels, then
 * weeks padded with the last days of the previous month and the first days of the next. Months
 * here are 1-based. buildMonthDays also stores the shown year and month in static fields.
 * getPrevYearMonth and getNextYearMonth read those fields to step one month back or forward, so
 * they give meaningful results only after a build.
 */
package com.brilezo.nmgairport.utils;

import com.brilezo.nmgairport.entity.CalendarWeek;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarUtils {

    public static List<CalendarWeek> buildMonthDays(int year, int month) {
        currentYear = year;
        currentMonth = month;
        final String[] titles = {"日", "一", "二", "三", "四", "五", "六"};
        List<CalendarWeek> list = new ArrayList<>();
        CalendarWeek titleWeek = new CalendarWeek();
        titleWeek.isTitle = true;
        for (int i = 0; i < titles.length; i++) {
            titleWeek.contents[i] = titles[i];
        }
        list.add(titleWeek);
        //当月天数
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so the 1-based month with day 0 normalizes to the last day
        // of the intended month; for month 3 this gives March 31, so currentMonthDays is 31.
        calendar.set(year, month, 0);
        int currentMonthDays = calendar.get(Calendar.DATE);
        //上月天数
        Calendar calendar2 = Calendar.getInstance();
        int y = month == 1 ? year - 1 : year;
        int m = month == 1 ? 12 : month - 1;
        // The same trick for the previous month: for month 1 this sets year-1 and 12, which
        // normalizes to December 31, so prevMonthDays is 31.
        calendar2.set(y, m, 0);
        int prevMonthDays = calendar2.get(Calendar.DATE);
        //第一周
        calendar.set(Calendar.DATE, 1);
        // Sunday gives 0 and Saturday 6, which is the number of leading cells filled from the
        // previous month.
        int firstDayWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        CalendarWeek firstWeek = new CalendarWeek();//周日-周六
        for (int i = 0; i < 7; i++) {
            if (i < firstDayWeek) {
                //上个月
                firstWeek.years[i] = y;
                firstWeek.months[i] = m;
                // Example, March 2024: March 1 is a Friday, so firstDayWeek is 5 and February has
                // 29 days; cells 0 to 4 get 25 to 29, and cell 5 gets 1.
                firstWeek.contents[i] = String.valueOf(prevMonthDays - firstDayWeek + 1 + i);
                firstWeek.isCurrentMonth[i] = false;
            } else {
                //当前月份
                firstWeek.years[i] = year;
                firstWeek.months[i] = month;
                firstWeek.contents[i] = String.valueOf(i + 1 - firstDayWeek);
                firstWeek.isCurrentMonth[i] = true;
            }
        }
        list.add(firstWeek);
        CalendarWeek week = null;
        // The first day not yet placed; in the March 2024 example this is 3, after days 1 and 2
        // filled the first row.
        int day = 7 - firstDayWeek + 1;
        int weekIndex = 0;
        for (int i = day; i <= currentMonthDays; i++) {
            // weekIndex reaches 7 after a full row, which starts a new row and resets the index.
            if (weekIndex % 7 == 0) {
                week = new CalendarWeek();
                list.add(week);
                weekIndex = 0;
            }
            week.years[weekIndex] = year;
            week.months[weekIndex] = month;
            week.contents[weekIndex] = String.valueOf(i);
            week.isCurrentMonth[weekIndex] = true;
            weekIndex++;
        }
        int y2 = month == 12 ? year + 1 : year;
        int m2 = month == 12 ? 1 : month + 1;
        int j = 1;
        // Fills the rest of the last row with next-month days counted from 1; when the month ends
        // on a Saturday, weekIndex is 7 and nothing is added.
        for (int i = weekIndex; i < 7; i++) {
            week.years[i] = y2;
            week.months[i] = m2;
            week.contents[i] = String.valueOf(j);
            week.isCurrentMonth[i] = false;
            j++;
        }
        // A size of 6 means the title plus five weeks, so one more next-month week is appended and
        // j continues the numbering; a 28-day February that starts on Sunday stays at four weeks
        // and gets no extra row.
        if (list.size() == 6) {
            week = new CalendarWeek();//周日-周六
            list.add(week);
            for (int i = 0; i < 7; i++) {
                week.years[i] = y2;
                week.months[i] = m2;
                week.contents[i] = String.valueOf(j);
                week.isCurrentMonth[i] = false;
                j++;
            }
        }
        return list;
    }

    public static int currentYear;
    public static int currentMonth;

    /**
     * Index 0 holds the year and index 1 the month; after building January 2024 this returns
     * {2023, 12}.
     */
    public static int[] getPrevYearMonth() {
        int[] yearMonth = new int[2];
        if (currentMonth == 1) {
            yearMonth[0] = currentYear - 1;
            yearMonth[1] = 12;
        } else {
            yearMonth[0] = currentYear;
            yearMonth[1] = currentMonth - 1;
        }
        return yearMonth;
    }

    /**
     * The mirror of getPrevYearMonth: after building December 2024 it returns {2025, 1}.
     */
    public static int[] getNextYearMonth() {
        int[] yearMonth = new int[2];
        if (currentMonth == 12) {
            yearMonth[0] = currentYear + 1;
            yearMonth[1] = 1;
        } else {
            yearMonth[0] = currentYear;
            yearMonth[1] = currentMonth + 1;
        }
        return yearMonth;
    }
}
