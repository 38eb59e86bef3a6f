/*
 * Sets up the Bluetooth manager with the device's product, protocol and user-relation values, then
 * reads its OTA version for that product.
 */
package com.evvevik.web

import com.cc.control.BluetoothManager
import com.cc.control.bean.DeviceBean

internal object BluetoothDeviceInitAction : Function1<DeviceBean, Unit> {
  override fun invoke(device: DeviceBean) {
    BluetoothManager.initProperty(device.productId, device.communicationProtocol, device.otaProtocol, device.deviceUserRelId)
    BluetoothManager.readOtaVersion(device.productId, device.versionEigenValue)
  }
}
