/*
 * Relays each DeviceTrainBO from the device function to the activity's onNotifyData.
 */
package com.evvevik.device.sportviews

import com.cc.control.bean.DeviceTrainBO

class NotifyDataListener(private val activity: DeviceTrainActivity) :
    ((DeviceTrainBO) -> Unit) {
    override fun invoke(data: DeviceTrainBO) {
        activity.onNotifyData(data)
    }
}
