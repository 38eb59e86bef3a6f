/*
 * Parses Heart Rate Measurement notifications and sends no writes or control commands. The flags
 * byte gives the value width and the sensor-contact bits. A reading flagged as no contact, or
 * equal to zero, is logged and reported as 0, and a valid reading is clamped to 0–255. notifyBean
 * is then pushed to mDataListener.
 */
package com.cc.control

import com.inuker.bluetooth.library.beacon.BeaconParser
import java.util.UUID

/**
 * @description 广播心率类
 */
class DeviceHrsBroadcastFunction(device: String) : BaseDeviceFunction(device) {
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

    }

    override fun onBluetoothNotify(
        service: UUID,
        character: UUID,
        parser: BeaconParser,
        value: ByteArray
    ) {
        val flag = parser.readByte().and(0xff)
        val type = flag.shr(1).and(3)//0位是心率值格式，1/2是sensor contact支持情况
        val rateResult = if (flag.and(0x01) != 0) {
            parser.readShort().and(0xFFFF)
        } else {
            parser.readByte().and(0xFF)
        }
        // Contact status 2 means contact is supported but not detected; for example, flags 0x04
        // gives type 2.
        if (type == 2 || rateResult == 0) {//说明传感器数据有问题
            logD(
                "HRS",
                "[CONNECT] type=HeartRate name=${propertyBean.name} peripheral=${propertyBean.address} status=INVALID reason=设备未佩戴或数据无效，当前原始值: $rateResult"
            )
            notifyBean.rate = 0
        } else {
            notifyBean.rate = rateResult.coerceIn(0, 255)
        }
        mDataListener?.invoke(notifyBean)
    }
}
