/*
 * Runs after the booking request returns, and the string argument is unused. With operation 1, it
 * shows a success toast and adds a calendar event whose title is "name - coachName", running from
 * liveTimestamp to courseTime. Any other value shows a cancel toast and deletes by that same
 * title. Changing the title format would therefore stop old events from being deleted. Both paths
 * then reload user data for the current device.
 */
package com.evvevik.home

import com.evvevik.common.bean.CourseRecommendForUBean
import com.evvevik.common.utils.CalendarReminderUtils
import com.evvevik.common.utils.toast

/**
 * 预约/取消
 */
class ItemVideoPlayCalendarCallback(
    private val bean: CourseRecommendForUBean,
    private val operation: Int,
    private val dispose: HomeFragmentDataDispose
) : (String) -> Unit {
    override fun invoke(it: String) {
        val title = "${bean.name} - ${bean.coachName}"
        val description =
            "$title·${bean.equipmentName}·${bean.gradeDesc}"
        if (operation == 1) {
            toast("预约成功")
            //添加系统日历事件
            CalendarReminderUtils.addCalendarEvent(
                context = dispose.mContext,
                title = title,
                description = description,
                start = bean.liveTimestamp,
                end = bean.courseTime,
                callback = ItemVideoPlayEmptyCallback
            )
        } else {
            toast("已取消预约")
            //删除系统日历事件
            CalendarReminderUtils.deleteCalendarEvent(dispose.mContext, title)
        }
        dispose.mViewModel.getUserData(dispose.currentDeviceBean.productId)
    }

}
