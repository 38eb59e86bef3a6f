package cn.lorlerel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them ("yyyy-MM-dd", optionally with " HH:mm" or " HH:mm:ss") and
 * durations in seconds, formatted for the screens.
 */
public class DateUtil {

    public static final String DEL_FORMAT_DATE1 = "yyyy-MM-dd";
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** The start of the day the app started on. */
    public static final Date todayDate = startOfDay(new Date());

    private static Date startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getTime() {
        return getTime(new Date());
    }

    public static String getTime(Date date) {
        return format(date, DEL_FORMAT_DATE1);
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String getTimeSeconds(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * A server date with or without time of day; null when it is empty or not a date.
     */
    public static Date parseServerTime(String time) {
        if (time == null) {
            return null;
        }
        String t = time.trim().replace('T', ' ');
        String pattern = t.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : t.length() > 10 ? "yyyy-MM-dd HH:mm" : DEL_FORMAT_DATE1;
        return stringToDate(t, pattern);
    }

    public static Date stringToDate(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static long getLongTime(String time) {
        Date date = parseServerTime(time);
        return date == null ? 0 : date.getTime();
    }

    public static Date millisToDate(long millis) {
        return new Date(millis);
    }

    public static String dateToString(Date date) {
        return format(date, DEL_FORMAT_DATE1);
    }

    /** Whether both dates fall on the same calendar day. */
    public static boolean isThisTime(Date date, Date other) {
        return date != null && other != null && getTime(date).equals(getTime(other));
    }

    /** "MM-dd" of a server date; the text itself when it is not a date. */
    public static String getMonth(String time) {
        Date date = parseServerTime(time);
        return date == null ? time : format(date, "MM-dd");
    }

    /** "HH:mm" of a server time; the text itself when it is not a date. */
    public static String getHourTime(String time) {
        Date date = parseServerTime(time);
        return date == null ? time : format(date, "HH:mm");
    }

    /** "yyyy年MM月dd日" of a server date; the text itself when it is not a date. */
    public static String getYearTime(String time) {
        Date date = parseServerTime(time);
        return date == null ? time : format(date, "yyyy年MM月dd日");
    }

    public static String parseDateYmdHm2Hm(String time) {
        return getHourTime(time);
    }

    public static String parseDateYmd2md(String time) {
        return getMonth(time);
    }

    /** Day of month, "dd". */
    public static String getTimeDay(Date date) {
        return format(date, "dd");
    }

    public static String getWeekOfDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Seconds of "HH:mm:ss" or "mm:ss"; 0 for text that is not such a time.
     */
    public static int getSeconds(String time) {
        if (time == null || time.isEmpty()) {
            return 0;
        }
        int seconds = 0;
        try {
            for (String part : time.trim().split(":")) {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }

    /** Today at the time of day "HH:mm:ss" (or "mm:ss"). */
    public static Calendar getCalendar(String time) {
        int seconds = getSeconds(time);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, seconds / 3600);
        c.set(Calendar.MINUTE, seconds / 60 % 60);
        c.set(Calendar.SECOND, seconds % 60);
        return c;
    }

    /** "mm:ss"; minutes go past 59 (4530 s is "75:30"). */
    public static String secondToMS(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** "HH:mm:ss" */
    public static String secondToHMS(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
