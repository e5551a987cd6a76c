// Replacement for codbking calendar: only the members this app calls.
package com.codbking.calendar;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/** One day cell. mothFlag is -1 for the previous month's tail, 0 for the shown month, 1 for the next. */
public class CalendarBean {
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public int year;
    public int moth;
    public int day;
    public int mothFlag;
    /** Chinese lunar day name, e.g. 初一, 十五, 廿三. */
    public String chinaDay;

    CalendarBean(Calendar date, int mothFlag) {
        year = date.get(Calendar.YEAR);
        moth = date.get(Calendar.MONTH) + 1;
        day = date.get(Calendar.DAY_OF_MONTH);
        this.mothFlag = mothFlag;
        ChineseCalendar lunar = new ChineseCalendar(date.getTime());
        int d = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        chinaDay = d == 10 ? "初十" : d == 20 ? "二十" : d == 30 ? "三十"
                : new String[]{"初", "十", "廿"}[d / 10] + DIGITS[d % 10];
    }
}
