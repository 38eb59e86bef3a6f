/*
 * Tests how BluetoothManager chooses a GATT service with its write and notify characteristics from
 * a discovered profile, and which function object it returns for a device type. findCharacteristic
 * fills the UUID fields of the bean it is given and returns whether it found a match. initProperty
 * records a protocol for a type, and getDeviceFunction returns a function class chosen from that
 * type and protocol.
 */
package com.cc.control

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattService
import com.cc.control.bean.DevicePropertyBean
import com.inuker.bluetooth.library.model.BleGattProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class BluetoothManagerTest {
    /**
     * Expands a 16-bit short UUID such as "fff0" into the full 128-bit form on the Bluetooth base
     * UUID.
     */
    private fun uuid(short: String) = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")

    /**
     * Each pair is a characteristic UUID and its property bits; permissions are left at 0.
     */
    private fun service(short: String, vararg chars: Pair<String, Int>) =
        BluetoothGattService(uuid(short), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            chars.forEach { addCharacteristic(BluetoothGattCharacteristic(uuid(it.first), it.second, 0)) }
        }

    @Test
    fun servicesAndCharacteristicsAreChosenByProtocol() {
        val profile = BleGattProfile(
            listOf(
                service("180a", "2a24" to PROPERTY_READ),
                service("fff0", "fff1" to PROPERTY_NOTIFY, "fff2" to PROPERTY_WRITE),
                service("1826", "2ad2" to PROPERTY_NOTIFY, "2acd" to PROPERTY_NOTIFY, "2ad9" to PROPERTY_WRITE),
            )
        )
        // direct-hit protocol: its fixed FFF0 service
        val zj = DevicePropertyBean(type = "1", protocol = 3)
        assertTrue(BluetoothManager.findCharacteristic(zj, profile))
        assertEquals(listOf(uuid("fff0"), uuid("fff2"), uuid("fff1")), listOf(zj.serviceUUID, zj.writeUUID, zj.notifyUUID))
        // FTMS: control point for writes, the data characteristic of the machine type for notifications
        val treadmill = DevicePropertyBean(type = "2", protocol = 2)
        assertTrue(BluetoothManager.findCharacteristic(treadmill, profile))
        // The 1826 service offers both 2ad2 and 2acd for notifications, and type 2 gets 2acd, so
        // the machine type decides which data characteristic is used.
        assertEquals(listOf(uuid("1826"), uuid("2ad9"), uuid("2acd")), listOf(treadmill.serviceUUID, treadmill.writeUUID, treadmill.notifyUUID))
        // unknown protocol: the first service that can be written and notified
        val other = DevicePropertyBean(type = "9")
        assertTrue(BluetoothManager.findCharacteristic(other, profile))
        // This bean sets no protocol, and FFF0 is the first service in the list holding both a
        // writable and a notifying characteristic.
        assertEquals(uuid("fff0"), other.serviceUUID)
        // heart-rate protocol without the heart-rate service fails
        assertFalse(BluetoothManager.findCharacteristic(DevicePropertyBean(type = "100", protocol = 102), profile))
    }

    @Test
    fun deviceFunctionFollowsTypeAndProtocol() {
        BluetoothManager.initProperty("2", 3)
        BluetoothManager.initProperty("11", 7)
        BluetoothManager.initProperty("1", 107)
        assertTrue(BluetoothManager.getDeviceFunction("2") is DeviceTreadmillFunction)
        assertTrue(BluetoothManager.getDeviceFunction("11") is DevicePowerFunction)
        assertTrue(BluetoothManager.getDeviceFunction("1") is DeviceMrkAiFunction)
        // Type 100 was never passed to initProperty yet still gets a heart-rate function.
        assertTrue(BluetoothManager.getDeviceFunction("100") is DeviceHeartFunction)
        // the same type keeps its function until the protocol changes
        val first = BluetoothManager.getDeviceFunction("1")
        assertTrue(first === BluetoothManager.getDeviceFunction("1"))
        // Switching type 1 from protocol 107 to 3 replaces the held AI function with a power
        // function.
        BluetoothManager.initProperty("1", 3)
        assertTrue(BluetoothManager.getDeviceFunction("1") is DevicePowerFunction)
    }
}
