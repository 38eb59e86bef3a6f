/*
 * Ends data reporting and passes whether the reconnect succeeded, with callbacks for settlement
 * and for the target-training dialog.
 */
package com.evvevik.device.sportviews

import com.evvevik.devicedatareport.DeviceDataReport

internal class EndReportAction(private val activity: DeviceTrainActivity) :
    Function0<Unit> {
    override fun invoke() {
        DeviceDataReport.endReportData(
            activity.reconnectSuccess,
            EndReportSettlementCallback(activity),
            TargetTrainAction(activity)
        )
    }
}
