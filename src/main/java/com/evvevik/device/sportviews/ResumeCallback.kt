/*
 * Continue choice: resets autoConnect to 0 so the next connect may restore unsettled data, and
 * marks reporting as continued.
 */
package com.evvevik.device.sportviews

import com.evvevik.devicedatareport.DeviceDataReport

class ResumeCallback(private val activity: DeviceTrainActivity) : (() -> Unit) {
    override fun invoke() {
        activity.autoConnect = 0
        activity.isContinue = true
        DeviceDataReport.setContinue(activity.isContinue)
    }
}
