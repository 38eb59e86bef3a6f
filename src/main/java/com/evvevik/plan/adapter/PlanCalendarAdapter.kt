/*
 * Binds one cell per CalendarDataBean in a horizontal week strip, each cell one seventh of the
 * screen wide. Every cell shows a weekday or today label, the day number in a colour that marks
 * training days, a highlight when isSelected is set, and two progress rings. How the rings are
 * filled is chosen by timeReference. Colours and backgrounds are reset on every bind because
 * holders are recycled.
 */
package com.evvevik.plan.adapter

import android.graphics.Color
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.plan.R
import com.evvevik.plan.bean.CalendarDataBean
import com.evvevik.plan.databinding.PItemCalendarBinding
import java.util.Date

class PlanCalendarAdapter :
    BaseQuickAdapter<CalendarDataBean, BaseDataBindingHolder<PItemCalendarBinding>>(
        R.layout.p_item_calendar) {


    override fun convert(
        holder: BaseDataBindingHolder<PItemCalendarBinding>,
        records: CalendarDataBean
    ) {
        holder.dataBinding?.let { viewBindingData ->
            // 判断是否与当前日期相同
            if (DateUtil.isThisTime(DateUtil.parseServerTime(records.date), Date())) {
                // The label becomes today's text when parseServerTime(date) passes
                // DateUtil.isThisTime against the current Date; any other day gets its weekday
                // name.
                viewBindingData.tvWeek.text = "今日"
            } else {
                viewBindingData.tvWeek.text =
                    DateUtil.getWeekOfDate(DateUtil.parseServerTime(records.date))
            }
            viewBindingData.tvDay.text =
                DateUtil.getTimeDay(DateUtil.parseServerTime(records.date))//日期
            // The cast requires mContainerLl's parent to be a LinearLayout; any other parent type
            // throws ClassCastException here.
            val params = viewBindingData.mContainerLl.layoutParams as LinearLayout.LayoutParams
            // Integer division, so on a 1080-pixel screen each cell is 154 pixels wide and the
            // remaining 2 pixels are unused.
            params.width = (DisplayUtil.getScreenWidth(context) / 7)
            viewBindingData.mContainerLl.layoutParams = params
            if (records.isTrainingDay == 1) {
                viewBindingData.tvDay.setTextColor(Color.parseColor("#4C5362"))
            } else {
                viewBindingData.tvDay.setTextColor(Color.parseColor("#CCCCCC"))
            }
            // Black is reset first so that a recycled cell that was selected before does not keep
            // white text.
            viewBindingData.tvWeek.setTextColor(Color.parseColor("#000000"))
            if (records.isSelected) {
                viewBindingData.tvWeek.setTextColor(Color.parseColor("#ffffff"))
                viewBindingData.tvWeek.background =
                    AppCompatResources.getDrawable(context, R.drawable.p_shape_week_bg)
            } else {
                // Clearing the background is needed for the same reason; otherwise a reused view
                // would still show the selection shape.
                viewBindingData.tvWeek.background = null
            }
            viewBindingData.pro1.setProBarBackgroundColor(
                Color.parseColor("#f3f5f9"))
            viewBindingData.pro2.setProBarBackgroundColor(
                Color.parseColor("#f3f5f9"))

            viewBindingData.pro1.setStartAngle(-90)
            viewBindingData.pro2.setStartAngle(-90)
            when (records.timeReference) {
                1 -> {

                    // 饮食 色带默认值50% 运动 色带也为50%
                    if (records.calorie.toFloat() != 0f) {

                        viewBindingData.pro1.setStartAngle(-90)
                        viewBindingData.pro2.setStartAngle(-90)
                        // A non-zero calorie fills the rings from real values; a zero calorie
                        // falls back to a fixed half ring (0.5 of 1) on both.
                        viewBindingData.pro1.setMaxProgress(
                            records.targetCalorie.toFloat())
                        viewBindingData.pro1.setProgress(records.calorie.toFloat())
                        viewBindingData.pro2.setMaxProgress(
                            records.sportTargetTime.toFloat())
                        viewBindingData.pro2.setProgress(records.sportTime.toFloat())
                    } else {
                        viewBindingData.pro1.setMaxProgress(1f)
                        viewBindingData.pro1.setProgress(0.5f)
                        viewBindingData.pro2.setMaxProgress(1f)
                        viewBindingData.pro2.setProgress(0.5f)

                        viewBindingData.pro1.setStartAngle(-90)
                        viewBindingData.pro2.setStartAngle(-90)

                    }
                }


                // Case 2 always uses real values, even when calorie is 0.
                2 -> {

                    viewBindingData.pro1.setStartAngle(-90)
                    viewBindingData.pro2.setStartAngle(-90)
                    viewBindingData.pro1.setMaxProgress(records.targetCalorie.toFloat())
                    viewBindingData.pro1.setProgress(records.calorie.toFloat())
                    viewBindingData.pro2.setMaxProgress(records.sportTargetTime.toFloat())
                    viewBindingData.pro2.setProgress(records.sportTime.toFloat())
                }

                3 -> {

                    // 没有历史进度的设置
                    if (records.targetCalorie.toFloat() != 0f || records.sportTargetTime.toFloat() != 0f) {
                        viewBindingData.tvDay.setTextColor(Color.parseColor("#66363a44"))

                    }
                    // Both rings are emptied, so a cell in case 3 never shows progress.
                    viewBindingData.pro1.setMaxProgress(0f)
                    viewBindingData.pro1.setProgress(0f)
                    viewBindingData.pro2.setMaxProgress(0f)
                    viewBindingData.pro2.setProgress(0f)

                }
            }
        }

    }

}
