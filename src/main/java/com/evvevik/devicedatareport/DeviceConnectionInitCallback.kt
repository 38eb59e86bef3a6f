/*
 * Lambda that prepares BluetoothManager for a device. It first initialises the device's properties
 * from its product, protocol, OTA protocol and relation ids, and then reads the OTA version
 * against the device's stored eigenvalue.
 */
package com.evvevik.devicedatareport

import com.cc.control.BluetoothManager
import com.cc.control.bean.DeviceBean

internal val DeviceConnectionInitCallback = { it: DeviceBean ->
    BluetoothManager.initProperty(
        productId = it.productId,
        blueProtocolVer = it.communicationProtocol,
        otaProtocolVer = it.otaProtocol,
        deviceId = it.deviceUserRelId
    )
    BluetoothManager.readOtaVersion(
        productId = it.productId,
        currentEigenvalue = it.versionEigenValue,
    )
}
