/*
 * Connects the device-info lookup to playback. When a DeviceDetailBean arrives, it enters recorded
 * playback for the held course with that device.
 */
package com.evvevik.course.course

import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.bean.DeviceDetailBean

class EnterPlaybackCallback(private val activity: CourseDetailActivity, private val bean: CourseDetailBean) :
    (DeviceDetailBean) -> Unit {
    override fun invoke(it: DeviceDetailBean) {
        activity.enterRecordedPlayback(bean, it)
    }
}
