/*
 * Failure path of the device-detail request. It still registers a data listener,
 * NotifyDataRetryListener, so training data reaches the activity despite the error.
 */
package com.evvevik.device.sportviews

import com.cc.control.BaseDeviceFunction

class DeviceDetailErrorCallback(
    private val baseFunction: BaseDeviceFunction,
    private val activity: DeviceTrainActivity
) : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        baseFunction.registerDataListener(NotifyDataRetryListener(activity))
    }
}
