/*
 * Prompts the user to turn on notifications and adds live-course reminders to the calendar.
 * notifyDialog checks two MMKV values, and when notifications are off and either the time gap or
 * the first-time flag allows it, it saves new values and calls showNotifyDialog. showNotifyDialog
 * builds a HintDialog and passes it to DialogManager.
 */
package com.evvevik.common.utils

import android.content.Context
import com.evvevik.common.R
import com.evvevik.common.dialog.HintDialog
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure

object NotifyManagerUtils {
    /**
     * 通知高频弹框打开
     * title对应标题和提示语
     * 避7天
     */
    fun notifyDialog(
        mContext: Context,
        title: String,
        content: String
    ) {
        //先判断通知权限设置，再判断时间范围或者是否首次接入设备，都符合才弹框
        val currentTime = System.currentTimeMillis()
        //上次点击弹框的时间
        val mNotifyTime =
            mmkvGet(MmkvConstant.MMKV_NOTIFY_TIME, 0L)
        //跑设备备训练的并且没有打开通知首次进入设备设备训练
        val mNotifyShow =  mmkvGet(MmkvConstant.MMKV_FIRST_DEVICE_TRAIN, true)
        //差值
        val timeDif = (currentTime - mNotifyTime)
        if (!Utils.checkNotifySetting(mContext)) {
            // 1000*60*60*24*7 is 604,800,000 ms, or seven days, which still fits in an Int. With
            // no saved time, the default 0L makes timeDif the whole current epoch time, so the
            // first call passes even when the flag is false.
            if (timeDif >= 1000 * 60 * 60 * 24 * 7 || mNotifyShow) {
                // Both values are saved before the dialog is built, so a second call straight
                // afterwards is held back for seven days.
                mmkvSet(MmkvConstant.MMKV_NOTIFY_TIME, currentTime)
                mmkvSet(MmkvConstant.MMKV_FIRST_DEVICE_TRAIN, false)
                showNotifyDialog(mContext, title, content)
            }
        }
    }

    //通知是否开启
    fun isEnableNotify(mContext: Context):Boolean{
       return Utils.checkNotifySetting(mContext)
    }

    /**
     * 显示通知弹框
     *
     */
    fun showNotifyDialog(
        mContext: Context,
        title: String,
        content: String
    ) {
        tagExposure("page_pupop_notification")
         var dialog = HintDialog(mContext).setIconTopFull(R.mipmap.h_notify_open)
            .setTitle(title).setContent(content)
            .setButtonText("暂不开启", "开启通知").setClickListener { it, which ->
                if (which == 1) {
                    tagClick("btn_enable_notification", "page_pupop_notification")
                    Utils.intentSettingNotify(mContext)
                }
                it.dismiss()
            }
        DialogManager.put(dialog)
    }
    /**
     * Puts a live course into the calendar: at [startTime] (ms), or when that is 0 today at
     * [liveTime] ("HH:mm"), for an hour. [onSuccess] runs once written, [onError] when calendar
     * access is refused, nothing was written or the time cannot be read.
     */
    fun addTTodayToCalendar(
        context: Context,
        title: String,
        startTime: Long,
        liveTime: String,
        description: String,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val start = if (startTime > 0) startTime else runCatching {
            // Reached when startTime is 0 or less. Parsing with "HH:mm" gives a time on the epoch
            // day, so only its hour and minute are copied onto today: "19:30" becomes today at
            // 19:30:00.000. A parse failure falls into getOrElse and returns onError() without
            // touching the calendar.
            val hm = java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault()).parse(liveTime)!!
            val time = java.util.Calendar.getInstance().apply { time = hm }
            java.util.Calendar.getInstance().apply {
                set(java.util.Calendar.HOUR_OF_DAY, time.get(java.util.Calendar.HOUR_OF_DAY))
                set(java.util.Calendar.MINUTE, time.get(java.util.Calendar.MINUTE))
                set(java.util.Calendar.SECOND, 0)
                set(java.util.Calendar.MILLISECOND, 0)
            }.timeInMillis
        }.getOrElse { return onError() }
        CalendarReminderUtils.addCalendarEvent(context, title, description, start, 60) {
            if (it) onSuccess() else onError()
        }
    }
}
