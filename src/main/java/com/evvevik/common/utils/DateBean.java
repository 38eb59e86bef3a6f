package com.evvevik.common.utils;

/**
 * One day of the week strip: day of month, week-day name, full date (yyyy-MM-dd) and selection.
 */
public class DateBean {
    private String date;
    private String week;
    private String year;
    private boolean check;

    public DateBean(String date, String week, String year, boolean check) {
        this.date = date;
        this.week = week;
        this.year = year;
        this.check = check;
    }

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public String getYear() {
        return year;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
