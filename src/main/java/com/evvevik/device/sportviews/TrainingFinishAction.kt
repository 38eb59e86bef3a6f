/*
 * Posts a finished TrainingFinishEvent for the activity's device type on the default EventBus,
 * then opens the target-training dialog with the last report id.
 */
package com.evvevik.device.sportviews

import com.evvevik.common.bean.TrainingFinishEvent
import org.greenrobot.eventbus.EventBus

internal class TrainingFinishAction(private val activity: DeviceTrainActivity) :
    Function1<String, Unit> {
    override fun invoke(reportSportLastId: String) {
        EventBus.getDefault().post(TrainingFinishEvent(activity.deviceType, true))
        activity.showTargetTrainDialog(reportSportLastId)
    }
}
