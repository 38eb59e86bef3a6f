/*
 * Maps a numeric result code to an outcome: one code stops reporting and shows the auto-report
 * dialog, 400 toasts and closes, and any other code is ignored.
 */
package com.evvevik.device.sportviews

import com.evvevik.devicedatareport.DeviceDataReport
import com.v.base.utils.vbToast
import com.v.log.util.logE

internal class ReportRecordsResultListener(private val activity: DeviceTrainActivity) :
    (Int) -> Unit {

    override fun invoke(it: Int) {
        if (500010000 == it) {
            // Stops further reporting before the dialog appears; a null job is skipped.
            activity.reportJob?.cancel()
            activity.function.setNotifyData(false)
            activity.reConnectDialog.showResultDialog(
                DeviceDataReport.mSportPrepareId,
                "运动已结束，已自动生成报告",
                ReportFinishCallback(activity)
            )
        } else if (400 == it) {
            "系统异常，请重试！".vbToast()
            "/sport/training-record/detail-upload 训练ID为空:$it".logE()
            activity.finish()
        }
    }
}
