/*
 * Registers the training-data listener without setting up the device first; it is given to
 * getDeviceDetail as its second callback.
 */
package com.evvevik.device.sportviews

import com.cc.control.BaseDeviceFunction

internal class RegisterDataListenerAction(
    private val deviceFunction: BaseDeviceFunction,
    private val activity: DeviceTrainActivity
) : Function0<Unit> {
    override fun invoke() {
        deviceFunction.registerDataListener(RegisterNotifyDataRef(activity))
    }
}
