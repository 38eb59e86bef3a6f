/*
 * Passes each DeviceTrainBO to the activity's onNotifyData, just as NotifyDataRef does;
 * RegisterDataListenerAction registers it.
 */
package com.evvevik.device.sportviews

import com.cc.control.bean.DeviceTrainBO

internal class RegisterNotifyDataRef(
    private val activity: DeviceTrainActivity
) : Function1<DeviceTrainBO, Unit> {
    override fun invoke(trainBean: DeviceTrainBO) {
        activity.onNotifyData(trainBean)
    }
}
