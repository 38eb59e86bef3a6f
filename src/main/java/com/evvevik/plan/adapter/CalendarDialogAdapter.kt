/*
 * Binds one grid cell for each CalendarBean passed to the constructor. Padding cells (month -1)
 * collapse their date block to zero height. Real days show the day number, or a month label on the
 * 1st. Then, according to calendarDataBean.timeReference, a cell can highlight the day that
 * matches currentBean and fill two progress rings: calorie against targetCalorie and sportTime
 * against sportTargetTime. Because holders are recycled, each bind resets text colour, background,
 * enabled state and progress before the chosen case applies its own values.
 */
package com.evvevik.plan.adapter

import android.graphics.Color
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.DateUtil
import com.evvevik.plan.R
import com.evvevik.plan.bean.CalendarBean
import com.evvevik.plan.bean.CalendarDataBean
import com.evvevik.plan.databinding.PDialogCalendarItemBinding

class CalendarDialogAdapter(planCalendarBean: ArrayList<CalendarBean>) :
    BaseQuickAdapter<CalendarBean, BaseDataBindingHolder<PDialogCalendarItemBinding>>(
        R.layout.p_dialog_calendar_item, planCalendarBean) {

    /**
     * Original height of dateLl, captured once so collapsed cells can be restored later; null
     * until the first bind.
     */
    private var dateLlHeight: Int? = null


    override fun convert(
        holder: BaseDataBindingHolder<PDialogCalendarItemBinding>,
        records: CalendarBean
    ) {
        holder.dataBinding?.let { viewBinding ->

            viewBinding.tvDay.setTextColor(Color.parseColor("#363a44"))
            dateLlHeight = dateLlHeight ?: viewBinding.dateLl.layoutParams.height
            if (records.month == -1) {
                viewBinding.dateLl.visibility = View.GONE
                viewBinding.dateLl.layoutParams.height = 0
                viewBinding.tvDay.setTextColor(Color.parseColor("#66363a44"))
            } else {
                // Restores the cached height on a recycled view that was collapsed by an earlier
                // padding cell.
                dateLlHeight?.let { h -> viewBinding.dateLl.layoutParams.height = h }
                viewBinding.dateLl.visibility = View.VISIBLE

                // month is shown plus one, so month 0 on the 1st displays "1月" instead of "01".
                viewBinding.tvDay.text = if (DateUtil.getTimeDay(records.date) == "01") {
                    "${records.month+1}月"
                }else{
                    DateUtil.getTimeDay(records.date)
                }//日期
                // These resets undo the highlight, the disabled state and the ring values left by
                // whatever cell last used this holder.
                viewBinding.tvDay.background = null
                holder.itemView.isEnabled = true
                viewBinding.pro1.setProgress(0f)
                viewBinding.pro2.setProgress(0f)
                records.calendarDataBean?.let {

                    // Brings back the normal ring track colour, which the run block below replaces
                    // with a translucent one for cells without data.
                    viewBinding.pro1.setProBarBackgroundColor(
                        Color.parseColor("#f3f5f9"))
                    viewBinding.pro2.setProBarBackgroundColor(
                        Color.parseColor("#f3f5f9"))

                    viewBinding.pro1.setStartAngle(-90)
                    viewBinding.pro2.setStartAngle(-90)

                    when (it.timeReference) {
                        1 -> {
                            // The day equal to currentBean's date gets white text on
                            // p_shape_week_bg; other days use full colour if isTrainingDay is 1,
                            // otherwise the "#99" alpha variant. The same rule repeats in cases 2
                            // and 3.
                            records.currentBean?.let { itItem ->
                                if (DateUtil.getTime(records.date) == itItem.date) {
                                    viewBinding.tvDay.setTextColor(Color.parseColor("#ffffff"))
                                    viewBinding.tvDay.background =
                                        AppCompatResources.getDrawable(context,
                                            R.drawable.p_shape_week_bg)
                                }else{
                                    viewBinding.tvDay.background = null
                                    if (it.isTrainingDay==1) {
                                        viewBinding.tvDay.setTextColor(Color.parseColor("#363a44"))
                                    }else{
                                        viewBinding.tvDay.setTextColor(Color.parseColor("#99363a44"))

                                    }
                                }
                            }

                            // A zero calorie value shows a fixed progress of 0.5 of 1 (half) on both
                            // rings instead of real ratios.
                            if (it.calorie.toFloat()!=0f){

                                viewBinding.pro1.setStartAngle(-90)
                                viewBinding.pro2.setStartAngle(-90)
                                // With a non-zero calorie, the first ring shows calorie out of
                                // targetCalorie and the second shows sportTime out of
                                // sportTargetTime.
                                viewBinding.pro1.setMaxProgress(
                                    it.targetCalorie.toFloat()
                                )
                                viewBinding.pro1.setProgress(it.calorie.toFloat())
                                viewBinding.pro2.setMaxProgress(
                                    it.sportTargetTime.toFloat()
                                )
                                viewBinding.pro2.setProgress(it.sportTime.toFloat())

                            }else{
                                viewBinding.pro1.setMaxProgress(1f)
                                viewBinding.pro1.setProgress(0.5f)
                                viewBinding.pro2.setMaxProgress(1f)
                                viewBinding.pro2.setProgress(0.5f)

                                viewBinding.pro1.setStartAngle(-90)
                                viewBinding.pro2.setStartAngle(-90)

                            }



                        }

                        2 -> {
                            viewBinding.tvDay.text = "今日"
                            records.currentBean?.let { itItem ->
                                if (DateUtil.getTime(records.date) == itItem.date) {
                                    viewBinding.tvDay.setTextColor(Color.parseColor("#ffffff"))
                                    viewBinding.tvDay.background =
                                        AppCompatResources.getDrawable(context,
                                            R.drawable.p_shape_week_bg)
                                }else{
                                    viewBinding.tvDay.background = null
                                    if (it.isTrainingDay==1) {
                                        viewBinding.tvDay.setTextColor(Color.parseColor("#363a44"))
                                    }else{
                                        viewBinding.tvDay.setTextColor(Color.parseColor("#99363a44"))

                                    }
                                }
                            }
                            viewBinding.pro1.setMaxProgress(
                                it.targetCalorie.toFloat()
                            )
                            viewBinding.pro1.setProgress(it.calorie.toFloat())
                            viewBinding.pro2.setMaxProgress(
                                it.sportTargetTime.toFloat()
                            )
                            viewBinding.pro2.setProgress(it.sportTime.toFloat())
                        }

                        3 -> records.currentBean?.let { itItem ->
                            if (DateUtil.getTime(records.date) == itItem.date) {
                                viewBinding.tvDay.setTextColor(Color.parseColor("#ffffff"))
                                viewBinding.tvDay.background =
                                    AppCompatResources.getDrawable(context,
                                        R.drawable.p_shape_week_bg)
                            }else{
                                viewBinding.tvDay.background = null
                                if (it.isTrainingDay==1) {
                                    viewBinding.tvDay.setTextColor(Color.parseColor("#363a44"))
                                }else{
                                    viewBinding.tvDay.setTextColor(Color.parseColor("#99363a44"))

                                }
                            }
                        }

                        else -> Unit
                    }
                } ?: run {
                    // No calendar data, or a future day without a current bean: disable the item
                    holder.itemView.isEnabled = false
                    viewBinding.tvDay.setTextColor(Color.parseColor("#66363a44"))
                    viewBinding.pro1.setProBarBackgroundColor(
                        Color.parseColor("#66f3f5f9"))
                    viewBinding.pro2.setProBarBackgroundColor(
                        Color.parseColor("#66f3f5f9"))
                }
            }
        }
    }
}
