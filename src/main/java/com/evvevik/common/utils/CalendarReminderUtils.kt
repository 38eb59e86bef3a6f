/*
 * Adds and removes entries in the system calendar through the CalendarContract content provider,
 * always behind a permission check. A call to add an event first runs the permission flow, which
 * may show a dialog and request calendar permissions. It then resolves a calendar id, creating a
 * local account if the provider has no calendar at all. It inserts the event and then a reminder
 * row tied to it, and the caller learns the outcome only through the Boolean callback. Deletion
 * follows the same permission gate and then removes every event whose title matches. A persisted
 * "checkPermissions" flag, read and written through mmkvGet and mmkvSet, is shared across calls
 * and changes how later permission checks behave.
 */
package com.evvevik.common.utils

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import androidx.core.net.toUri
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

object CalendarReminderUtils {

    // 获取日历事件的URL
    private val CALENDER_EVENT_URL = "content://com.android.calendar/events"

    // 获取提醒的URL
    private val CALENDER_REMINDER_URL = "content://com.android.calendar/reminders"

    // 获取日历账户的URL
    private val CALENDER_URL = "content://com.android.calendar/calendars"

    // 日历账户名称
    private val CALENDARS_NAME = "麦瑞克"

    // 日历账户登录账号
    private val CALENDARS_ACCOUNT_NAME = "calendar@app.example"

    // 日历账户类型
    private val CALENDARS_ACCOUNT_TYPE = "com.android.merit"

    // 日历账户显示名称
    private val CALENDARS_DISPLAY_NAME = "麦瑞克账户"

    /**
     * 检查日历账户是否存在，不存在则添加
     */
    private fun checkAndAddCalendarAccount(context: Context): Int {
        // Reuses whatever calendar id the query finds first, so an existing calendar from any
        // account is used before a new account is created.
        var oldId = checkCalendarAccount(context)
        if (oldId >= 0) {
            return oldId
        } else {
            // The id from the insert is not returned directly; the calendar list is queried again,
            // and the result is whichever row comes first.
            val id = addCalendarAccount(context)
            return if (id >= 0) {
                checkCalendarAccount(context)
            } else {
                -1
            }
        }
    }

    /**
     * 检查日历账户是否存在
     */
    private fun checkCalendarAccount(context: Context): Int {
        // With no projection or selection, every calendar row is returned. A null cursor and an
        // empty cursor both end in -1.
        val cursor = context.contentResolver.query(
            CALENDER_URL.toUri(),
            null, null, null, null
        )
        cursor?.use {
            if (it.count > 0) {
                it.moveToFirst()
                // Throws if the cursor has no _ID column, rather than returning -1.
                return it.getInt(it.getColumnIndexOrThrow(CalendarContract.Calendars._ID))
            }
        }
        return -1
    }

