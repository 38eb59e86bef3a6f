/*
 * Deferred action that requests the course display config using the device property name and the
 * activity's equipment id.
 */
package com.evvevik.player

import com.cc.control.bean.DevicePropertyBean

class CourseShowConfigAction(
    private val activity: VideoPlayerActivity,
    private val propertyBean: DevicePropertyBean,
) : Function0<Unit> {
    override fun invoke() {
        activity.mViewModel.getCourseShowConfig(
            propertyBean.name, activity.EQUIPMENT_ID
        )
    }
}
