/*
 * Parses notification packets from an FF0A kettlebell and builds the command packets sent to it.
 * onKettleBellProtocol reads a packet through a BeaconParser and switches on its second byte as
 * the packet type. Only battery and daily-total packets write into the shared DeviceTrainBO and
 * call dataBack; parameter, history and version packets are only logged. Each command function
 * returns a frame of 0xFE, a command byte, a length byte and a payload, passed through
 * intArrToHexString and ByteUtils.stringToBytes.
 */
package com.cc.control.protocol

import com.cc.control.bean.DeviceTrainBO
import com.cc.control.logD
import com.inuker.bluetooth.library.beacon.BeaconParser
import com.inuker.bluetooth.library.utils.ByteUtils

/**
 * FF0A壶铃所有协议
 */
fun onKettleBellProtocol(deviceNotifyBean: DeviceTrainBO, parser: BeaconParser, dataBack: () -> Unit) {
    // The first byte is discarded without any check, so every packet type is read from the second
    // byte on.
    parser.readByte()
    val byte1 = parser.readByte()
    when (byte1) {
        0x56 -> {//电量
            // The byte after the type is skipped unchecked, so electric is always taken from the
            // fourth byte.
            parser.readByte()
            deviceNotifyBean.electric = parser.readByte()
            dataBack()
        }

        0x65 -> {//FF0A壶铃参数上传
            val byte2 = parser.readByte()
            // Packets whose length byte is not 9 are dropped before any payload is read, and the
            // nine bytes that are read are only logged.
            if (byte2 != 9) {
                return
            }
            val byte3 = parser.readByte()
            val byte4 = parser.readByte()
            val byte5 = parser.readByte()
            val byte6 = parser.readByte()
            val byte7 = parser.readByte()
            val byte8 = parser.readByte()
            val byte9 = parser.readByte()
            val byte10 = parser.readByte()
            val byte11 = parser.readByte()
            logD(
                "MRKBLE",
                "[CONNECT] type=KettleBell status=NOTIFY reason=收到FF0A壶铃参数: $byte3 $byte4 $byte5 " +
                        "$byte6 $byte7 $byte8 $byte9 $byte10 $byte11"
            )
        }

        0x41 -> {//日常总运动
            val byte2 = parser.readByte()//数据包长度
            // Only length 10 is parsed: count 2 + failCount 2 + rate 1 + energy 3 + time 2 = 10
            // bytes. Any other length leaves the bean untouched, and dataBack is not called.
            when (byte2) {
                10 -> {
                    deviceNotifyBean.count = parser.readShort() //个数
                    deviceNotifyBean.failCount = parser.readShort() //失败个数
                    deviceNotifyBean.deviceRate = parser.readByte() //频率
                    // Energy is a whole part plus hundredths, so a short of 12 and a byte of 34
                    // give 12.34. Converting to Short keeps the low 16 bits, so raw values above
                    // 0x7FFF become negative.
                    val short = parser.readShort().toShort()
                    val byte5 = parser.readByte().toFloat() / 100f
                    deviceNotifyBean.energy = short + byte5   //消耗热量
                    // Passes through Short like energy, so durations above 32767 come out
                    // negative.
                    deviceNotifyBean.deviceTime = parser.readShort().toShort().toInt() //时长
                    dataBack()
                }

                else -> {
                }
            }
        }

        0x40 -> {//历史数据
            val byte2 = parser.readByte()
            // Each record is 21 bytes: twelve single bytes, a short, two bytes, a short and three
            // bytes. Integer division drops a partial record, so a length of 50 yields 2 records.
            for (i in 0 until (byte2 / 21)) {
                val byte3 = parser.readByte()
                val byte4 = parser.readByte()
                val byte5 = parser.readByte()
                val byte6 = parser.readByte()
                val byte7 = parser.readByte()
                val byte8 = parser.readByte()
                val byte9 = parser.readByte()
                val byte10 = parser.readByte()
                val byte11 = parser.readByte()
                val byte12 = parser.readByte()
                val byte13 = parser.readByte()
                val byte14 = parser.readByte()
                val byte15 = parser.readShort()
                val byte16 = parser.readByte()
                val byte17 = parser.readByte().toFloat() / 100
                // Consumption is built like daily energy, with the preceding byte giving the
                // hundredths.
                val byte18 = parser.readShort().toFloat() + byte17
                val byte18c = parser.readByte()
                val byte18d = parser.readByte()
                val mode = parser.readByte()

                logD(
                    "MRKBLE",
                    "[CONNECT] type=KettleBell status=NOTIFY reason=" +
                            "收到FF0A壶铃历史数据:" +
                            "总长度 $byte2 当前 $i " +
                            "开始时间 ${byte3 + 10}-$byte4-$byte5 " +
                            "$byte6:$byte7:$byte8 " +
                            "结束时间 ${byte9 + 10}-$byte10-$byte11 " +
                            "$byte12:$byte13:$byte14 " +

                            "正确个数 $byte15 " +
                            "失败个数 $byte16 " +
                            "消耗 $byte18 " +
                            "最大心率 $byte18c " +
                            "最小心率 $byte18d " +
                            "模式 $mode"
                )
            }
        }

        0x57 -> {//版本
            val byte2 = parser.readByte()
            when (byte2) {
                // Only a 2-byte version payload is logged, and other lengths are ignored.
                2 -> {
                    logD("MRKBLE", "[CONNECT] type=KettleBell status=NOTIFY reason=收到FF0A壶铃版本:${parser.readByte()} ${parser.readByte()}")
                }

                else -> {

                }
            }
        }
    }
}

