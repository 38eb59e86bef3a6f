/*
 * Reacts to a connected device's details by making sure a sport prepare id exists before the
 * course display config is fetched. If DeviceDataReport already holds a prepare id, the config is
 * requested at once. Otherwise a PrepareReportParam is built from the course and the device detail
 * and stored on DeviceDataReport. prepareReportId is then called with two actions: one fetches the
 * config and one closes the activity.
 */
package com.evvevik.player

import com.cc.control.bean.DevicePropertyBean
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.sport.SportTrainingModes
import com.evvevik.devicedatareport.DeviceDataReport
import com.evvevik.devicedatareport.bean.PrepareReportParam
import com.evvevik.player.utils.TrainTypeEnum
import com.v.log.util.logSave

class DeviceConnectedHandler(
    private val activity: VideoPlayerActivity,
    private val propertyBean: DevicePropertyBean,
) : Function1<DeviceDetailBean, Unit> {

    override fun invoke(detail: DeviceDetailBean) {
        if (DeviceDataReport.mSportPrepareId.length > 0) {
            activity.mViewModel.getCourseShowConfig(
                propertyBean.name,
                activity.EQUIPMENT_ID
            )
        } else {
            logSave("此处查看课程的预生成的id--${DeviceDataReport.mSportPrepareId}   ${DeviceDataReport.mSportPrepareId.length > 0}")
            PrepareReportParam().apply {
                // Video courses are reported with training type 6, and every other player type
                // with 1.
                trainingType = if (activity.playerEnum == TrainTypeEnum.VIDEO) 6 else 1
                courseId = activity.courseId
                productId = propertyBean.type
                productModelId = detail.id
                equipmentInfoId = detail.equipmentInfoId
                // The mode depends on whether the player is live and whether this recorded
                // playback is heart-rate controlled.
                trainingMode = SportTrainingModes.coursePlaybackMode(
                    activity.playerEnum == TrainTypeEnum.LIVE,
                    activity.isHeartRateControlRecordedPlayback(),
                )
            }.apply {
                DeviceDataReport.mPrepareReportParam = this
                logSave("浏览课程生成预生成id：：$this  ")
            }
            DeviceDataReport.prepareReportId(
                CourseShowConfigAction(
                    activity = activity,
                    propertyBean = propertyBean
                ),
                FinishActivityAction(
                    activity = activity
                ),
            )
        }
    }
}
