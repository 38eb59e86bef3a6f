/*
 * Date checks against the device clock using the default locale and time zone: whether today is
 * the day after a given date, whether it is past 22:00, and mm:ss formatting of seconds.
 */
package com.evvevik.common.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeDateUtils {
    /**
     * 判断给定日期是否是下一天
     * @param dateString 格式为 "yyyy-MM-dd" 的日期字符串
     * @return 如果是下一天返回true，否则返回false
     */
    @Throws(ParseException::class)
    fun isNextDay(dateString: String): Boolean {
        // Adds one calendar day to the parsed date and compares only year, month and day with now,
        // so time of day is ignored; unparseable input throws ParseException.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        // 解析输入的日期
        val inputDate = sdf.parse(dateString)

        // 获取当前日期
        val currentDate = Date()

        // 创建Calendar实例
        val calendar = Calendar.getInstance().apply {
            // 设置为输入的日期
            inputDate?.let { time = it }
            // 加一天
            add(Calendar.DAY_OF_YEAR, 1)
        }

        // 获取加一天后的日期
        val nextDay = calendar.time

        // 判断当前日期的年月日是否与下一天相同
        return currentDate.year == nextDay.year &&
                currentDate.month == nextDay.month &&
                currentDate.date == nextDay.date
    }

    /**
     * 判断当前时间是否超过晚上10点（22:00）
     * @return 如果超过22:00返回true，否则返回false
     */
    fun isCurrentTimeAfter2200(): Boolean {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        // Exactly 22:00 gives false; 22:01 and later gives true.
        return hour > 22 || (hour == 22 && minute > 0)
    }

    fun formatSecondsToMMSS(totalSeconds: Int): String {
        // 计算分钟和秒钟
        val minutes = totalSeconds / 60
        // Minutes are not wrapped into hours: 125 gives 02:05 and 6000 gives 100:00.
        val seconds = totalSeconds % 60

        // 格式化为 "mm:ss" 格式
        return String.format("%02d:%02d", minutes, seconds)
    }
}
