package com.norveto.ppscale.device

import com.dornenex.bluetooth.library.model.BleGattCharacter
import java.util.UUID

/**
 * BleProfileFilter 找到的服务与特征
 */
interface BleGattProfileFliterInterface {
    fun targetDeviceInfo(serviceUUID: UUID, devInfoCharacter: MutableList<BleGattCharacter>)
    fun targetNotify(serviceUUID: UUID, uuid: UUID)
    fun targetWrite(serviceUUID: UUID, uuid: UUID)
    fun batteryRead(serviceUUID: UUID?, characterUUID: UUID?)
}
