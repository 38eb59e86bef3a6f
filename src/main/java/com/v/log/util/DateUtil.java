/*
 * Converts between millisecond timestamps and yyyy-MM-dd day strings through one shared formatter,
 * which keeps internal state, so every method is synchronized on the class.
 */
package com.v.log.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

    private static SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 获取当前日期的时间戳
     *
     * @return 当前日期的时间戳
     */
    public static synchronized long getCurrentTime() {
        long currentTimeMillis = System.currentTimeMillis();
        //转换成指定日期格式的String date
        long time = 0;
        try {
            // Formatting and then parsing drops the time of day, so a call at 15:30 returns 00:00
            // of that day in the default time zone.
            String date = sDateFormat.format(new Date(currentTimeMillis));
            //再将String date从指定日期格式转换成Date
            time = sDateFormat.parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获取当前日期的字符
     */
    public static synchronized String getCurrentDate() {
        long currentTimeMillis = System.currentTimeMillis();
        return sDateFormat.format(new Date(currentTimeMillis));
    }

    /**
     * 获取time对应的日期字符
     */
    public static synchronized String getDateStr(long time) {
        return sDateFormat.format(new Date(time));
    }

    /**
     * 获取dateStr对应的时间戳
     *
     * @param dateStr yyyy-MM-dd格式的日期字符
     */
    public static synchronized long getDateTime(String dateStr) {
        long time = 0;
        try {
            // A string that fails to parse yields 0, the same value as the epoch itself, so
            // callers cannot tell the two apart.
            time = sDateFormat.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
}
