/*
 * Reads a heart-rate strap. startWrite reads the standard Battery Level characteristic once and
 * stores its value in notifyBean.electric. Each notification is parsed as a standard Heart Rate
 * Measurement, whose flags byte picks an 8- or 16-bit value. Both paths push the shared notifyBean
 * to mDataListener.
 */
package com.cc.control

import com.inuker.bluetooth.library.beacon.BeaconParser
import java.util.UUID

/**
 * @description 标准心率广播类
 */
class DeviceHeartFunction(device: String) : BaseDeviceFunction(device) {
    override fun onControl(
        speed: Int,
        resistance: Int,
        slope: Int,
        isDelayed: Boolean,
        isSlope: Boolean
    ) {
    }

    override fun onDestroyWrite(): ByteArray? {
        return null
    }

    override fun startWrite(isCreate: Boolean) {
        val service = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb")
        val character = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")
        read(service, character) {
            // Only the first byte is used, masked to the range 0–255.
            notifyBean.electric = it[0].toInt().and(0xFF)
            mDataListener?.invoke(notifyBean)
        }
    }

    override fun onBluetoothNotify(
        service: UUID,
        character: UUID,
        parser: BeaconParser,
        value: ByteArray
    ) {
        val flag = parser.readByte()
        val is16Bit = flag.and(0x01) != 0
        val rate = if (is16Bit) {
            parser.readShort()
        } else {
            parser.readByte()
        }
        // Capped at 200, so a reading of 230 is reported as 200.
        notifyBean.rate = rate.coerceAtMost(200)
        mDataListener?.invoke(notifyBean)
    }

}
