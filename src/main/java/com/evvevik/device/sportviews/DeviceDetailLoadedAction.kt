/*
 * Runs once device details have loaded: it sets up the activity with the details and device
 * function, then subscribes the activity to live training data from that device.
 */
package com.evvevik.device.sportviews

import com.cc.control.BaseDeviceFunction
import com.evvevik.common.bean.DeviceDetailBean

internal class DeviceDetailLoadedAction(
    private val activity: DeviceTrainActivity,
    private val deviceFunction: BaseDeviceFunction
) : Function1<DeviceDetailBean, Unit> {
    override fun invoke(deviceDetailBean: DeviceDetailBean) {
        activity.initDevice(deviceDetailBean, deviceFunction)
        deviceFunction.registerDataListener(NotifyDataRef(activity))
    }
}
