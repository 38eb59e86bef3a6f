/*
 * Binds one course row of a plan day: a day tag whose text, background and icon depend on whether
 * the selected plan date lies after the adapter's creation time and on the course status, plus
 * either a rest-day panel or the course title, summary and cover. The selected date is read from
 * SPUtils under sp_plan_selected_date on every bind, so rows reflect whatever date the outer
 * screen last stored. Every branch resets the tag background and compound drawables because
 * holders are recycled.
 */
package com.evvevik.plan.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.SPUtils
import com.evvevik.plan.R
import com.evvevik.plan.databinding.PItemPlanMainCourseBinding
import com.v.base.utils.vbLoad
import com.v.base.utils.vbLoadRounded
import java.util.Date

class TrainCoursePlanItemAdapter(data: ArrayList<CourseDetailBean>) :
    BaseQuickAdapter<CourseDetailBean, BaseDataBindingHolder<PItemPlanMainCourseBinding>>(R.layout.p_item_plan_main_course,data) {

     /**
      * Captured once when the adapter is built, not per bind, so rows bound later still compare
      * against this same instant.
      */
     private val todayDate = Date()

    override fun convert(
        holder: BaseDataBindingHolder<PItemPlanMainCourseBinding>,
        mainMeritBean: CourseDetailBean
    ) {
        val dataBinding = holder.dataBinding
        dataBinding?.let { binding ->
            val date = SPUtils.getValue("sp_plan_selected_date", "")

            // An empty stored date falls back to DateUtil.getTime(); a date after todayDate locks
            // every row regardless of its course status.
            if (DateUtil.parseServerTime(if (TextUtils.isEmpty(date)) DateUtil.getTime() else date).time
                    .compareTo(todayDate.time) > 0
            ) {
                binding.tvDayTag.setBackgroundResource(R.drawable.p_shape_plan_day_tag)
                val drawable1 = AppCompatResources.getDrawable(context, R.mipmap.p_icon_lock)
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // first or the icon has no size.
                drawable1?.setBounds(0, 0, 30, 28)
                binding.tvDayTag.setCompoundDrawables(drawable1, null, null, null)
                binding.tvDayTag.text = "当日解锁"
            } else {
                binding.tvDayTag.setBackgroundResource(R.drawable.p_shape_plan_day_tag)
                // Clears any icon left by a previous binding of this recycled holder.
                binding.tvDayTag.setCompoundDrawables(null, null, null, null)
                when(mainMeritBean.courseStatus){
                    20->{
                        binding.tvDayTag.text = "未训练"
                    }
                    30->{
                        binding.tvDayTag.text = String.format("%s开播",
                            DateUtil.parseDateYmdHm2Hm(mainMeritBean.liveTime))
                    }
                    40->{
                        // Status 40 is the only case that swaps the tag background; type 3 selects
                        // the alternative label.
                        binding.tvDayTag.setBackgroundResource(R.drawable.p_shape_plan_day_tag_living)
                        binding.tvDayTag.text =if (mainMeritBean.type == 3) "比赛中" else "直播中"
                        val drawable1 = AppCompatResources.getDrawable(context, R.mipmap.p_icon_item_play)
                        drawable1?.setBounds(0, 0, 20, 20)
                        binding.tvDayTag.setCompoundDrawables(drawable1, null, null, null)
                    }
                    10->{
                        val drawable1 = AppCompatResources.getDrawable(context, R.mipmap.p_icon_trained)
                        drawable1?.setBounds(0, 0, 42, 42)
                        binding.tvDayTag.text = "已训练"
                        binding.tvDayTag.setCompoundDrawables(drawable1, null, null, null)
                    }
                    else->{
                        binding.tvDayTag.text = "未训练"
                    }
                }
            }


            // An item without an id is shown as a rest day
            if (TextUtils.isEmpty(mainMeritBean.id)) {
                binding.rlRest.visibility = View.VISIBLE
            } else {
                binding.rlRest.visibility = View.GONE
                binding.titleTv.text = mainMeritBean.name
                binding.tvContent.text = (mainMeritBean.gradeDesc + " | " + mainMeritBean.courseTime
                        + " | " + mainMeritBean.kcal.toInt() + "大卡")
                val cover = mainMeritBean.cover
                // Only the first row gets the corner mask drawable and a rounded cover load; other
                // rows use a plain load and a flat tint. Both branches set the mask and the image
                // so recycled holders carry nothing over.
                if (holder.layoutPosition == 0) {
                    binding.mIvMask.setBackground(
                            AppCompatResources.getDrawable(
                                context,
                                R.drawable.p_shape_mask_corner
                            )
                    )
                    binding.historyItemIv.vbLoadRounded(cover,8,8,0,0)
                } else {
                    binding.historyItemIv.vbLoad(cover)
                    binding.mIvMask.setBackgroundColor(Color.parseColor("#4D050720"))
                }
            }
        }
    }
}
