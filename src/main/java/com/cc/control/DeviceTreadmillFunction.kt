/*
 * Controls a treadmill that is polled for its data. startWrite seeds dateArray with a status query
 * and calls writeData. Each reply is decoded by onFFF0Protocol into notifyBean, which drives
 * mStatusListener and, through the callback, mDataListener. onControl sends one combined
 * speed-and-slope frame, ready and onDeviceControl write start or pause, and onDestroyWrite yields
 * the clear frame.
 */
package com.cc.control

import com.cc.control.protocol.onFFF0Protocol
import com.cc.control.protocol.writeZJTreadmillClear
import com.cc.control.protocol.writeZJTreadmillControl
import com.cc.control.protocol.writeZJTreadmillPause
import com.cc.control.protocol.writeZJTreadmillStart
import com.cc.control.protocol.writeZJTreadmillStatus
import com.inuker.bluetooth.library.beacon.BeaconParser
import java.util.UUID

/**
 * 直击协议跑步机: 循环查询状态帧(含速度坡度等数据), 控制速度与坡度
 */
class DeviceTreadmillFunction(device: String) : BaseDeviceFunction(device) {

    /**
     * @param speed 速度, 单位 0.1km/h
     */
    override fun onControl(speed: Int, resistance: Int, slope: Int, isDelayed: Boolean, isSlope: Boolean) {
        writeToFile("MRKBLE", "onControl ${propertyBean.name} 速度:$speed 阻力:$resistance 坡度:$slope $readyConnect $isDelayed")
        // 不调坡度时保持当前坡度
        deviceControl(writeZJTreadmillControl(speed, if (isSlope) slope else notifyBean.gradient), isDelayed)
    }

    override fun onDeviceControl(isPause: Boolean) {
        write(if (isPause) writeZJTreadmillPause() else writeZJTreadmillStart(), BleCommandCategory.KEY_ACTION)
    }

    override fun ready() {
        write(writeZJTreadmillStart(), BleCommandCategory.ACTIVE_STATE)
    }

    override fun onDestroyWrite(): ByteArray = writeZJTreadmillClear()

    override fun startWrite(isCreate: Boolean) {
        // The query is added only when dateArray is empty, so repeated startWrite calls do not
        // stack duplicate queries.
        if (dateArray.isEmpty()) dateArray.add(writeZJTreadmillStatus())
        writeData()
    }

    override fun onBluetoothNotify(service: UUID, character: UUID, parser: BeaconParser, value: ByteArray) {
        onFFF0Protocol(notifyBean, propertyBean.type, parser, dataLength, mStatusListener) { _, _ ->
            mDataListener?.invoke(notifyBean)
        }
    }
}
