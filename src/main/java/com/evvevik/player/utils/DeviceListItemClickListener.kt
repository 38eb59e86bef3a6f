/*
 * Handles a click on a device list entry. Once the permission check passes and location service is
 * on, it opens Bluetooth if Bluetooth is closed; otherwise it asks DeviceDispose to connect to the
 * chosen record. Inside VideoPlayerActivity, that connect request also records a
 * btn_play_equipment click with the course id and the entry's deviceId.
 */
package com.evvevik.player.utils

import com.cc.control.BluetoothManager
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.isLocServiceEnable
import com.evvevik.common.utils.openBluetooth
import com.evvevik.player.VideoPlayerActivity
import com.evvevik.track.tagClick

internal class DeviceListItemClickListener(private val device: DeviceDispose) :
    Function1<DeviceListBean.Records, Unit> {
    override fun invoke(p1: DeviceListBean.Records) {
        if (PermissionUtils.requestLackPermission(
                device.context,
                PermissionUtils.getPermissionsDevice()
            ) && device.context.isLocServiceEnable()
        ) {
            if (BluetoothManager.isBluetoothClosed()) {
                device.context.openBluetooth()
            } else {
                device.connectDispose(p1)
                if (device.context is VideoPlayerActivity){
                    tagClick("btn_play_equipment",hashMapOf("course_id" to device.context.courseId,"merit_device_id" to p1.deviceId))
                }
            }
        }
    }
}
