/*
 * Reacts to a newly connected sport device by saving a snapshot of it on the course details
 * activity and then starting two separate requests to the host device service. The detail request
 * stores the device detail and the heart-rate control flag, and clears both if it fails. The
 * device list request looks for the entry whose product and Bluetooth name match the connection,
 * makes that entry the current device, and refreshes the activity's device state whether the list
 * loads or fails.
 */
package com.evvevik.heartrate.heart

import com.cc.control.bean.DeviceConnectBean
import com.evvevik.common.heartrate.HeartRateControlGate
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.api.HeartRateSportDeviceService
import com.evvevik.heartrate.utils.HeartTrainingStartCheckHelper

class ConnectedDeviceHandler(
    private val activity: HeartCourseDetailsActivity,
    private val bean: DeviceConnectBean,
) : (HeartRateSportDeviceService.ConnectedDevice) -> Unit {

    override fun invoke(device: HeartRateSportDeviceService.ConnectedDevice) {
        // Resets the stored sync key before the new snapshot replaces the old one.
        activity.lastSyncedCourseDeviceKey = ""
        activity.connectedCourseDeviceSnapshot = HeartTrainingStartCheckHelper.TrainingDeviceSnapshot(
            device.productId,
            device.modelId,
            device.deviceUserRelId,
            bean.name,
        )

        HeartRateHostAccess.sportDeviceService().getDeviceDetail(
            device.deviceUserRelId,
            { detail ->
                activity.currentDeviceDetail = detail
                // A null detail or a null flag sends false into the gate.
                activity.isHeartRateControl = HeartRateControlGate.allowsHeartRateControl(detail?.isHeartRateControl == true)
            },
            {
                activity.currentDeviceDetail = null
                activity.isHeartRateControl = false
            },
        )

        HeartRateHostAccess.sportDeviceService().getDevices(
            device.productId,
            { deviceList ->
                // Switch to the record that matches the connected product and Bluetooth name
                deviceList.firstOrNull { userDevice ->
                    userDevice.productId == device.productId && userDevice.bluetoothName == bean.name
                }?.let { matched ->
                    HeartRateHostAccess.sportDeviceService().switchCurrentDevice(
                        matched,
                        {},
                        {},
                    )
                }
                activity.refreshDeviceState()
            },
            {
                // Refreshes even on failure, so the state never waits on the list.
                activity.refreshDeviceState()
            },
        )
    }
}
