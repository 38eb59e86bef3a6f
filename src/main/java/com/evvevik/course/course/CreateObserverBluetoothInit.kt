/*
 * Prepares BluetoothManager for a device in two steps. It first registers the product, protocols
 * and user relation id, then reads the OTA version by product id.
 */
package com.evvevik.course.course

import com.cc.control.BluetoothManager
import com.cc.control.bean.DeviceBean

object CreateObserverBluetoothInit : (DeviceBean) -> Unit {
    override fun invoke(it: DeviceBean) {
        BluetoothManager.initProperty(
            it.productId,
            it.communicationProtocol,
            it.otaProtocol,
            it.deviceUserRelId
        )
        BluetoothManager.readOtaVersion(it.productId, it.versionEigenValue)
    }
}
