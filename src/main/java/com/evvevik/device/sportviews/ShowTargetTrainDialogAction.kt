/*
 * Decides what happens after a targeted training session. With a non-empty prior sport id, it
 * opens the training details web page and closes. Otherwise it reacts to the novice flag and then
 * the error code. Several of these branches can run in one call, because finish() only marks the
 * activity as finishing.
 */
package com.evvevik.device.sportviews

import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.toast
import com.evvevik.devicedatareport.DeviceDataReport

internal class ShowTargetTrainDialogAction(
    private val preSportId: String,
    private val activity: DeviceTrainActivity,
    private val errorCode: Int
) : () -> Unit {

    override fun invoke() {
        if (preSportId.isNotEmpty()) {
            val webBean = WebBean(preSportId, AppConstant.URL_SHARE_TRAINING_DETAILS, activity.deviceType, true)
            webBean.isNew = true
            // Throws if the launching intent has no extras; a missing key gives false.
            webBean.isNewCourse = activity.intent.extras!!.getBoolean("isNoviceExperience", false)
            RouterConstant.AWebViewActivity().go(activity, webBean)
            activity.finish()
        } else {
            // These checks are separate ifs, not else-if. finish() does not return, so a novice
            // session with a matching error code still gets the toast; the dialog needs a live screen.
            if (activity.isNoviceExperience) {
                activity.noviceExperience()
                activity.finish()
            }
            if (500010001 == errorCode) {
                "生成训练报告失败，运动数据过小".toast()
                activity.finish()
            }
            // Checking isFinishing stops the dialog from opening once an earlier branch has
            // already called finish(), for example in a novice session.
            if (500010000 == errorCode && !activity.isFinishing) {
                activity.reConnectDialog.showResultDialog(
                    DeviceDataReport.mSportPrepareId,
                    "运动已结束，已自动生成报告",
                    TargetTrainFinishCallback(
                        activity
                    )
                )
            }
        }
    }
}
