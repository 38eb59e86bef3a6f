package cn.lorlerel.utils;

/**
 * One day of the week strip: day of month, week day name, and whether it is picked.
 */
public class DateBean {

    private String date;
    private String week;
    private boolean check;

    public DateBean(String date, String week, boolean check) {
        this.date = date;
        this.week = week;
        this.check = check;
    }

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
