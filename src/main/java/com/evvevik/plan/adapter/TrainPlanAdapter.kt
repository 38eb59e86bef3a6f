/*
 * Binds one plan card: title, training-day progress, and a nested list of that day's courses built
 * with TrainCoursePlanItemAdapter. Course taps open the course detail only when the selected date
 * from SPUtils is not after the current time and the course has an id; otherwise a toast is shown
 * for real courses. The tvManagePlan child is registered for child clicks in init, and its
 * visibility depends on the plan type.
 */
package com.evvevik.plan.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.bean.CoursePlanMainBean
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.utils.toast
import com.evvevik.plan.R
import com.evvevik.plan.databinding.PItemPlanMainBinding
import com.v.base.utils.vbConfig
import com.v.base.utils.vbLinear
import java.util.Date

class TrainPlanAdapter(private var className: String) :
    BaseQuickAdapter<CoursePlanMainBean, BaseDataBindingHolder<PItemPlanMainBinding>>(R.layout.p_item_plan_main) {

    /**
     * Overwritten on each bind and read by the click lambdas at tap time, so a tap uses the date
     * from the latest bind.
     */
    private var date: String? = null

    init {
        addChildClickViewIds(R.id.tvManagePlan)
    }

    override fun convert(
        holder: BaseDataBindingHolder<PItemPlanMainBinding>,
        records: CoursePlanMainBean
    ) {
        val dataBinding = holder.dataBinding
        dataBinding?.let { binding ->
            binding.tvPlanTitle.text = records.title
            binding.tvPlanCurrentDay.text = records.trainingDay.toString()
            binding.tvManagePlan.text = if (records.type == 2) "活动进度" else "训练进度"
            binding.tvPlanAllDay.text = "/" + records.countDay + "天"
            binding.progressBar.max = 100
            // Float division gives a percentage; for example, 3 of 10 days is 30. A zero countDay
            // yields NaN or infinity, which toInt turns into 0 or Int.MAX_VALUE, the latter
            // clamped by the bar to 100.
            binding.progressBar.progress =
                (records.trainingDay.toFloat() / records.countDay * 100).toInt()
            val courseInfoList = records.courseInfoList
            // An empty plan day shows a single rest-day item
            if (courseInfoList.isEmpty()) {
                // Mutates the bean's own list, so later binds find it non-empty and do not add
                // another item.
                courseInfoList.add(CourseDetailBean())
            }
            
            date = SPUtils.getValue("sp_plan_selected_date", "")
            if (TextUtils.isEmpty(date)) {
                date = DateUtil.getTime()
            }
            val today = Date()

            binding.rvItemCourse.setNestedScrollingEnabled(false)
            // A fresh inner adapter is created on every bind over the same courseInfoList.
            val adapter = binding.rvItemCourse.vbLinear(TrainCoursePlanItemAdapter(courseInfoList))
            adapter.vbConfig(
                onItemClick = { _, v, p ->
                    if (DateUtil.parseServerTime(date).time <= today.time && !TextUtils.isEmpty(
                            courseInfoList[p].id
                        )
                    ) {
                        SPUtils.putValue("sp_from_plan", records.associatedId)

                        val map = HashMap<String, Any>()
                        map.put("plan_id", courseInfoList[p].id)
                        RouterConstant.RouterCourseDetailActivity()
                            .go(adapter.context, courseInfoList[p].id)
                    } else {
                        if (!TextUtils.isEmpty(courseInfoList[p].id)) {
                            toast("课程需在训练当日解锁")
                        }
                    }
                }
            )
            if (records.type == 2) {
                // Plans of type 2 hide the child when isShowProgress is 0; other plans hide it
                // unless DateUtil.isThisTime matches the selected date with today.
                holder.setGone(R.id.tvManagePlan, records.isShowProgress == 0)
            } else {
                holder.setGone(
                    R.id.tvManagePlan,
                    !DateUtil.isThisTime(DateUtil.parseServerTime(date), today)
                )
            }
        }
    }
}
