/*
 * Forwards the connection status code and success flag unchanged to the activity's
 * connectListener.
 */
package com.evvevik.device.sportviews

class ConnectStateCallback(private val activity: DeviceTrainActivity) : ((Int, Boolean) -> Unit) {
    override fun invoke(status: Int, success: Boolean) {
        activity.connectListener(status, success)
    }
}
