/*
 * Runs when fetching device details fails. It shows an error toast, and when register is true it
 * first attaches a retry data listener.
 */
package com.evvevik.device

import com.evvevik.common.utils.toast

class DeviceDetailErrorHandler(private val register: Boolean, private val rateActivity: RateActivity) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (register) {
            rateActivity.runningFunction.registerDataListener(RetryDeviceDataListener(rateActivity))
        }
        "设备信息获取失败，请退出重试!".toast()
    }
}
