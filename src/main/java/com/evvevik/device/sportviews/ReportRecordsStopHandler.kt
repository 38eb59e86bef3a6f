/*
 * Callback for an integer code: on 500010000 it cancels the activity's report job, switches data
 * notification off and shows a result dialog.
 */
package com.evvevik.device.sportviews

import com.evvevik.devicedatareport.DeviceDataReport

internal class ReportRecordsStopHandler(private val activity: DeviceTrainActivity) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // Any other code is ignored.
        if (500010000 == it) {
            activity.reportJob?.cancel()
            activity.function.setNotifyData(false)
            // Closing the dialog runs ReportRecordsFinish, which finishes the activity.
            activity.reConnectDialog.showResultDialog(
                DeviceDataReport.mSportPrepareId,
                "运动已结束，已自动生成报告",
                ReportRecordsFinish(activity)
            )
        }
    }
}
