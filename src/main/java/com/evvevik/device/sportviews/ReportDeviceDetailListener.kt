/*
 * Forwards a reported device detail bean to the activity's device setup, together with the
 * activity's current function.
 */
package com.evvevik.device.sportviews

import com.evvevik.common.bean.DeviceDetailBean

internal class ReportDeviceDetailListener(private val activity: DeviceTrainActivity) :
    (DeviceDetailBean) -> Unit {

    override fun invoke(bean: DeviceDetailBean) {
        activity.initDevice(bean, activity.function)
    }
}
