/*
 * Drives a kettlebell. Each command is built by a protocol helper and sent with write. Incoming
 * notifications are decoded by onKettleBellProtocol into the shared notifyBean, and mDataListener
 * is called after that. onControl and startWrite do nothing, so the device responds only to ready,
 * pause or resume, mode, user info, time sync and course start or end calls.
 */
package com.cc.control

import com.cc.control.protocol.onKettleBellProtocol
import com.cc.control.protocol.writeEndCourse
import com.cc.control.protocol.writeKettleBellContinue
import com.cc.control.protocol.writeKettleBellModel
import com.cc.control.protocol.writeKettleBellStart
import com.cc.control.protocol.writeKettleBellStop
import com.cc.control.protocol.writeKettleTime
import com.cc.control.protocol.writeStartCourse
import com.cc.control.protocol.writeUserInfo
import com.inuker.bluetooth.library.beacon.BeaconParser
import java.util.UUID

/**
 * @description kettle bell protocol
 */
class DeviceKettleFunction(device: String) : BaseDeviceFunction(device) {
    override fun onControl(
        speed: Int,
        resistance: Int,
        slope: Int,
        isDelayed: Boolean,
        isSlope: Boolean
    ) {

    }

    override fun ready() {
        write(writeKettleBellContinue())
    }

    override fun onDeviceControl(isPause: Boolean) {
        if (isPause) write(writeKettleBellStop()) else write(writeKettleBellStart())
    }

    override fun setDeviceModel(model: Int, targetNum: Int, onSuccess: () -> Unit) {
        // targetNum and onSuccess are ignored and only the mode is sent, so onSuccess is never
        // invoked here.
        write(writeKettleBellModel(model))
    }

    override fun onDestroyWrite(): ByteArray? {
        // Returns the stop command bytes instead of writing them itself.
        return writeKettleBellStop()
    }

    override fun startWrite(isCreate: Boolean) {

    }

    override fun onBluetoothNotify(
        service: UUID,
        character: UUID,
        parser: BeaconParser,
        value: ByteArray
    ) {
        onKettleBellProtocol(notifyBean, parser) {
            mDataListener?.invoke(notifyBean)
        }
    }

    override fun setUserInfo(height: Int, weight: Int, age: Int) {
        write(writeUserInfo(height, weight, age))
    }

    override fun syncTime(
        year: Int,
        month: Int,
        date: Int,
        hour: Int,
        minute: Int,
        second: Int,
        week: Int
    ) {
        write(writeKettleTime(year, month, date, hour, minute, second, week))
    }

    override fun setCourseStartOrEnd(status: Int) {
        // Any status other than 1, including 0 or an unexpected value, sends the end-course
        // command.
        if (status == 1) write(writeStartCourse()) else write(writeEndCourse())
    }
}
