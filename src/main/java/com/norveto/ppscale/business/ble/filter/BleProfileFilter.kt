/*
 * Sorts the services of a connected device's GATT profile for a target. The device-information
 * service hands over all of its characteristics, the battery service hands over its first
 * characteristic, and the two generic services are skipped. In every other service, each
 * characteristic that can notify or indicate is reported as a notify target, and each one that can
 * be written is reported as a write target.
 */
package com.norveto.ppscale.business.ble.filter

import android.bluetooth.BluetoothGattCharacteristic
import com.inuker.bluetooth.library.model.BleGattProfile
import com.norveto.ppscale.device.BleGattProfileFliterInterface
import java.util.UUID

/**
 * 从连接得到的服务中找出设备信息、电量、数据通知与写入特征
 */
object BleProfileFilter {
    private val DEVICE_INFO: UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")
    private val BATTERY: UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb")
    /**
     * Compared against the start of the UUID text, so a service UUID beginning with "00001801-" is
     * skipped.
     */
    private val GENERIC = setOf("00001800", "00001801")

    @JvmStatic
    fun handlerGattServices(profile: BleGattProfile?, target: BleGattProfileFliterInterface) = filter(profile, target)

    @JvmStatic
    fun filter(profile: BleGattProfile?, target: BleGattProfileFliterInterface) {
        // A null profile or a null service list reports nothing.
        profile?.services?.forEach { service ->
            val uuid = service.uuid
            // Branches are tried in order, so characteristics of the info and battery services
            // never reach the notify and write checks.
            when {
                uuid == DEVICE_INFO ->
                    target.targetDeviceInfo(uuid, service.characters.toMutableList())
                // Passes null when the battery service has no characteristics.
                uuid == BATTERY -> target.batteryRead(uuid, service.characters.firstOrNull()?.uuid)
                GENERIC.any { uuid.toString().startsWith(it) } -> {}
                else -> service.characters.forEach {
                    val property = it.property
                    // The two checks are independent: a characteristic with NOTIFY and
                    // WRITE_NO_RESPONSE set triggers both targetNotify and targetWrite.
                    if (property and (BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                        target.targetNotify(uuid, it.uuid)
                    }
                    if (property and (BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) {
                        target.targetWrite(uuid, it.uuid)
                    }
                }
            }
        }
    }
}
