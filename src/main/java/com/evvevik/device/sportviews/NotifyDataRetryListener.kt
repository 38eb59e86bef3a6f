/*
 * Registered after a failed detail request; relays each DeviceTrainBO to onNotifyData.
 */
package com.evvevik.device.sportviews

import com.cc.control.bean.DeviceTrainBO

class NotifyDataRetryListener(private val activity: DeviceTrainActivity) :
    ((DeviceTrainBO) -> Unit) {
    override fun invoke(data: DeviceTrainBO) {
        activity.onNotifyData(data)
    }
}
