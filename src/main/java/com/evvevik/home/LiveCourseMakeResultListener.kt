/*
 * Applies the outcome of a booking request for one live course. It reports the event, shows a
 * toast and adds or removes a calendar event. It then stores the new booking state on the item and
 * redraws the whole list. The result string is not read.
 */
package com.evvevik.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.common.utils.CalendarReminderUtils
import com.evvevik.common.utils.toast
import com.evvevik.home.bean.LiveCourseBean
import com.evvevik.track.bean.DataTagPushType
import com.evvevik.track.tagClick

/**
 * 直播课预约/取消预约接口结果回调。更新item状态提示并写入/移除系统日历
 */
internal class LiveCourseMakeResultListener(
    private val item: LiveCourseBean,
    private val operation: Int,
    private val homeFragment: HomeNewFragment,
    private val baseAdapter: BaseQuickAdapter<*, *>
) : (String) -> Unit {

    override fun invoke(result: String) {
        // The title is also what deleteCalendarEvent is given, so adding and removing must build
        // it the same way, e.g. "Course - Coach".
        val title = item.name + " - " + item.coachName
        val description =
            title + "·" + item.equipmentName + "·" + item.gradeDesc
        // operation 1 means booked; any other value takes the cancel branch.
        if (operation == 1) {
            "btn_home_recommend_LiveCourses_order".tagClick(
                item.courseId,
                DataTagPushType.COURSE
            )
            "预约成功".toast()
            CalendarReminderUtils.addCalendarEvent(
                homeFragment.mContext,
                title,
                description,
                item.liveTimestamp,
                item.courseTime,
                LiveCalendarToggleCallback
            )
        } else {
            "btn_home_recommend_LiveCourses_cancel_order ".tagClick(
                item.courseId,
                DataTagPushType.COURSE
            )
            "已取消预约".toast()
            CalendarReminderUtils.deleteCalendarEvent(homeFragment.mContext, title)
        }
        // Stores the requested state so the item's button reflects it after notifyDataSetChanged.
        item.isMake = operation
        baseAdapter.notifyDataSetChanged()
    }
}
