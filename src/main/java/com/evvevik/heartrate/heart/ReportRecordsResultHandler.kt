/*
 * Acts on an upload result code for a HeartDeviceFragment. 500010000 stops reporting and finishes
 * with the completion voice. 400 shows an error toast, logs and closes the page. Any other code is
 * ignored.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.router.AIHeartRouter
import com.v.log.util.logE

/** 处理训练记录上报的结果码。 */
internal class ReportRecordsResultHandler(
    private val fragment: HeartDeviceFragment
) : (Int) -> Unit {
    override fun invoke(result: Int) {
        if (500010000 == result) {
            // Reporting is stopped before the completion voice plays.
            fragment.reportJob?.cancel()
            fragment.sportDeviceSession.closeDataReporting()
            fragment.playCompletionVoiceThenFinish()
        } else if (400 == result) {
            HeartRateHostAccess.uiHost().showToast("系统异常，请重试！")
            logE("/sport/training-record/detail-upload 训练ID为空:$result")
            // requireActivity throws IllegalStateException if the fragment is not attached.
            val activity = fragment.requireActivity()
            AIHeartRouter.close(activity)
        }
    }
}
