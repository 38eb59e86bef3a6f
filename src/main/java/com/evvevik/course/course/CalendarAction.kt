/*
 * Handles the result of a reservation toggle on the course detail page. It restyles the start
 * button, adds or deletes a calendar reminder, and then refetches the course detail.
 */
package com.evvevik.course.course

import android.graphics.Color
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.utils.CalendarReminderUtils
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.toast
import com.evvevik.course.databinding.CActivityCourseDetailBinding
import com.noober.background.drawable.DrawableCreator

class CalendarAction(
    private val operation: Int, private val activity: CourseDetailActivity, private val title: String,
    private val msg: String, private val courseDetailBean: CourseDetailBean
) : (String) -> Unit {
    override fun invoke(it: String) {
        // An operation of 1 takes the reserve branch, and any other value takes the cancel branch;
        // the String argument is never read.
        if (operation == 1) {
            activity.mDataBinding.tvStart.text = "已预约"
            val background = DrawableCreator.Builder()
                .setCornersRadius(DisplayUtil.dp2px(25f))
                .setSolidColor(Color.parseColor("#D4D6D8"))
                .build()
            activity.mDataBinding.tvStart.background = background
            // The event start comes from liveTime converted by dateToTimestamp, with courseTime
            // passed alongside it. MakeFlutterCallback receives the utility's Boolean result.
            CalendarReminderUtils.addCalendarEvent(
                activity.mContext,
                title,
                msg,
                CalendarReminderUtils.dateToTimestamp(courseDetailBean.liveTime), courseDetailBean.courseTime,
                MakeFlutterCallback(activity,courseDetailBean)
            )
        } else {
            "已取消预约".toast()
            activity.mDataBinding.tvStart.text = "立即预约"
            val background = DrawableCreator.Builder()
                .setCornersRadius(DisplayUtil.dp2px(25f))
                .setSolidColor(Color.parseColor("#16D2E3"))
                .build()
            activity.mDataBinding.tvStart.background = background
            // Deletion is keyed only by title, so it must equal the title used when the event was
            // added.
            CalendarReminderUtils.deleteCalendarEvent(activity.mContext, title)
        }
        // This runs after both branches with argument 1, so the page reloads whichever way the
        // reservation went.
        activity.mViewModel.getCourseDetail(activity.courseId, 1)
    }

}
