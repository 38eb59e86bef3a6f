/*
 * Passes the connect dialog's chosen type on to RateActivity. Types 1 and 0 start a device
 * connection with different arguments, and any other type ends the session.
 */
package com.evvevik.device

import com.evvevik.device.dialog.RateConnectDeviceDialog

class DeviceConnectDialogCallback(private val rateActivity: RateActivity):
    (RateConnectDeviceDialog, Int) -> Unit {
    override fun invoke(dialog: RateConnectDeviceDialog, type: Int) {
        when (type) {
            1 -> {
                rateActivity.clickConnectDevice("1", rateActivity.deviceType)
            }
            0 -> {
                rateActivity.clickConnectDevice("3", "100")
            }
            else -> {
                // A positive start time means a run was recorded, so its records are finished.
                // Otherwise the screen simply closes.
                if (rateActivity.runningRecord.startTime > 0) {
                    // 结束训练
                    rateActivity.finishTrainRecords()
                } else {
                    // 直接退出
                    rateActivity.finish()
                }
            }
        }
    }
}
