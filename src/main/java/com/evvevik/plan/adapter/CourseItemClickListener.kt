package com.evvevik.plan.adapter

import com.evvevik.plan.bean.TodayPlanNewBean

/**
 * Distinguishes clicks on a whole day's plan from clicks on a single AI task.
 */
interface CourseItemClickListener {
    /** One handler for every kind of click, for listeners that do not tell them apart. */
    fun onItemClick(bean: Any?) {}

    fun onItemCourseClick(item: TodayPlanNewBean) = onItemClick(item)

    fun onItemAiClick(item: TodayPlanNewBean.AiTrainingDay.Task) = onItemClick(item)

    fun onAiJustClick(item: TodayPlanNewBean.AiTrainingDay.Task) = onItemClick(item)
}
