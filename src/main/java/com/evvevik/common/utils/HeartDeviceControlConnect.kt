/*
 * Handles the direct-connect result. On success it fills the BluetoothManager bean for deviceType
 * with the name, address, type and connected state, sets protocol 102, calls initProperty, and
 * then calls success. On failure it calls only fail.
 */
package com.evvevik.common.utils

import android.annotation.SuppressLint
import com.cc.control.BluetoothManager
import com.v.log.util.log

@SuppressLint("MissingPermission")
internal class HeartDeviceControlConnect(
    private val deviceType: String,
    private val success: (() -> Unit)?,
    private val fail: (() -> Unit)?,
    private val blueName: String,
    private val mac: String
) : (Boolean) -> Unit {

    override fun invoke(isSuc: Boolean) {
        "直接的结果::::$isSuc".log("HeartDeviceManager")
        if (isSuc) {
            ("直连的结果::::$isSuc  " +
                    "getConnectBean::${BluetoothManager.getConnectBean(deviceType)} ").log(
                "HeartDeviceManager"
            )
            BluetoothManager.getConnectBean(deviceType).apply {
                name = blueName
                address = mac
                type = deviceType
                isConnect = true
                protocol = 102
                // initProperty runs inside apply, after the fields are set, and gets the same
                // protocol value 102.
                BluetoothManager.initProperty(deviceType, 102)
            }
            success?.invoke()
            return
        }
        fail?.invoke()
    }
}
