/*
 * Controls a device that speaks the MrkAi protocol. onControl queues speed, resistance and slope
 * commands independently, ready and onDeviceControl write start or pause, setDeviceModel writes a
 * mode with a target, and onDestroyWrite supplies the stop frame. startWrite queues nothing
 * because the device pushes its own data. The training and Wi-Fi helpers are created lazily and
 * cached. Their listeners go to onMrkAiProtocol on every notification, so one decoder routes
 * sport, training and Wi-Fi frames.
 */
package com.cc.control

import com.cc.control.functions.TrainingFunction
import com.cc.control.functions.WifiFunction
import com.cc.control.protocol.onMrkAiProtocol
import com.cc.control.protocol.writeMrkAiModel
import com.cc.control.protocol.writeMrkAiPause
import com.cc.control.protocol.writeMrkAiResistance
import com.cc.control.protocol.writeMrkAiSlop
import com.cc.control.protocol.writeMrkAiSpeed
import com.cc.control.protocol.writeMrkAiStart
import com.cc.control.protocol.writeMrkAiStop
import com.inuker.bluetooth.library.beacon.BeaconParser
import java.util.UUID

/**
 * MrkAi 协议(107)设备: 运动数据主动上报, 另有训练信息与配网功能
 */
class DeviceMrkAiFunction(device: String) : BaseDeviceFunction(device) {
    /**
     * Stays null until registerTrainingFunction is first called; until then onMrkAiProtocol
     * receives a null training listener.
     */
    private var trainingFunction: TrainingFunction? = null
    private var wifiFunction: WifiFunction? = null

    override fun onControl(speed: Int, resistance: Int, slope: Int, isDelayed: Boolean, isSlope: Boolean) {
        writeToFile("MRKBLE", "onControl ${propertyBean.name} 速度:$speed 阻力:$resistance 坡度:$slope $isDelayed")
        // Speed and resistance are sent only when positive, so a value of 0 leaves that setting
        // untouched. Slope is sent whenever isSlope is true, including 0.
        if (speed > 0) deviceControl(writeMrkAiSpeed(speed), isDelayed)
        if (resistance > 0) deviceControl(writeMrkAiResistance(resistance), isDelayed)
        if (isSlope) deviceControl(writeMrkAiSlop(slope), isDelayed)
    }

    override fun ready() {
        write(writeMrkAiStart(), BleCommandCategory.ACTIVE_STATE)
    }

    override fun onDeviceControl(isPause: Boolean) {
        write(if (isPause) writeMrkAiPause() else writeMrkAiStart(), BleCommandCategory.KEY_ACTION)
    }

    override fun setDeviceModel(model: Int, targetNum: Int, onSuccess: () -> Unit) {
        // onSuccess is handed to write unchanged as its completion callback.
        write(writeMrkAiModel(model, targetNum), BleCommandCategory.PREPARE, onSuccess = onSuccess)
    }

    override fun onDestroyWrite(): ByteArray = writeMrkAiStop()

    /**
     * No polling command is queued, unlike the treadmill, which seeds a status query.
     */
    override fun startWrite(isCreate: Boolean) {}

    /**
     * Every call returns the same cached instance, and its send lambda goes through this device's
     * write.
     */
    override fun registerTrainingFunction(): TrainingFunction =
        trainingFunction ?: TrainingFunction { write(it) }.also { trainingFunction = it }

    /**
     * The address is passed twice, once with every colon removed and once unchanged.
     */
    override fun registerWifiFunction(): WifiFunction =
        wifiFunction ?: WifiFunction({ write(it) }, propertyBean.address.replace(":", ""), propertyBean.address)
            .also { wifiFunction = it }

    override fun onBluetoothNotify(service: UUID, character: UUID, parser: BeaconParser, value: ByteArray) {
        // The status is captured before decoding so a change made by onMrkAiProtocol can be
        // detected. onDataReceive fires only on a change, not on every frame.
        val lastStatus = notifyBean.status
        onMrkAiProtocol(
            notifyBean, value,
            mWifiListener = wifiFunction?.listener,
            mTrainingInfoListener = trainingFunction?.listener,
            mDataListener = mDataListener,
        )
        if (lastStatus != notifyBean.status) mStatusListener?.onDataReceive(notifyBean)
    }
}
