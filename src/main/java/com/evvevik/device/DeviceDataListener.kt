/*
 * Forwards each DeviceTrainBO received from the device, unchanged, to RateActivity.onDeviceData.
 */
package com.evvevik.device

import com.cc.control.bean.DeviceTrainBO

class DeviceDataListener(private val rateActivity: RateActivity): (DeviceTrainBO) -> Unit {
    override fun invoke(it: DeviceTrainBO) {
        rateActivity.onDeviceData(it)
    }
}
