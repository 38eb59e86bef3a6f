/*
 * Drives a device through BaseDeviceFunction using ZJ bicycle commands. Starting queues status and
 * data requests, or else resumes the device. Control calls send only resistance. Incoming
 * notifications are decoded by the FFF0 protocol into notifyBean and passed to mDataListener.
 */
package com.cc.control

import com.cc.control.protocol.onFFF0Protocol
import com.cc.control.protocol.writeBicycleContinue
import com.cc.control.protocol.writeZJBicycleClear
import com.cc.control.protocol.writeZJBicycleControl
import com.cc.control.protocol.writeZJBicycleData
import com.cc.control.protocol.writeZJBicycleStatus
import com.cc.control.protocol.writeZJPause
import com.inuker.bluetooth.library.beacon.BeaconParser
import java.util.UUID

class DeviceStairMastersFunction(device: String) : BaseDeviceFunction(device) {

    override fun startWrite(isCreate: Boolean) {
        // On creation, both requests are queued in dateArray and flushed by writeData. Otherwise a
        // continue command is sent and writeData is skipped.
        if (isCreate) {
            dateArray.add(writeZJBicycleStatus())
            dateArray.add(writeZJBicycleData())
        } else {
            onDeviceControl(false)
            return
        }
        writeData()
    }

    override fun onControl(speed: Int, resistance: Int, slope: Int, isDelayed: Boolean, isSlope: Boolean) {
        writeToFile("MRKBLE", "onControl ${propertyBean.name} 速度:$speed 阻力:$resistance 坡度:$slope $readyConnect $isDelayed")
        // Speed and slope are only logged; the second argument is always 0.
        write(writeZJBicycleControl(resistance, 0))
    }

    override fun onDeviceControl(isPause: Boolean) {
        if (isPause) {
            write(writeZJPause())
        } else {
            write(writeBicycleContinue())
        }
    }

    override fun onBluetoothNotify(
        service: UUID,
        character: UUID,
        parser: BeaconParser,
        value: ByteArray
    ) {
        // Each completed parse hands the shared notifyBean to mDataListener.
        onFFF0Protocol(notifyBean, propertyBean.type, parser, dataLength, mStatusListener) {
            _, _ -> mDataListener?.invoke(notifyBean)
        }
    }

    /**
     * Supplies the clear command bytes used at teardown.
     */
    override fun onDestroyWrite(): ByteArray {
        return writeZJBicycleClear()
    }

}
