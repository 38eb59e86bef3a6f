/*
 * Reacts to the result code of finishing a sport session. For a new course it first signals the
 * socket sport end. It then does one of four things: posts an end bean for the current prepare id,
 * toasts and closes, shows a result dialog with a finishing callback, or closes the activity for
 * any other code.
 */
package com.evvevik.player

import com.evvevik.common.bean.DeviceTrainEndNewBean
import com.evvevik.common.utils.toast
import com.evvevik.devicedatareport.DeviceDataReport

class FinishSportResultHandler(private val fragment: VideoPlayerTopAndAddReportFragment) : (Int) -> Unit {
  override fun invoke(p1: Int) {
    val activity = fragment.mContext as? VideoPlayerActivity
    if (activity?.isNewCourse == true) {
      activity.onSocketSportEnd("")
    }
    when (p1) {
      50003003 -> {
        fragment.mViewModel.deviceTrainEndBean.postValue(DeviceTrainEndNewBean(DeviceDataReport.mSportPrepareId))
      }

      500010001 -> {
        toast("生成训练报告失败，运动数据过小")
        activity?.finish()
      }

      500010000 -> {

        fragment.notDealNotSettlement.showResultDialog(
          DeviceDataReport.mSportPrepareId,
          "运动已结束，已自动生成报告",
          FinishSportActivityCallback(activity)
        )
      }

      else -> {
        activity?.finish()
      }
    }
  }
}
