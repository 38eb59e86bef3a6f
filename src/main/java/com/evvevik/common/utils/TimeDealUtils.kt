/*
 * Converts second counts into Chinese minute strings and checks date strings or timestamps against
 * the device clock, using the default locale and time zone. Minute counts are truncated to whole
 * minutes. The parse helper turns any failure into null, so the string-based future check falls
 * back to false.
 */
package com.evvevik.common.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object TimeDealUtils {

    /**
     * 将秒数转换为分钟和秒数格式
     * @param totalSeconds 总秒数
     * @return 格式化的字符串，如"5分30秒"或"5分钟"
     */
    fun convertSecondsToMinutesSeconds(totalSeconds: Int): String {
        val minutes = TimeUnit.SECONDS.toMinutes(totalSeconds.toLong())
        val remainingSeconds = totalSeconds - TimeUnit.MINUTES.toSeconds(minutes)

        // When there are no leftover seconds, the seconds part is dropped: 330 gives 5分30秒, 65
        // gives 1分05秒 and 300 gives 5分钟.
        return if (remainingSeconds > 0) {
            "%d分%02d秒".format(minutes, remainingSeconds)
        } else {
            "%d分钟".format(minutes)
        }
    }

    fun convertSecondsToMinutes(totalSeconds: Int): String {
        // Leftover seconds are dropped, so 119 gives 1分钟.
        val minutes = TimeUnit.SECONDS.toMinutes(totalSeconds.toLong())
        return "%d分钟".format(minutes)
    }

    fun getMinutes(totalSeconds: Int): Long {
        return TimeUnit.SECONDS.toMinutes(totalSeconds.toLong())
    }

    /**
     * 判断日期是否在当前日期之后（未来日期）
     * @param date 要判断的日期
     * @return 如果是未来日期返回true，否则返回false
     */
    fun isFutureDate(date: Date): Boolean {
        return date.time > System.currentTimeMillis()
    }

    /**
     * 将字符串转换为Date对象
     * @param dateString 日期字符串
     * @param pattern 日期格式模式，默认为"yyyy-MM-dd"
     * @return 解析后的Date对象，解析失败返回null
     */
    fun parseDate(dateString: String, pattern: String = "yyyy-MM-dd"): Date? {
        try {
            val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            // With the default pattern the result is midnight of that day, so today's date is not
            // counted as a future date.
            return dateFormat.parse(dateString)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 判断字符串日期是否在当前日期之后（未来日期）
     * @param dateString 要判断的日期字符串
     * @param pattern 日期格式模式，默认为"yyyy-MM-dd"
     * @return 如果是未来日期返回true，否则返回false
     */
    fun isFutureDate(dateString: String, pattern: String = "yyyy-MM-dd"): Boolean {
        val date = parseDate(dateString, pattern) ?: return false
        return isFutureDate(date)
    }

    /**
     * 将毫秒时间戳转换为 "yyyy-MM-dd HH:mm:ss" 格式的时间
     * @param millis 时间戳（毫秒数）
     * @return 格式化的时间字符串
     */
    fun millisecondsToDateTime(millis: Long): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // The output is the device's local wall-clock time.
        dateFormat.timeZone = TimeZone.getDefault() // 使用默认时区
        return dateFormat.format(Date(millis))
    }


    fun getCurrentTime(): String {
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        return sdf.format(Date())
    }

    /*
    * 判断日期超过7天（从到期日当天零点起算超过8天）
    * */
    @Throws(ParseException::class)
    fun isOver7Days(expireDateStr: String): Boolean {
        // The threshold is measured from midnight of the expiry date: exactly 8 days later gives
        // false, and one millisecond more gives true; unparseable input throws ParseException.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val expireDate = sdf.parse(expireDateStr) ?: return false
        val expireMillis = expireDate.time
        val nowMillis = System.currentTimeMillis()
        val eightDaysMillis = 8L * 24 * 60 * 60 * 1000 // 8天的毫秒数
        return (nowMillis - expireMillis) > eightDaysMillis
    }

}
