/*
 * Handles the device connecting or disconnecting during training. On connect it shows the model
 * name, closes the reconnect dialog, may seed continued-session data, and requests device details;
 * both callbacks of that request register the training-data listener. On disconnect it shows a
 * disconnect dialog, tries one silent reconnect, or offers the continue dialog, and it always
 * stops the report job. The new state is saved in activity.reconnect, which picks the branch for
 * the next disconnect.
 */
package com.evvevik.device.sportviews

import com.cc.control.BaseDeviceFunction
import com.evvevik.devicedatareport.DeviceDataReport
import com.v.log.util.logSave

internal class DeviceStateChangeAction(
    private val activity: DeviceTrainActivity,
    private val deviceFunction: BaseDeviceFunction
) : Function2<String, Boolean, Unit> {
    override fun invoke(deviceName: String, connected: Boolean) {
        // The heart-rate view is checked again on every state change, whether the device connected
        // or dropped.
        activity.mDataBinding.heartRateView.checkInActivities(
            activity.deviceType,
            deviceFunction
        )
        if (connected) {
            activity.mDataBinding.tvEquipName.text = "设备型号：$deviceName"
            activity.reConnectDialog.closeDialog()
            // Seeding only happens for a resume the user chose (autoConnect 0, as set by
            // ContinueResumeAction) with unsettled data, and only when both its increment and its
            // track data are non-null.
            if (activity.autoConnect == 0 && activity.reConnectDialog.mUnsettledBean != null) {
                activity.reConnectDialog.mUnsettledBean?.let {
                    it.trainingIncrementData?.let { _ ->
                        it.trainingTrackData?.let { trackData ->
                            DeviceDataReport.setContinueInitData(it, trackData)
                        }
                    }
                }
            }
            activity.mViewModel.getDeviceDetail(
                deviceName,
                activity.deviceType,
                DeviceDetailLoadedAction(activity, deviceFunction),
                RegisterDataListenerAction(deviceFunction, activity)
            )
            activity.deviceName = deviceName
        } else {
            logSave("设备断开：：："+connected)
                // Devices of type 9 skip all reconnect handling and only show the disconnect
                // dialog.
                if (activity.detailBean.type==Integer.parseInt("9")){
                    activity.trainDisConnectDialog.show()
                }else {
                    // reconnect still holds the previous state. For example, a first drop after a
                    // connect sees true and reconnects silently; a second drop with no connect in
                    // between sees false and shows the dialog.
                    if (activity.reconnect) {
                        logSave("设备自动重连")
                        deviceFunction.connect(true, ConnectListenerRef(activity))
                        activity.isContinue = true
                        DeviceDataReport.setContinue(activity.isContinue)
                        activity.autoConnect = 1
                    } else {
                        logSave("设备显示继续运动弹框")
                        activity.reConnectDialog.showContinueDialog(
                            activity.deviceType,
                            activity.deviceName,
                            activity.detailBean.typeImages,
                            activity.detailBean.communicationProtocol,
                            DeviceDataReport.mSportPrepareId,
                            EndReportAction(activity),
                            ContinueResumeAction(activity),
                            FinishActivityAction(activity)
                        )
                    }
                }
            // The report job is cancelled and cleared on every disconnect, whichever branch ran
            // above.
            activity.reportJob?.cancel()
            activity.reportJob = null

        }
        activity.reconnect = connected
    }
}
