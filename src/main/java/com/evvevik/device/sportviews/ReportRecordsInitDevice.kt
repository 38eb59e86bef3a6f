/*
 * Callback that passes a device detail bean, with the activity's function, to initDevice.
 */
package com.evvevik.device.sportviews

import com.evvevik.common.bean.DeviceDetailBean

internal class ReportRecordsInitDevice(private val activity: DeviceTrainActivity) : (DeviceDetailBean) -> Unit {
    override fun invoke(bean: DeviceDetailBean) {
        activity.initDevice(bean, activity.function)
    }
}
