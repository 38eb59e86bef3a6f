/*
 * Invoked with the Boolean result of adding a calendar event, which it ignores. It calls
 * FlutterUtils.startAppointmentSuccess with the course details URL, the course id, and the current
 * member info serialised to JSON with a new Gson instance.
 */
package com.evvevik.course.course

import com.google.gson.Gson
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.utils.FlutterUtils

class MakeFlutterCallback(
    private val activity: CourseDetailActivity,
    private val courseDetailBean: CourseDetailBean
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        FlutterUtils.startAppointmentSuccess(
            activity.mContext,
            AppConstant.URL_COURSE_DETAILS,
            courseDetailBean.id,
            Gson().toJson(CommonApp.instance.userInfoBean.memberInfoDataDTO)
        )
    }
}