    /**
     * 添加日历账户
     */
    private fun addCalendarAccount(context: Context): Long {
        val timeZone = TimeZone.getDefault()
        val value = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, CALENDARS_NAME)
            put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME)
            put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        }
        // The provider only lets sync adapters insert calendars, so the URI carries
        // CALLER_IS_SYNCADAPTER plus the same account name and type as the values.
        val calendarUri = CALENDER_URL.toUri().buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
            .build()
        val result = context.contentResolver.insert(calendarUri, value)
        // parseId reads the numeric last path segment of the returned row URI, for example
        // .../calendars/7 gives 7.
        return if (result == null) -1 else ContentUris.parseId(result)
    }

    /**
     * 检查日历权限后添加日历事件
     */
    fun addCalendarEvent(context: Context, title: String, description: String, startTime: Long, duration: Int, onSuccess:(Boolean)->Unit) {
        // The callback may run later, after a dialog or permission request, so the caller cannot
        // rely on a result when this method returns.
        checkPermissions(context) {
            if (it) {
                setData(context, title, description, startTime, duration, onSuccess)
            } else {
                onSuccess.invoke(false)
            }
        }
    }

    /**
     * 添加日历事件
     */
    // 插入新的日历事件
    private fun setData(context: Context, title: String, description: String, ts: Long, duration: Int, success:(Boolean)->Unit) {
        // 1. 检查并获取日历账户ID
        val calId = checkAndAddCalendarAccount(context)
        // A negative id means no calendar could be found or created, so nothing is inserted.
        if (calId < 0) {
            success.invoke(false)
            return
        }

        // 开始时间为传入的时间戳，结束时间为开始时间加上时长（分钟）
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = ts
        val startTs = calendar.getTime().time
        // Duration is in minutes, so 30 adds 30 * 60 * 1000 = 1,800,000 ms. The product is
        // computed as Int before it is added to the Long start.
        val endTs = startTs + duration * 60 * 1000
        calendar.timeInMillis = endTs
        val calendarTimestamp2 = calendar.getTime().time

        // 创建日历事件对象
        val event = ContentValues().apply {
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, description)
            put(CalendarContract.Events.CALENDAR_ID, calId)
            put(CalendarContract.Events.DTSTART, startTs)
            put(CalendarContract.Events.DTEND, calendarTimestamp2)
            put(CalendarContract.Events.HAS_ALARM, 1) // 设置有提醒
            // DTSTART and DTEND are UTC millis. The provider requires a time zone for timed
            // events, and here it is fixed rather than taken from the device.
            put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai")
        }

        // 插入事件
        val newEvent = context.contentResolver.insert(
            Uri.parse(CALENDER_EVENT_URL), event
        ) ?: run {
            // When the event insert returns null, the callback gets false and no reminder is
            // attempted.
            success.invoke(false)
            return
        }

        // 4. 设置事件提醒
        val values = ContentValues().apply {
            // Links the reminder to the new event through the id parsed from the inserted event
            // URI.
            put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent))
            put(CalendarContract.Reminders.MINUTES, 15) // 提前15分钟提醒
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        context.contentResolver.insert(
            Uri.parse(CALENDER_REMINDER_URL), values
        ) ?: run {
            // If the reminder insert fails, the event inserted above stays in the calendar, but
            // the caller is still told false.
            success.invoke(false)
            return
        }

        success.invoke(true)
    }

    /**
     * 检查日历权限后删除日历事件
     */
    fun deleteCalendarEvent(context: Context, title: String) {
        checkPermissions(context) {
            if (it) {
                deleteData(context, title)
            }
        }
    }

    // 根据标题删除日历事件
    private fun deleteData(context: Context, title: String) {
        // Reads every event in every calendar and compares titles in code rather than with a
        // selection.
        val cursor = context.contentResolver.query(
            Uri.parse(CALENDER_EVENT_URL),
            null, null, null, null
        )
        cursor?.use {
            if (it.count > 0) {
                it.moveToFirst()
                while (!it.isAfterLast) {
                    val eventTitle =
                        it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.TITLE))
                    // An empty title never matches, so nothing is deleted. Every event with an
                    // exactly equal title is deleted, not just the first one.
                    if (!TextUtils.isEmpty(title) && title == eventTitle) {
                        val id = it.getInt(it.getColumnIndexOrThrow(CalendarContract.Events._ID))
                        val uri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), id.toLong())
                        val rows = context.contentResolver.delete(uri, null, null)
                        // A result of -1 stops the scan at once, leaving later rows unchecked.
                        if (rows == -1) {
                            // 删除失败
                            return@use
                        }
                    }
                    // Advancing here is what ends the loop once isAfterLast is reached.
                    it.moveToNext()
                }
            }
        }
    }

    /**
     * 检查是否有日历权限
     */
    private fun checkPermissions(context: Context, success: (Boolean) -> Unit) {
        // Once this flag is stored, later calls report false without asking for permission
        // again while it is still missing.
        val permit: Boolean = mmkvGet("checkPermissions", false)
        // The flag means the rationale dialog was already shown. If permission is still missing,
        // the result is false with no new prompt; otherwise a request is made through
        // setPermissions.
        if (permit) {
            if (PermissionUtils.lacksPermission(context, PermissionUtils.getPermissionsCalendar())) {
                success.invoke(false)
            } else {
                setPermissions(context, success)
            }
            return
        } else {
            // 判断是否授权--没有授权弹框提示授权拒绝或者允许
            val isPerGranted = PermissionUtils.lacksPermission(
                context,
                PermissionUtils.getPermissionsCalendar()
            )
            // isPerGranted holds the result of lacksPermission, so it is true when permissions are
            // missing.
            if (isPerGranted) {
                // The flag is stored before the dialog's answer is known, so a refusal here still
                // makes later calls skip the dialog.
                mmkvSet("checkPermissions", true)
                PermissionUtils.permissionsDialog(context, "我们需要获取您的日历权限，以便在您的日历中添加课程开播提醒。") {
                    // Only a dialog result of 1 goes on to the system permission request; any
                    // other value reports false.
                    if (it == 1) {
                        // 选择允许就申请授权
                        setPermissions(context, success)
                    } else {
                        // 拒绝授权
                        success.invoke(false)
                    }
                }
            } else {
                // 已授权
                setPermissions(context, success)
            }
        }
    }

    private fun setPermissions(context: Context, success: (Boolean) -> Unit) {
        // Only the first callback argument, g, is forwarded as the result; p and n are ignored.
        PermissionUtils.requestPermissions(context, PermissionUtils.getPermissionsCalendar()) { g, p, n ->
            success.invoke(g)
        }
    }

    /**
     * 将日期字符串转换为时间戳
     * @param dateString 日期字符串，例如 "2023-12-31 23:59"
     * @param pattern 日期格式，默认为 "yyyy-MM-dd HH:mm"
     * @return 时间戳（毫秒），解析失败返回 0
     */
    fun dateToTimestamp(dateString: String, pattern: String = "yyyy-MM-dd HH:mm"): Long {
        // The pattern is parsed in the device's default time zone and locale, so "2023-12-31
        // 23:59" gives different millis on differently zoned devices.
        val sdf = SimpleDateFormat(pattern)
        return try {
            val date = sdf.parse(dateString)
            date.time
        } catch (e: ParseException) {
            // Only ParseException is caught and mapped to 0L; an invalid pattern throws from the
            // constructor above.
            e.printStackTrace()
            0L
        }
    }
}
