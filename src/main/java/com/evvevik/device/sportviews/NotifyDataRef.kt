/*
 * Passes each training-data packet from the device to the activity's onNotifyData; it is
 * registered once the device details load.
 */
package com.evvevik.device.sportviews

import com.cc.control.bean.DeviceTrainBO

internal class NotifyDataRef(private val activity: DeviceTrainActivity) :
    Function1<DeviceTrainBO, Unit> {
    override fun invoke(trainBean: DeviceTrainBO) {
        activity.onNotifyData(trainBean)
    }
}
