/*
 * Waits one second, then shows the connected device's model revision, or the stored firmware
 * version if that is empty; unconnected devices change nothing.
 */
package com.evvevik.device

import com.cc.control.BluetoothManager
import kotlinx.coroutines.delay

suspend fun UserDeviceDetailActivity.updateVersionAfterConnect(connectedMac: String) {
    delay(1000)
    val connectBean = BluetoothManager.getConnectBean(connectedMac, false)
    if (connectBean.isConnect) {
        mDataBinding.tvVersion.text = connectBean.modelRevision.ifEmpty {
            bean?.firmwareVersion
        }
    }
}
