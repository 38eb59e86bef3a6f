/*
 * Chooses the playback screen for a course bean: types 3 and 4 open LiveScuffleActivity,
 * videoMediaType 1 opens the new player with status, cover and heart-rate flag, and any other
 * media type opens LivePortActivity.
 */
package com.evvevik.course.course

import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.CourseDetailBean

class VideoPlayRoute(
    private val bean: CourseDetailBean,
    private val activity: CourseDetailActivity
) : () -> Unit {
    override fun invoke() {
        if (bean.type == 3 || bean.type == 4) {
            RouterConstant.LiveScuffleActivity().go(activity, bean, "")
            return
        }
        if (bean.videoMediaType == 1) {
            RouterConstant.RouterPlayerNew().go(
                context = activity,
                status = bean.playerStatus,
                courseId = bean.id,
                cover = bean.cover,
                isHeartRateControl = RecordedCourseHeartRateDetailSupport.isHeartRateControlCourse(bean)
            )
        } else {
            RouterConstant.LivePortActivity().go(activity, bean, "")
        }
    }
}
