package com.evvevik.plan.adapter

import com.evvevik.plan.bean.TodayPlanNewBean

/**
 * Distinguishes clicks on a whole day's plan from clicks on a single AI task.
 */
interface CourseItemClickListener {
    fun onItemCourseClick(item: TodayPlanNewBean)

    fun onItemAiClick(item: TodayPlanNewBean.AiTrainingDay.Task)

    fun onAiJustClick(item: TodayPlanNewBean.AiTrainingDay.Task)
}
