/*
 * Models one row of seven calendar cells, keeping year, month, day text and a current-month flag
 * per cell in parallel arrays indexed 0 to 6.
 */
package com.brilezo.nmgairport.entity;

public class CalendarWeek {
    public int[] years = new int[7];
    public int[] months = new int[7];
    public String[] contents = new String[7];
    /**
     * A title row holds no dates, so each getter returns -1 for it without reading the arrays.
     */
    public boolean isTitle;
    public boolean[] isCurrentMonth = new boolean[]{false, false, false, false, false, false, false};


    /**
     * get day
     */
    public int getDay(int index) {
        if (isTitle) {
            return -1;
        }
        // Day text that is not an integer, including null, throws NumberFormatException.
        return Integer.parseInt(this.contents[index]);
    }

    /**
     * get month
     */
    public int getMonth(int index) {
        if (isTitle) {
            return -1;
        }
        return this.months[index];
    }

    /**
     * get year
     */
    public int getYear(int index) {
        if (isTitle) {
            return -1;
        }
        return this.years[index];
    }
}
