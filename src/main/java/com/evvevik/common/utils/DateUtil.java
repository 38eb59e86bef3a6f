package com.evvevik.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date and duration formatting. Server dates are "yyyy-MM-dd" and server times
 * "yyyy-MM-dd HH:mm:ss"; durations are given in seconds unless a name says otherwise.
 */
public class DateUtil {
    public static final SimpleDateFormat DEL_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /** Birthday format, also accepts "2000-1-1". */
    public static final SimpleDateFormat DEL_FORMAT_DATE1 = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);

    private static final String YMD = "yyyy-MM-dd";
    private static final String YMD_HMS = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] NUMBERS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** Today at the moment the class was loaded. */
    public static Date todayDate = new Date();

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String pattern, String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" or, failing that, "yyyy-MM-dd". */
    private static Date parseServer(String text) {
        Date date = parse(YMD_HMS, text);
        return date != null ? date : parse(YMD, text);
    }

    private static String two(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    // ---------------- durations ----------------

    /** Seconds as "mm:ss"; minutes are not capped at 59 (3725 gives "62:05"), 0 or less gives "00:00". */
    public static String secondToMS(long seconds) {
        if (seconds <= 0) {
            return "00:00";
        }
        return two(seconds / 60) + ":" + two(seconds % 60);
    }

    public static String secondToMS(int seconds) {
        return secondToMS((long) seconds);
    }

    /** Seconds as "HH:mm:ss" (3725 gives "01:02:05"), 0 or less gives "00:00:00". */
    public static String secondToHMS(long seconds) {
        if (seconds <= 0) {
            return "00:00:00";
        }
        return two(seconds / 3600) + ":" + two(seconds % 3600 / 60) + ":" + two(seconds % 60);
    }

    public static String secondToHMS(int seconds) {
        return secondToHMS((long) seconds);
    }

    /** Seconds as "m分s秒" (75 gives "1分15秒"). */
    public static String second2MS_format(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return (seconds / 60) + "分" + (seconds % 60) + "秒";
    }

    /** Seconds as "mm'ss''" (75 gives "01'15''"). */
    public static String second2MS_format2(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return two(seconds / 60) + "'" + two(seconds % 60) + "''";
    }

    /** "HH:mm:ss" (or "mm:ss") text to seconds; text that is not a time gives 0. */
    public static float getSeconds(String time) {
        if (time == null || time.trim().isEmpty()) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        float total = 0;
        try {
            for (String part : parts) {
                total = total * 60 + Float.parseFloat(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return total;
    }

    /** Milliseconds as "mm:ss". */
    public static String getFormatDateToMMss(long millis) {
        return secondToMS(millis / 1000);
    }

    /** Seconds from now until the server time; negative once it has passed, 0 if unreadable. */
    public static long getSecondsDiff(String time) {
        Date date = parseServer(time);
        if (date == null) {
            return 0;
        }
        return (date.getTime() - System.currentTimeMillis()) / 1000;
    }

    /** Seconds from now until a time in epoch milliseconds; negative once it has passed. */
    public static long getSecondsDiff(long timeMillis) {
        return (timeMillis - System.currentTimeMillis()) / 1000;
    }

    /** 0..10 as a Chinese numeral ("二"); other numbers as digits. */
    public static String num2Str(int num) {
        return num >= 0 && num < NUMBERS.length ? NUMBERS[num] : String.valueOf(num);
    }

    // ---------------- dates ----------------

    /** Today as "yyyy-MM-dd". */
    public static String getTime() {
        return getTime(new Date());
    }

    public static String getTime(Date date) {
        return format(YMD, date);
    }

    /** "yyyy-MM-dd" to a date; unreadable text gives today. */
    public static Date parseServerTime(String date) {
        Date parsed = parseServer(date);
        return parsed != null ? parsed : new Date();
    }

    public static Date stringToDate(String text, SimpleDateFormat dateFormat) {
        try {
            return dateFormat.parse(text);
        } catch (Exception e) {
            return new Date();
        }
    }

    /** Server time or date to a date, null when unreadable. */
    public static Date stringToDate2(String text) {
        return parseServer(text);
    }

    /** Server time in milliseconds, 0 when unreadable. */
    public static long getLongTime(String time) {
        Date date = parseServer(time);
        return date == null ? 0 : date.getTime();
    }

    /** Same calendar day. */
    public static boolean isThisTime(Date date, Date other) {
        if (date == null || other == null) {
            return false;
        }
        return getTime(date).equals(getTime(other));
    }

    public static boolean isToday(String date) {
        Date parsed = parseServer(date);
        return parsed != null && isThisTime(parsed, new Date());
    }

    /** The server date lies on a day before the given date. */
    public static boolean isBeforeTime(String date, Date other) {
        Date parsed = parseServer(date);
        return parsed != null && getTime(parsed).compareTo(getTime(other)) < 0;
    }

    /** The server time lies within the last 24 hours. */
    public static boolean isWithin24Hours(String time) {
        Date date = parseServer(time);
        if (date == null) {
            return false;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        return diff >= 0 && diff < 24L * 60 * 60 * 1000;
    }

    /** 1 when the server time has passed, 2 when it is still to come. */
    public static int getTimeIsFutureOrOld(String time) {
        Date date = parseServer(time);
        return date != null && date.getTime() > System.currentTimeMillis() ? 2 : 1;
    }

    /** By day: 1 for an earlier day, 2 for a later day, 3 for today. */
    public static int getTimeIsFutureOrOldNYmd(String time) {
        Date date = parseServer(time);
        if (date == null) {
            return 1;
        }
        int compare = getTime(date).compareTo(getTime());
        return compare < 0 ? 1 : compare > 0 ? 2 : 3;
    }

    /** "周一" ... "周日". */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Day of month, two digits ("01"). */
    public static String getTimeDay(Date date) {
        return format("dd", date);
    }

    /** Server time to "MM月dd日". */
    public static String getMonth(String time) {
        Date date = parseServer(time);
        return date == null ? "" : format("MM月dd日", date);
    }

    /** Server date to "M月". */
    public static String getMonth1(String date) {
        Date parsed = parseServer(date);
        return parsed == null ? "" : format("M月", parsed);
    }

    /** Server time to "HH:mm". */
    public static String getHourTime(String time) {
        Date date = parseServer(time);
        return date == null ? "" : format("HH:mm", date);
    }

    /** Server time to "yyyy-MM-dd". */
    public static String getYearTime(String time) {
        Date date = parseServer(time);
        return date == null ? "" : getTime(date);
    }

    /** Server time to "HH:mm". */
    public static String parseDateYmdHm2Hm(String time) {
        return getHourTime(time);
    }

    /** Server date to "MM月dd日". */
    public static String parseDateYmd2md(String date) {
        return getMonth(date);
    }

    /** Server time to "yyyy.MM.dd". */
    public static String stringDateFormat(String time) {
        Date date = parseServer(time);
        return date == null ? "" : format("yyyy.MM.dd", date);
    }

    /** Live start and length in minutes as "MM月dd日 HH:mm-HH:mm". */
    public static String getFormatDateToMDHM(String liveTime, int minutes) {
        Date start = parseServer(liveTime);
        if (start == null) {
            return "";
        }
        Date end = new Date(start.getTime() + minutes * 60_000L);
        return format("MM月dd日 HH:mm", start) + "-" + format("HH:mm", end);
    }

    public static String getTimeSeconds(Date date) {
        return format("HH:mm:ss", date);
    }

    public static String getTimeHHMM(Date date) {
        return format("HH:mm", date);
    }

    /** A calendar set to the "HH:mm:ss" (or "HH:mm") text; other text gives 00:00:00 today. */
    public static Calendar getCalendar(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        if (time != null) {
            String[] parts = time.trim().split(":");
            int[] fields = {Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
            try {
                for (int i = 0; i < parts.length && i < 3; i++) {
                    calendar.set(fields[i], Integer.parseInt(parts[i].trim()));
                }
            } catch (NumberFormatException e) {
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
            }
        }
        return calendar;
    }

    public static Date millisToDate(long millis) {
        return new Date(millis);
    }

    /** "HH:mm". */
    public static String dateToString(Date date) {
        return format("HH:mm", date);
    }

    /** Milliseconds as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTimeInString(long millis) {
        return format(YMD_HMS, new Date(millis));
    }

    public static String long2YearMothDay(long millis) {
        return format(YMD, new Date(millis));
    }

    public static String long2YearMothChinese(long millis) {
        return format("yyyy年MM月", new Date(millis));
    }

    public static String long2MothDayChinese(long millis) {
        return format("MM月dd日", new Date(millis));
    }

    public static String long2HourMinute(long millis) {
        return format("HH:mm", new Date(millis));
    }

    /** Today and the six days after it; today is selected. */
    public static List<DateBean> dateToWeek() {
        List<DateBean> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            Date date = calendar.getTime();
            list.add(new DateBean(format("d", date), getWeekOfDate(date), getTime(date), i == 0));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}
