/*
 * Forwards device data to onDeviceData. It is attached after a device-detail fetch fails.
 */
package com.evvevik.device

import com.cc.control.bean.DeviceTrainBO

class RetryDeviceDataListener(private val rateActivity: RateActivity): (DeviceTrainBO) -> Unit{
    override fun invoke(it: DeviceTrainBO) {
        rateActivity.onDeviceData(it)
    }
}
