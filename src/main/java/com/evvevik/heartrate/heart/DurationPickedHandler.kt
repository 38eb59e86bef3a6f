/*
 * Passes a picked duration in minutes to the view model. Plan courses update the plan duration,
 * and all other courses update the adjust config with the course id and grade.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.bean.HeartCourseDetailUiBean

class DurationPickedHandler(
    private val bean: HeartCourseDetailUiBean,
    private val activity: HeartCourseDetailsActivity,
) : (Int) -> Unit {

    override fun invoke(minutes: Int) {
        if (bean.isPlanCourse()) {
            activity.mViewModel.updatePlanDuration(minutes)
        } else {
            activity.mViewModel.updateAdjustConfig(
                activity.courseId,
                minutes,
                bean.grade.toString()
            )
        }
    }
}
