/*
 * Handles the start-report result code. On 500010000 it shows a result dialog whose callback
 * finishes the activity. On 400 it toasts, logs and finishes the activity. Any other code does
 * nothing.
 */
package com.evvevik.player

import com.evvevik.devicedatareport.DeviceDataReport
import com.v.base.utils.vbToast
import com.v.log.util.logE

class StartReportResultHandler(val fragment: VideoPlayerTopAndAddReportFragment) : (Int) -> Unit {
  override fun invoke(p1: Int) {
    if (500010000 == p1) {
      fragment.notDealNotSettlement.showResultDialog(
        DeviceDataReport.mSportPrepareId,
        "运动已结束，已自动生成报告",
        StartReportFinishCallback(fragment)
      )
    } else if (400 == p1) {
      vbToast("系统异常，请重试！")
      logE("/sport/training-record/detail-upload 训练ID为空:$p1")
      (fragment.activity as VideoPlayerActivity).finish()
    }
  }
}
