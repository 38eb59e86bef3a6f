/*
 * Routes a course to its screen. Type 2 first requires the stored disclaimer agreement, types 3
 * and 4 open LiveScuffleActivity, and all other cases open RouterPlayerNew when videoMediaType is
 * 1 and LivePortActivity otherwise. A null bean does nothing.
 */
package com.evvevik.course.course

import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.utils.SPUtils

class GoLiveAction(private val bean: CourseDetailBean?, private val activity: CourseDetailActivity) : () -> Unit {
    override fun invoke() {
        // lastBoolean is true when sp_judge_agree_claimer is missing or false. A type 2 course
        // with the flag set therefore skips the disclaimer and falls through to the final branch.
        val lastBoolean = !(SPUtils.getBooleanValue("sp_judge_agree_claimer", false))
        bean?.let {
            if (lastBoolean && it.type == 2) {
                RouterConstant.RouterDisclaimerActivity().go(activity)
            } else if (bean.type == 3 || bean.type == 4) {
                RouterConstant.LiveScuffleActivity().go(activity, it, "")
            } else {
                if (it.videoMediaType == 1) {
                    RouterConstant.RouterPlayerNew().go(
                        activity,
                        it.playerStatus,
                        bean.id,
                        cover = it.cover,
                        isHeartRateControl = RecordedCourseHeartRateDetailSupport.isHeartRateControlCourse(it)
                    )
                } else {
                    RouterConstant.LivePortActivity().go(activity, it, "")
                }
            }
        }
    }

}
