/*
 * Holds two course-screen helpers. One builds an hour-and-minute wheel picker limited to
 * 0:00–12:00 that hands the chosen Date to the caller. The other turns numeric strings into
 * rounded whole numbers.
 */
package com.evvevik.course

import android.content.Context
import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.view.WheelView
import com.v.log.util.log
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date

/**
 * The picker opens at nowCalendar's time, and it must be shown by the caller.
 */
fun Context.pickerTimeHM(
    nowCalendar: Calendar,
    timePickerListener: (Date, View) -> Unit
): TimePickerView {
    val mStartCalendar = Calendar.getInstance()
    val mEndCalendar = Calendar.getInstance()

    // Start and end share the same nominal date, so only the hour and minute fields set the 0:00
    // to 12:00 range.
    mStartCalendar.set(0, 0, 0, 0, 0, 0)
    // Calendar is lenient by default, so overflowing fields would roll over (12:60:60 becomes
    // 13:01:00); the fields are kept in range and the upper bound sits at exactly 12 hours.
    mEndCalendar.set(0, 0, 0, 12, 0, 0)

    return TimePickerBuilder(
        this
    ) { date, view ->
        timePickerListener(date, view)
    }.setType(booleanArrayOf(false, false, false, true, true, false))
        .setCancelText("取消")
        .setSubmitText("确定")
        .setTitleSize(16)
        .setTitleText("设置时长")
        .setSubCalSize(14)
        .setOutSideCancelable(false)
        .isCyclic(true)
        .setTitleColor(-0xcccccd)
        .setSubmitColor(-0xae4824)
        .setCancelColor(-0x99999a)
        .setTitleBgColor(-0x1)
        .setBgColor(-0x1)
        .setDate(nowCalendar)
        .setRangDate(mStartCalendar, mEndCalendar)
        .setLabel("", "", "", "时", "分", "")
        .isDialog(false)
        .setTextColorCenter(0xff51b7dc.toInt())
        .setTextColorOut(0xffc5cad5.toInt())
        .setDividerColor(0xffe2e4ea.toInt())
        .isCenterLabel(true)
        .setDividerType(WheelView.DividerType.FILL)
        .setContentTextSize(18)
        .build()
}

fun String.subZeroAndDot(): String {
    if (this.isEmpty()) return "- -"
    try {
        val df = DecimalFormat("####")
        df.roundingMode = RoundingMode.HALF_UP
        return df.format(this.toDouble())
    } catch (e: Exception) {
        e.message.toString().log()
    }
    return this
}
