/*
 * Drives an FTMS machine on top of BaseDeviceFunction. onControl sends a target speed when the
 * device string is "2" and a target resistance otherwise, and it adds inclination when asked.
 * startWrite and onDeviceControl put a request-control write ahead of start or pause. onStatus
 * writes the status into the shared notifyBean and dispatches the change. Each notification is
 * parsed into notifyBean, which is then passed to mDataListener.
 */
package com.cc.control

import com.cc.control.protocol.FtmsProtocol
import com.cc.control.protocol.dispatchStatus
import com.inuker.bluetooth.library.beacon.BeaconParser
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * FTMS 设备(协议 2): 数据特征主动上报, 经控制点请求控制权后开始、暂停、设定速度/坡度/阻力
 */
class DeviceFtmsFunction(device: String) : BaseDeviceFunction(device) {

    override fun onControl(speed: Int, resistance: Int, slope: Int, isDelayed: Boolean, isSlope: Boolean) {
        writeToFile("MRKBLE", "onControl ${propertyBean.name} 速度:$speed 阻力:$resistance 坡度:$slope $isDelayed")
        // A speed or resistance of zero or less sends nothing in either branch.
        if (device == "2") {
            if (speed > 0) deviceControl(FtmsProtocol.targetSpeed(speed), isDelayed)
        } else if (resistance > 0) {
            deviceControl(FtmsProtocol.targetResistance(resistance), isDelayed)
        }
        // Inclination is gated only on isSlope, so a slope of 0 is still sent.
        if (isSlope) deviceControl(FtmsProtocol.targetInclination(slope), isDelayed)
    }

    override fun startWrite(isCreate: Boolean) {
        // 已在运行时(onRunning 的补发)不再开始: 新的开始指令会丢掉尚未发出的参数控制
        if (!isCreate && isRunning()) return
        // 开始须在取得控制权之后(队列中新的开始指令会替换未发出的准备指令)
        write(FtmsProtocol.requestControl(), BleCommandCategory.PREPARE) {
            write(FtmsProtocol.start(), BleCommandCategory.ACTIVE_STATE) { onStatus(3) }
        }
    }

    override fun onDeviceControl(isPause: Boolean) {
        // Both writes use the KEY_ACTION category and are issued in order. The status becomes 10
        // (pause) or 3 (run) only in the second write's callback.
        write(FtmsProtocol.requestControl(), BleCommandCategory.KEY_ACTION)
        write(if (isPause) FtmsProtocol.pause() else FtmsProtocol.start(), BleCommandCategory.KEY_ACTION) {
            onStatus(if (isPause) 10 else 3)
        }
    }

    /**
     * 数据特征不含运行状态: 以设备接受的启停指令为准(3 运行 10 暂停)
     */
    private fun onStatus(status: Int) = scope.launch {
        // The old status is read before it is overwritten, so dispatchStatus can compare the two
        // values, for example 3 then 10 for a pause.
        val last = notifyBean.status
        notifyBean.status = status
        dispatchStatus(last, status, mStatusListener)
    }

    override fun onDestroyWrite(): ByteArray = FtmsProtocol.stop()

    override fun onBluetoothNotify(service: UUID, character: UUID, parser: BeaconParser, value: ByteArray) {
        // The substring takes the 16-bit short id from the canonical UUID text:
        // "0000abcd-0000-1000-8000-00805f9b34fb" gives "abcd", which selects the parser.
        FtmsProtocol.parse(character.toString().substring(4, 8), notifyBean, parser)
        mDataListener?.invoke(notifyBean)
    }
}
