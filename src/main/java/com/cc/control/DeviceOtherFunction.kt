/*
 * A no-op device function: every hook is empty and onDestroyWrite returns null, so callers can
 * hold one that sends and parses nothing.
 */
package com.cc.control

import com.inuker.bluetooth.library.beacon.BeaconParser
import java.util.UUID

/**
 * 没有可控协议的设备(及页面尚未取得设备时的占位): 不发指令, 不解析数据
 */
class DeviceOtherFunction(device: String = "") : BaseDeviceFunction(device) {
    override fun onControl(speed: Int, resistance: Int, slope: Int, isDelayed: Boolean, isSlope: Boolean) {}

    override fun onDestroyWrite(): ByteArray? = null

    override fun startWrite(isCreate: Boolean) {}

    override fun onBluetoothNotify(service: UUID, character: UUID, parser: BeaconParser, value: ByteArray) {}
}
