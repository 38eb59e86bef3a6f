/*
 * Runs when a device row is picked. It checks permissions, location service and Bluetooth in turn,
 * and connects only when all of them pass.
 */
package com.evvevik.device

import com.cc.control.BluetoothManager
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.isLocServiceEnable
import com.evvevik.common.utils.openBluetooth

class DeviceListItemCallback(private val rateActivity: RateActivity): (DeviceListBean.Records) -> Unit {
    override fun invoke(it: DeviceListBean.Records) {
        if (PermissionUtils.lacksPermission(
                this.rateActivity,
                PermissionUtils.permissionsDevice
            )
        ) {
            // Missing permissions only trigger a request, so this tap goes no further.
            PermissionUtils.requestPermissions(
                this.rateActivity,
                PermissionUtils.permissionsDevice
            )
        } else {
            // Connects only when location service is enabled. A closed Bluetooth adapter is opened
            // instead, so connectDispose is not reached on that tap.
            if (rateActivity.isLocServiceEnable()) {
                if (BluetoothManager.isBluetoothClosed()) {
                    rateActivity.openBluetooth()
                } else {
                    rateActivity.connectDispose(it)
                }
            }
        }
    }
}
