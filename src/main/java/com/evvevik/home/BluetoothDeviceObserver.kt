/*
 * Passes the device bean's product, protocol, OTA protocol and user relation fields to
 * BluetoothManager, then asks it to read the OTA version for the same productId.
 */
package com.evvevik.home

import com.cc.control.BluetoothManager
import com.cc.control.bean.DeviceBean

/**
 * 设备回调：初始化蓝牙设备属性并读取OTA版本
 */
internal object BluetoothDeviceObserver : (DeviceBean) -> Unit {

    override fun invoke(deviceBean: DeviceBean) {
        BluetoothManager.initProperty(
            deviceBean.productId,
            deviceBean.communicationProtocol,
            deviceBean.otaProtocol,
            deviceBean.deviceUserRelId
        )
        BluetoothManager.readOtaVersion(deviceBean.productId, deviceBean.versionEigenValue)
    }
}
