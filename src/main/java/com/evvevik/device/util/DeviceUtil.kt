/*
 * Helpers for the device screens: a time picker limited to the first eight hours of a day, text
 * and icon lookups for training targets, click-listener selection, coloured tag views built from
 * feature descriptions, and a check on the stored device record under key "41". The functions
 * share no state, and they can be called in any order.
 */
package com.evvevik.device.util

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.cc.control.bean.DeviceListBean
import com.contrarywind.view.WheelView
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.Utils
import com.evvevik.device.R
import com.noober.background.drawable.DrawableCreator
import java.util.Calendar
import java.util.Date

/**
 * The picker's upper bound is this many hours after midnight on the day of the passed calendar.
 */
private const val MAX_PICKER_TIME_HOUR = 8

/**
 * Reads the displayed text, so that an empty text or the "--" placeholder reads as "0": "--" gives
 * "0" and "12.5" stays "12.5".
 */
val TextView.value: String
    get() {
        val value = text.toString()
        return if (value.isEmpty() || value == "--") {
            "0"
        } else {
            value
        }
    }

/**
 * 自定义训练时长选择器
 */
fun Context.pickerTime(
    nowCalendar: Calendar,
    timePickerListener: ((date: Date, v: View?) -> Unit)
): TimePickerView {
    // Both bounds are clones, so setting their fields leaves the caller's nowCalendar unchanged.
    val calendarMin = nowCalendar.clone() as Calendar
    val calendarMax = nowCalendar.clone() as Calendar
    // Lower bound is 00:00:00.000 on the same day as nowCalendar, and the upper bound is
    // 08:00:00.000 on that day.
    calendarMin.set(
        nowCalendar.get(Calendar.YEAR),
        nowCalendar.get(Calendar.MONTH),
        nowCalendar.get(Calendar.DAY_OF_MONTH),
        0, 0, 0
    )
    calendarMin.set(Calendar.MILLISECOND, 0)
    calendarMax.set(
        nowCalendar.get(Calendar.YEAR),
        nowCalendar.get(Calendar.MONTH),
        nowCalendar.get(Calendar.DAY_OF_MONTH),
        MAX_PICKER_TIME_HOUR, 0, 0
    )
    calendarMax.set(Calendar.MILLISECOND, 0)
    // Only the hour, minute and second wheels are shown, and setLimitTimeByRangDate keeps their
    // choices between the two bounds; the chosen Date goes straight to timePickerListener.
    val pvTime = TimePickerBuilder(
        this
    ) { date, v -> timePickerListener(date, v) }
        .setType(booleanArrayOf(false, false, false, true, true, true))// 只显示时分秒
        .setCancelText("取消")//取消按钮文字
        .setSubmitText("确定")//确认按钮文字
        .setTitleSize(18)//标题文字大小
        .setTitleText("自定义时长")//标题文字
        .setSubCalSize(15)//确定和取消文字大小
        .isCyclic(false)//是否循环滚动
        .setTitleColor(Color.parseColor("#363A44"))//标题文字颜色
        .setSubmitColor(Color.parseColor("#16D2E3"))//确定按钮文字颜色
        .setCancelColor(Color.parseColor("#848A9B"))//取消按钮文字颜色
        .setBgColor(Color.WHITE)//滚轮背景颜色
        .setDate(nowCalendar)// 初始选中时间
        .setRangDate(calendarMin, calendarMax)//起始终止时间设定
        // 按 RangDate 限制可选的时分秒
        .setLimitTimeByRangDate(true)
        .setLineSpacingMultiplier(3f)//item的行间距
        .setLabel("", "", "", "", "", "")
        .setItemVisibleCount(7)//显示item的个数
        .isDialog(false)//是否显示为对话框样式
        .setTextColorCenter(Color.parseColor("#363A44"))//选中文字的颜色
        .setTextColorOut(Color.parseColor("#848A9B"))//滚轮外文字颜色
        .setDividerColor(Color.parseColor("#EBEBEB"))//分割线颜色
        // 标签文字居中
        .isCenterLabel(true)
        // 分割线样式
        .setDividerType(WheelView.DividerType.FILL)
        .setContentTextSize(20)//item文字大小
        .build()
    return pvTime
}

/**
 * TextUtils.equals accepts null, so a null type does not match and returns v; only the exact
 * string "100" returns v2.
 */
fun getDeviceClick(type: String?, v: View.OnClickListener?, v2: View.OnClickListener?) =
    if (TextUtils.equals(type, "100")) v2 else v


/**
 * Keys "1", "2" and "5" to "8" have their own icons; every other key, including "3", "4" and "10",
 * falls back to d_icon_train_10.
 */
fun String.getDeviceTargetIcon() = when (this) {
    "1" -> {
        R.mipmap.d_icon_train_1
    }

    "2" -> {
        R.mipmap.d_icon_train_2
    }

    "5" -> {
        R.mipmap.d_icon_train_5
    }

    "6" -> {
        R.mipmap.d_icon_train_6
    }

    "7" -> {
        R.mipmap.d_icon_train_7
    }

    "8" -> {
        R.mipmap.d_icon_train_8
    }

    else -> R.mipmap.d_icon_train_10
}


/**
 * For trainModel 1 with deviceType "10", trainNum is shown as a plain count, for example trainNum
 * 500 with unit "个" gives "目标500个". Other devices under model 1 go through Utils.getStringM2KM,
 * and every other model goes through DateUtil.secondToHMS.
 */
fun getDeviceTargetText(trainNum: Int, trainModel: Int, deviceType: String, deviceUntil: String): String {
    val trainNumStr = when (trainModel) {
        1 -> {
            if (deviceType == "10") {
                trainNum.toString()
            } else {
                Utils.getStringM2KM(trainNum, 2)
            }
        }

        else -> {
            DateUtil.secondToHMS(trainNum)
        }

    }
    return String.format("目标%s%s", trainNumStr, deviceUntil)
}

//设备详情tag
fun setDeviceDetailTag(
    context: Context,
    bean: List<DeviceListBean.Records.FeatureDescription>?,
    liner: LinearLayout,
) {
    // One LayoutParams object with an 8dp end margin is shared by every tag added in this call.
    val tvTag = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    tvTag.marginEnd = DisplayUtil.dp2px(8f)
    // A null list adds nothing. Existing children of liner are kept, so each call appends after
    // them.
    bean?.forEach {
        val textView = TextView(context).apply {
            setPadding(DisplayUtil.dp2px(6f),DisplayUtil.dp2px(2f),DisplayUtil.dp2px(6f),DisplayUtil.dp2px(2f))
            // fontColor and backgroundColor must be strings that Color.parseColor accepts, or it
            // throws IllegalArgumentException.
            setTextColor(Color.parseColor(it.fontColor))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            text = it.desc
            background = DrawableCreator.Builder()
                .setCornersRadius(DisplayUtil.dp2px(2f))
                .setSolidColor(Color.parseColor(it.backgroundColor))
                .build()
        }
        liner.addView(textView, tvTag)
    }
}

//体脂秤是否为电极类型 2
fun isEightScale(): Boolean {
    // If there is no device record for "41", the safe call yields null, and null == 2 is false.
    return CommonApp.mCommonViewModel.getDevice("41")?.electrodeType == 2
}
