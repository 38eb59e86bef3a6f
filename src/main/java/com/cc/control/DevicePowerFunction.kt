/*
 * Controls magnetic-resistance equipment using one of three protocols chosen by
 * propertyBean.protocol: 1 uses MRK frames, and 7 and 3 use ZJ commands. startWrite sends the MRK
 * start frame for protocol 1. For protocols 7 and 3 it sends the ZJ info and model-id requests and
 * queues the data and status frames into dateArray, once only. onBluetoothNotify dispatches each
 * notification by the same protocol number and fills the shared notifyBean before calling
 * mDataListener. MRK acknowledgements for weight and threshold settings go to
 * mPowerControlCallback instead.
 */
package com.cc.control

import com.cc.control.enums.PowerControlType
import com.cc.control.protocol.onFFF0Protocol
import com.cc.control.protocol.onMrkPowerProtocol
import com.cc.control.protocol.readZJModelId
import com.cc.control.protocol.setMrkWeightNum
import com.cc.control.protocol.setMrkWeightNumEnd
import com.cc.control.protocol.writeMrkPowerControl
import com.cc.control.protocol.writeMrkStart
import com.cc.control.protocol.writeMrkStop
import com.cc.control.protocol.writeZJBicycleClear
import com.cc.control.protocol.writeZJBicycleControl
import com.cc.control.protocol.writeZJBicycleData
import com.cc.control.protocol.writeZJBicycleStatus
import com.cc.control.protocol.writeZJInfo
import com.inuker.bluetooth.library.beacon.BeaconParser
import java.util.UUID

/**
 * 磁控设备类
 */
class DevicePowerFunction(device: String) : BaseDeviceFunction(device) {
    override fun onControl(
        speed: Int,
        resistance: Int,
        slope: Int,
        isDelayed: Boolean,
        isSlope: Boolean
    ) {
        // Speed, readyConnect and isDelayed appear only in this log; only resistance and slope are
        // sent to the device.
        writeToFile(
            "MRKBLE",
            "onControl ${propertyBean.name} 速度:$speed 阻力:$resistance 坡度:$slope $readyConnect $isDelayed"
        )
        deviceControl(writeZJBicycleControl(resistance, slope), false)
    }

    override fun onDestroyWrite(): ByteArray? {
        // Protocol 1 gets the MRK stop frame; every other protocol, including 3 and 7, gets the ZJ
        // clear frame.
        return if (propertyBean.protocol == 1) writeMrkStop() else writeZJBicycleClear()
    }

    override fun startWrite(isCreate: Boolean) {
        if (propertyBean.protocol == 7 || propertyBean.protocol == 3) {
            // The empty check stops repeated startWrite calls from queuing the frames twice and
            // from resending the info and model-id requests.
            if (dateArray.isEmpty()) {
                dateArray.add(writeZJBicycleData())
                dateArray.add(writeZJBicycleStatus())
                write(writeZJInfo())
                // The model-id request goes through writeData instead of the default write method.
                write(readZJModelId(), writeMethod = this::writeData)
            }
        }
        if (propertyBean.protocol == 1) {
            write(writeMrkStart())
        }
    }

    override fun onBluetoothNotify(
        service: UUID,
        character: UUID,
        parser: BeaconParser,
        value: ByteArray
    ) {
        when (propertyBean.protocol) {
            1 -> mrkProtocol(parser)
            7 -> {
                // The first byte is skipped unread, and the second selects the record type.
                parser.readByte()
                val type = parser.readByte()
                when (type) {
                    0x42 -> {
                        // Only a 15-byte 0x42 frame is decoded; frames of any other length are
                        // dropped without notifying.
                        if (dataLength == 15) {
                            parser.readByte()
                            // Weight arrives in hundredths, so a raw value of 2550 becomes 25.5.
                            notifyBean.weight = (parser.readShort() / 100.0).toFloat()
                            notifyBean.drag = parser.readByte()
                            val spm = parser.readShort().toFloat()
                            // The cadence cap depends on device type: 60 for type "5", 150 for
                            // type "6" and 200 otherwise. For example, 180 on type "6" becomes
                            // 150.
                            notifyBean.spm = when (propertyBean.type) {
                                "5" -> minOf(spm, 60f)
                                "6" -> minOf(spm, 150f)
                                else -> minOf(spm, 200f)
                            }.toInt()
                            notifyBean.deviceRate = minOf(parser.readByte(), 200)
                            // Raw power is in tenths of a watt, and integer division truncates, so
                            // 1257 gives 125.
                            notifyBean.power = parser.readShort() / 10//W
                            notifyBean.gradient = parser.readByte()
                            mDataListener?.invoke(notifyBean)
                        }
                    }

                    0x43 -> {
                        // Only a 13-byte 0x43 frame is decoded.
                        if (dataLength == 13) {
                            parser.readByte()
                            notifyBean.deviceTime = parser.readShort()
                            val distance = parser.readShort()
                            // Energy arrives in tenths, so a raw value of 345 gives 34.5.
                            notifyBean.energy = parser.readShort() / 10f
                            notifyBean.count = parser.readShort()
                            // When bit 15 is set, the low 15 bits count tens, so raw 0x8005 gives
                            // 50; otherwise the raw value is used unchanged.
                            notifyBean.distance =
                                if ((distance and 0x8000) == 0x8000) {
                                    (distance and 0x7fff) * 10
                                } else distance
                            mDataListener?.invoke(notifyBean)
                        }
                    }
                }
            }
            3 -> onFFF0Protocol(
                notifyBean,
                propertyBean.type,
                parser,
                dataLength
            ) { _, _ ->
                mDataListener?.invoke(notifyBean)
            }
        }
    }