fun writeKettleBellStart(): ByteArray {
    // Start and stop share command 0xA9 and differ only in the payload byte, 01 or 00.
    return ByteUtils.stringToBytes(intArrToHexString(0xFE, 0xA9, 0x01, 0x01))
}

fun writeKettleBellStop(): ByteArray {
    return ByteUtils.stringToBytes(intArrToHexString(0xFE, 0xA9, 0x01, 0x00))
}

fun writeKettleBellPause(): ByteArray {
    // Pause and continue share command 0xAB, with 01 for pause and 00 for continue.
    return ByteUtils.stringToBytes(intArrToHexString(0xFE, 0xAB, 0x01, 0x01))
}

fun writeKettleBellContinue(): ByteArray {
    return ByteUtils.stringToBytes(intArrToHexString(0xFE, 0xAB, 0x01, 0x00))
}

/**
 * 电量
 */
fun writeKettleBellElectric(): ByteArray {
    return ByteUtils.stringToBytes(intArrToHexString(0xFE, 0xA6, 0x01, 0x01))
}

/**
 * 版本
 */
fun writeKettleBellVersion(): ByteArray {
    return ByteUtils.stringToBytes(intArrToHexString(0xFE, 0xA7, 0x01, 0x01))
}

/**
 * 模式
 */
fun writeKettleBellModel(model: Int): ByteArray {
    // The model value goes out unchecked after the fixed 0x08 byte.
    return ByteUtils.stringToBytes(intArrToHexString(0xFE, 0xA0, 0x02, 0x08, model))
}

/**
 * 历史数据
 */
fun writeKettleHistory(): ByteArray {
    return ByteUtils.stringToBytes(intArrToHexString(0xFE, 0xA1, 0x01, 0x01))
}

/**
 * 清空历史数据
 */
fun writeKettleClearHistory(): ByteArray {
    return ByteUtils.stringToBytes(intArrToHexString(0xFE, 0xA2, 0x01, 0x01))
}

/**
 * 设置时间
 */
fun writeKettleTime(
    year: Int, month: Int, date: Int,
    hour: Int, minute: Int, second: Int,
    week: Int
): ByteArray {
    // Arguments go out in the order year, month, date, hour, minute, second, week, followed by a
    // constant 0x01, with no range check.
    return ByteUtils.stringToBytes(
        intArrToHexString(
            0xFE, 0xA4, 0x07, year, month, date, hour, minute, second, week,
            0x01
        )
    )
}

fun writeUserInfo(height: Int, weight: Int, age: Int): ByteArray {
    // Height, weight and age are each sent as one payload value in that order, without validation.
    return ByteUtils.stringToBytes(intArrToHexString(0xFE, 0xAA, 0x03, height, weight, age))
}

fun readUserInfo(): ByteArray {
    return ByteUtils.stringToBytes(intArrToHexString(0xFE, 0x95, 0x01, 0x01))
}

fun writeStartCourse(): ByteArray {
    // Course start and end share command 0x98 and differ only in the payload byte, 01 or 00.
    return ByteUtils.stringToBytes(intArrToHexString(0xFE, 0x98, 0x01, 0x01))
}

fun writeEndCourse(): ByteArray {
    return ByteUtils.stringToBytes(intArrToHexString(0xFE, 0x98, 0x01, 0x00))
}
