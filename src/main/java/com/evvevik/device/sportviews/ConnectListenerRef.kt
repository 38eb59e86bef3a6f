/*
 * Passes each connection status code and reconnect flag from the device layer on to the activity's
 * connectListener.
 */
package com.evvevik.device.sportviews

internal class ConnectListenerRef(private val activity: DeviceTrainActivity) :
    Function2<Int, Boolean, Unit> {
    override fun invoke(status: Int, isReconnect: Boolean) {
        activity.connectListener(status, isReconnect)
    }
}
