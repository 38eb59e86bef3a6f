/*
 * Waits 1.5 seconds, then enters recorded playback directly when isSupportConnection is 0.
 * Otherwise it fetches device info first and enters through EnterPlaybackCallback.
 */
package com.evvevik.course.course

import com.evvevik.common.bean.CourseDetailBean
import kotlinx.coroutines.delay

suspend fun enterAfterDelay(bean: CourseDetailBean, activity: CourseDetailActivity) {
    delay(1500)
    if (bean.isSupportConnection == 0) {
        activity.enterRecordedPlayback(bean, null)
        return
    }
    activity.notSettlementCheck.getDeviceInfo(
        bean.equipmentId,
        EnterPlaybackCallback(activity, bean)
    )
}
