package com.cynevel.android.middleware.bean;

import java.text.DateFormatSymbols;

/**
 * How long ago something happened, for display: type 1 counts seconds, 2 minutes, 3 hours; 4 shows
 * the day and month of this year, 5 the day, month and year.
 */
public class TimeString {
    public int type;
    public int seconds;
    public int minutes;
    public int hours;
    public int day;
    /**
     * The month's short name in the device's language, such as "Mar".
     */
    public String month;
    public int year;

    /**
     * month counts from 1 (January).
     */
    public TimeString(int day, int month, int year) {
        this.day = day;
        this.month = new DateFormatSymbols().getShortMonths()[month - 1];
        this.year = year;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSecond(int seconds) {
        this.seconds = seconds;
    }

    public void setMinute(int minutes) {
        this.minutes = minutes;
    }

    public void setHour(int hours) {
        this.hours = hours;
    }
}
