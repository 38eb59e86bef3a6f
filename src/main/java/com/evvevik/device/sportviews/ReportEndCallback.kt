/*
 * Ends data reporting with the activity's reconnectSuccess flag. EndReportSettlementCallback
 * receives the settlement, and ShowTargetRetryCallback receives an Int.
 */
package com.evvevik.device.sportviews

import com.evvevik.devicedatareport.DeviceDataReport

class ReportEndCallback(private val activity: DeviceTrainActivity) : (() -> Unit) {
    override fun invoke() {
        DeviceDataReport.endReportData(
            activity.reconnectSuccess,
            EndReportSettlementCallback(activity),
            ShowTargetRetryCallback(activity)
        )
    }
}
