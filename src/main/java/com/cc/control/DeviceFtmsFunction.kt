package com.cc.control

import com.cc.control.protocol.FtmsProtocol
import com.inuker.bluetooth.library.beacon.BeaconParser
import java.util.UUID

/**
 * FTMS 设备(协议 2): 数据特征主动上报, 经控制点请求控制权后开始、暂停、设定速度/坡度/阻力
 */
class DeviceFtmsFunction(device: String) : BaseDeviceFunction(device) {

    override fun onControl(speed: Int, resistance: Int, slope: Int, isDelayed: Boolean, isSlope: Boolean) {
        writeToFile("MRKBLE", "onControl ${propertyBean.name} 速度:$speed 阻力:$resistance 坡度:$slope $isDelayed")
        if (device == "2") {
            if (speed > 0) deviceControl(FtmsProtocol.targetSpeed(speed), isDelayed)
        } else if (resistance > 0) {
            deviceControl(FtmsProtocol.targetResistance(resistance), isDelayed)
        }
        if (isSlope) deviceControl(FtmsProtocol.targetInclination(slope), isDelayed)
    }

    override fun startWrite(isNext: Boolean) {
        write(FtmsProtocol.requestControl(), BleCommandCategory.PREPARE)
        write(FtmsProtocol.start(), BleCommandCategory.ACTIVE_STATE)
    }

    override fun onDeviceControl(isNext: Boolean) {
        write(FtmsProtocol.requestControl(), BleCommandCategory.KEY_ACTION)
        write(if (isNext) FtmsProtocol.pause() else FtmsProtocol.start(), BleCommandCategory.KEY_ACTION)
    }

    override fun onDestroyWrite(): ByteArray = FtmsProtocol.stop()

    override fun onBluetoothNotify(service: UUID, character: UUID, parser: BeaconParser, value: ByteArray) {
        FtmsProtocol.parse(character.toString().substring(4, 8), notifyBean, parser)
        mDataListener?.invoke(notifyBean)
    }
}
