/*
 * Reacts to a device connection result, given a name and a connected flag. On connect it shows the
 * model, closes the reconnect dialog, may restore unsettled training data, and requests device
 * details. On disconnect it picks one of three outcomes: the disconnect dialog, an automatic
 * reconnect, or a continue dialog. In every disconnect case it also stops the report job.
 */
package com.evvevik.device.sportviews

import com.cc.control.BaseDeviceFunction
import com.cc.control.BluetoothManager
import com.evvevik.common.utils.RateWarningManager
import com.evvevik.devicedatareport.DeviceDataReport
import com.v.log.util.logSave

class DeviceTrainNameCallback(
    private val baseFunction: BaseDeviceFunction,
    private val activity: DeviceTrainActivity
) : ((String, Boolean) -> Unit) {
    override fun invoke(name: String, value: Boolean) {
        // Runs for both outcomes, so the rate warning manager always holds this device function.
        RateWarningManager.getInstance().setBaseFunction(baseFunction)
        if (value) {
            activity.mDataBinding.tvEquipName.text = String.format("设备型号：%s", name)
            activity.reConnectDialog.closeDialog()
            val unsettledBean = activity.reConnectDialog.mUnsettledBean
            // Restores continuation data only when autoConnect is 0 and the dialog holds both
            // increment data and track data.
            if (activity.autoConnect == 0 && unsettledBean != null && unsettledBean.trainingIncrementData != null) {
                val trainingTrackData = unsettledBean.trainingTrackData
                if (trainingTrackData != null) {
                    DeviceDataReport.setContinueInitData(unsettledBean, trainingTrackData)
                }
            }
            activity.mViewModel.getDeviceDetail(
                name,
                activity.deviceType,
                DeviceDetailCallback(activity, baseFunction),
                DeviceDetailErrorCallback(baseFunction, activity)
            )
            activity.deviceName = name
        } else {
            "设备断开：：：$value".logSave()
            // Devices whose detail type equals 9 get only the disconnect dialog, with no reconnect
            // attempt.
            if (activity.detailBean.type == "9".toInt()) {
                activity.trainDisConnectDialog.show()
            } else if (activity.reconnect && BluetoothManager.getConnectBean(
                    activity.deviceType
                ).autoConnect
            ) {
                "设备自动重连".logSave()
                baseFunction.connect(true, ConnectStateCallback(activity))
                activity.isContinue = true
                DeviceDataReport.setContinue(activity.isContinue)
                activity.autoConnect = 1
            } else {
                "设备显示继续运动弹框".logSave()
                activity.reConnectDialog.showContinueDialog(
                    activity.deviceType,
                    activity.deviceName,
                    activity.detailBean.typeImages,
                    activity.detailBean.productType,
                    activity.detailBean.communicationProtocol,
                    DeviceDataReport.mSportPrepareId,
                    ReportEndCallback(activity),
                    ResumeCallback(activity),
                    FinishCallback(activity)
                )
            }
            // Every disconnect cancels the report job and clears the reference to it.
            activity.reportJob?.cancel()
            activity.reportJob = null
        }
        // Stored last so that the next callback can see whether the device was connected before.
        activity.reconnect = value
    }
}
