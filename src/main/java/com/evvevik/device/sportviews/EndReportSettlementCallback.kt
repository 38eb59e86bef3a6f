/*
 * On settlement, posts a TrainingFinishEvent for this device type with the flag true, then shows
 * the target train dialog with the returned string.
 */
package com.evvevik.device.sportviews

import com.evvevik.common.bean.SettlementBean
import com.evvevik.common.bean.TrainingFinishEvent

import org.greenrobot.eventbus.EventBus

class EndReportSettlementCallback(private val activity: DeviceTrainActivity) :
    ((String, SettlementBean) -> Unit) {
    override fun invoke(value: String, value2: SettlementBean) {
        EventBus.getDefault().post(TrainingFinishEvent(activity.deviceType, true))
        activity.showTargetTrainDialog(value)
    }
}
