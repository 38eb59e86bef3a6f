/*
 * Marks the session as resumed after the user picks continue in the reconnect dialog.
 */
package com.evvevik.device.sportviews

import com.evvevik.devicedatareport.DeviceDataReport

internal class ContinueResumeAction(private val activity: DeviceTrainActivity) :
    Function0<Unit> {
    override fun invoke() {
        // An autoConnect of 0 lets DeviceStateChangeAction seed the unsettled session data on the
        // next connect.
        activity.autoConnect = 0
        activity.isContinue = true
        DeviceDataReport.setContinue(activity.isContinue)
    }
}