    /**
     * Decodes an MRK frame that starts with 0xAA. The second byte is a count that must equal
     * dataLength minus 2, and the third byte is a response code. Code 0x02 carries a setting
     * acknowledgement for mPowerControlCallback, and code 0x01 carries workout data for
     * onMrkPowerProtocol.
     */
    private fun mrkProtocol(beaconParser: BeaconParser) {
        //aa0402010680 aa0301046780
        beaconParser.apply {
            if (readByte() == 0xAA) {
                val count = readByte()
                val type = readByte()//返回码
                if (type == 0x02) {
                    val typeWeight = readByte()
                    // A code-0x02 frame whose next bytes are 0x01 and then 6 (ignoring the top
                    // bit) is dropped before the count check.
                    if (typeWeight == 0x01) {
                        val cmdWeight = readByte().and(0x7F)
                        if (cmdWeight == 6) {
                            return
                        }
                    }
                }
                // Count check: a 6-byte frame needs a count of 4.
                if (type == 0x02 && dataLength - 2 == count) {
                    // Rewinds to index 3, so the byte already read as typeWeight is read again as
                    // the status code.
                    setPosition(3)
                    // The top bit is masked off, so 0x81 and 0x01 name the same setting.
                    val statusCode = readByte().and(0x7F)
                    if (statusCode == PowerControlType.WEIGHT_NUM.value) {
                        // A result byte of 0x01 reports true and 0x04 reports false; any other
                        // value produces no callback.
                        when (readByte()) {
                            0x01 -> mPowerControlCallback?.invoke(PowerControlType.WEIGHT_NUM, true)

                            0x04 -> mPowerControlCallback?.invoke(PowerControlType.WEIGHT_NUM, false)
                        }
                    } else if (statusCode == PowerControlType.SINGLE_WEIGHT.value) {
                        when (readByte()) {
                            0x01 -> mPowerControlCallback?.invoke(
                                PowerControlType.SINGLE_WEIGHT, true
                            )

                            0x04 -> mPowerControlCallback?.invoke(
                                PowerControlType.SINGLE_WEIGHT, false
                            )
                        }
                    } else if (statusCode == PowerControlType.UP_THRESHOLD.value) {
                        when (readByte()) {
                            0x01 -> mPowerControlCallback?.invoke(
                                PowerControlType.UP_THRESHOLD, true
                            )

                            0x04 -> mPowerControlCallback?.invoke(
                                PowerControlType.UP_THRESHOLD, false
                            )
                        }
                    } else if (statusCode == PowerControlType.DOWN_THRESHOLD.value) {
                        when (readByte()) {
                            0x01 -> mPowerControlCallback?.invoke(
                                PowerControlType.DOWN_THRESHOLD, true
                            )

                            0x04 -> mPowerControlCallback?.invoke(
                                PowerControlType.DOWN_THRESHOLD, false
                            )
                        }
                    } else if (statusCode == PowerControlType.INITIAL_HEIGHT_OFFSET.value) {
                        when (readByte()) {
                            0x01 -> mPowerControlCallback?.invoke(
                                PowerControlType.INITIAL_HEIGHT_OFFSET, true
                            )

                            0x04 -> mPowerControlCallback?.invoke(
                                PowerControlType.INITIAL_HEIGHT_OFFSET, false
                            )
                        }
                    }
                }
                if (dataLength - 2 == count && type == 0x01) {
                    // The parser is still at index 3 here. onMrkPowerProtocol receives dataLength
                    // minus 5, which is 5 for a 10-byte frame.
                    onMrkPowerProtocol(notifyBean, this, dataLength - 5)
                    mDataListener?.invoke(notifyBean)
                }
            }
        }
    }

    override fun setWeightNum(num: Int) {
        // Written regardless of propertyBean.protocol.
        write(setMrkWeightNum(num))
    }

    override fun setWeightNumEnd() {
        write(setMrkWeightNumEnd())
    }

    override fun writePowerControl(
        weightNum: Int,
        singleWeight: Float,
        upThreshold: Int,
        downThreshold: Int,
        initialHeightOffset: Int
    ) {
        // All five settings go out in one MRK frame, whatever the current protocol is.
        write(
            writeMrkPowerControl(
                weightNum,
                singleWeight,
                upThreshold,
                downThreshold,
                initialHeightOffset
            )
        )
    }

    /**
     * Does nothing, so onSuccess is never called.
     */
    override fun setDeviceModel(model: Int, targetNum: Int, onSuccess: () -> Unit) {

    }
}
