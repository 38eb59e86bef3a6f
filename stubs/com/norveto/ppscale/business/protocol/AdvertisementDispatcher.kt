package com.norveto.ppscale.business.protocol

import android.os.Handler
import android.os.Looper
import com.norveto.ppscale.business.ble.listener.PPDataChangeListener
import com.norveto.ppscale.business.ble.listener.PPHistoryDataInterface
import com.norveto.ppscale.business.device.PPUnitType
import com.norveto.ppscale.util.Logger
import com.norveto.ppscale.vo.PPBodyBaseModel
import com.norveto.ppscale.vo.PPDeviceModel
import com.norveto.ppscale.vo.PPUserModel
import kotlin.math.roundToInt

/**
 * Stand-in for the scale vendor's data decoder: the vendor's own frame format is not part of this
 * app, so only the standard Bluetooth measurements a scale may send are decoded (those of the
 * simulated scale in stubs/simdevices): a Weight Measurement (0x2A9D) is a settling weight,
 * reported as process data; a Body Composition Measurement (0x2A9C) is the stable reading, reported
 * as lock data with its weight and impedance (one without a weight is dropped). The two are told
 * apart by their length, as the controllers hand over the frame alone. Listeners are called on the
 * main thread. Other frames are only logged.
 */
class AdvertisementDispatcher private constructor() {
    private var dataChangeListener: PPDataChangeListener? = null
    private var historyDataInterface: PPHistoryDataInterface? = null

    fun setDataChangeListener(listener: PPDataChangeListener?) {
        dataChangeListener = listener
    }

    fun setHistoryDataInterface(listener: PPHistoryDataInterface?) {
        historyDataInterface = listener
    }

    fun registerDataChangeListener(listener: PPDataChangeListener?) = setDataChangeListener(listener)

    /** 签名校验需厂商密钥, 未带时一律不通过 */
    fun isSignValid(data: String?): Boolean = false

    fun checkSign(data: String?): Boolean = isSignValid(data)

    fun dispatchData(data: String?, deviceModel: PPDeviceModel?) {
        Logger.d("dispatchData ${deviceModel?.deviceMac} $data")
        val frame = bytes(data) ?: return
        when (frame.size) {
            weightFrameSize(frame) -> {
                val model = PPBodyBaseModel().apply {
                    weight = weight(frame, 1, frame[0].toInt())
                    unit = unit(frame[0].toInt())
                    this.deviceModel = deviceModel
                }
                report { it.monitorProcessData(model, deviceModel) }
            }
            bodyFrameSize(frame) -> {
                val flags = uint16(frame, 0)
                val model = PPBodyBaseModel().apply {
                    unit = unit(flags)
                    this.deviceModel = deviceModel
                }
                // optional fields in their order: time stamp, user id, then one uint16 per flag 3..11
                var offset = 4 + (if (flags and 0x02 != 0) 7 else 0) + (if (flags and 0x04 != 0) 1 else 0)
                for (bit in 3..11) {
                    if (flags and (1 shl bit) == 0) continue
                    when (bit) {
                        9 -> model.impedance = ((uint16(frame, offset) + 5) / 10).toLong()
                        10 -> model.weight = weight(frame, offset, flags)
                    }
                    offset += 2
                }
                if (model.weight > 0) report { it.monitorLockData(model, deviceModel) }
            }
        }
    }

    fun onDataReceived(data: String?, deviceModel: PPDeviceModel?) = dispatchData(data, deviceModel)

    fun parseAdvertisement(data: String?, deviceModel: PPDeviceModel?) = dispatchData(data, deviceModel)

    fun parseData(data: String?, userModel: PPUserModel?, deviceModel: PPDeviceModel?) = dispatchData(data, deviceModel)

    private fun report(action: (PPDataChangeListener) -> Unit) {
        Handler(Looper.getMainLooper()).post { dataChangeListener?.let(action) }
    }

    /** Bit 0 of the flags: 0 kilograms (0.005 kg a step), 1 pounds (0.01 lb a step). */
    private fun unit(flags: Int) = if (flags and 0x01 == 0) PPUnitType.Unit_KG else PPUnitType.Unit_LB

    /** The weight field at [offset] in 0.01 kg. */
    private fun weight(frame: ByteArray, offset: Int, flags: Int): Int {
        val raw = uint16(frame, offset)
        val kg = if (flags and 0x01 == 0) raw * 0.005 else raw * 0.01 / LB_PER_KG
        return (kg * 100).roundToInt()
    }

    /** Weight Measurement: flags, weight, then time stamp, user id, BMI and height as flagged. */
    private fun weightFrameSize(frame: ByteArray): Int {
        val flags = frame[0].toInt()
        return 3 + (if (flags and 0x02 != 0) 7 else 0) + (if (flags and 0x04 != 0) 1 else 0) + (if (flags and 0x08 != 0) 4 else 0)
    }

    /** Body Composition Measurement: flags, body fat percentage, then the flagged fields. */
    private fun bodyFrameSize(frame: ByteArray): Int {
        if (frame.size < 2) return -1
        val flags = uint16(frame, 0)
        var size = 4 + (if (flags and 0x02 != 0) 7 else 0) + (if (flags and 0x04 != 0) 1 else 0)
        for (bit in 3..11) if (flags and (1 shl bit) != 0) size += 2
        return size
    }

    private fun uint16(frame: ByteArray, offset: Int) =
        (frame[offset].toInt() and 0xFF) or ((frame[offset + 1].toInt() and 0xFF) shl 8)

    private fun bytes(hex: String?): ByteArray? {
        if (hex.isNullOrEmpty() || hex.length % 2 != 0) return null
        return ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }

    companion object {
        private const val LB_PER_KG = 2.2046226
        private val sInstance by lazy { AdvertisementDispatcher() }

        @JvmStatic
        fun getInstance(): AdvertisementDispatcher = sInstance
    }
}
