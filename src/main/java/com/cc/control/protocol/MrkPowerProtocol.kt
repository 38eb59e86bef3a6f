/*
 * Builds MRK command frames for start, stop and strength station settings, and decodes MRK data
 * reports. mrkFrame wraps a command and its payload in header, length, XOR checksum and tail, and
 * writeMrkPowerControl joins five such frames into one array. onMrkPowerProtocol walks id–value
 * pairs and uses mrkFieldWidth to step past fields it does not store.
 */
package com.cc.control.protocol

import com.cc.control.bean.DeviceTrainBO
import com.cc.control.enums.PowerControlType
import com.inuker.bluetooth.library.beacon.BeaconParser

/**
 * MRK 协议: 帧为 0xAA, 长度(帧长 - 2), 0x02, 指令, 参数..., 校验(长度到参数逐字节异或), 0x55。
 * 设备上报: 0xAA, 长度, 类型(0x01 数据, 0x02 应答), 内容...
 */
fun mrkFrame(cmd: Int, vararg payload: Int): ByteArray {
    // The length counts itself, 0x02, the command and the payload. For start it is 4, giving AA 04
    // 02 03 05 55, where the checksum is 04^02^03 = 05.
    val body = intArrayOf(payload.size + 4, 0x02, cmd, *payload)
    return DeviceConvert.toByteArray(intArrToHexString(0xAA, *body, DeviceConvert.byteXor(*body), 0x55))
}

/** 开始 */
fun writeMrkStart(): ByteArray = mrkFrame(0x03)

/** 停止 */
fun writeMrkStop(): ByteArray = mrkFrame(0x05)

/** 设置配重块数量(两字节大端) */
fun setMrkWeightNum(num: Int): ByteArray =
    mrkFrame(PowerControlType.WEIGHT_NUM.value, (num shr 8) and 0xFF, num and 0xFF)

/** 结束配重设置(数量 0) */
fun setMrkWeightNumEnd(): ByteArray = mrkFrame(PowerControlType.WEIGHT_NUM.value, 0x00, 0x00)

/**
 * 力量站参数, 每项一帧依次拼接(设备按帧逐条应答)
 * @param singleWeight 单块重量 kg, 按 0.1kg 发送
 */
fun writeMrkPowerControl(
    weightNum: Int,
    singleWeight: Float,
    upThreshold: Int,
    downThreshold: Int,
    initialHeightOffset: Int
): ByteArray {
    // Kilograms go out in 0.1 kg units, rounded: 2.5 becomes 25 and is sent as 00 19.
    val weight = Math.round(singleWeight * 10)
    return setMrkWeightNum(weightNum) +
            mrkFrame(PowerControlType.SINGLE_WEIGHT.value, (weight shr 8) and 0xFF, weight and 0xFF) +
            mrkFrame(PowerControlType.UP_THRESHOLD.value, upThreshold and 0xFF) +
            mrkFrame(PowerControlType.DOWN_THRESHOLD.value, downThreshold and 0xFF) +
            mrkFrame(
                PowerControlType.INITIAL_HEIGHT_OFFSET.value,
                (initialHeightOffset shr 8) and 0xFF, initialHeightOffset and 0xFF
            )
}

/**
 * 各数据编号后面的取值字节数
 */
private val mrkFieldWidth = intArrayOf(
    1, 1, 1, 2, 1, 2, 2, 1, 2, 2, //0-9
    1, 2, 2, 3, 2, 4, 4, 2, 2, 2, //10-19
    1, 1, 1, 2, 2, 2, 2, 2, 2, 2, //20-29
    2, 2, 2, 2, 2, 2, 1, 2, 1, 1, //30-39
    2, 1, 1, 1, 2, 2, 2, 1        //40-47
)

/**
 * 解析 MRK 数据帧内容: 编号 + 定长取值, 依次排列
 * @param length 内容字节数
 */
fun onMrkPowerProtocol(deviceNotifyBean: DeviceTrainBO, parser: BeaconParser, length: Int) {
    var i = 0
    while (i < length) {
        // The mask keeps the id between 0 and 255 before it indexes the width table.
        val id = parser.readByte() and 0xFF
        i++
        // 未知编号无法确定宽度, 后面的内容不再解析
        if (id >= mrkFieldWidth.size) return
        when (id) {
            0 -> deviceNotifyBean.electric = parser.readByte()
            // Ids 12 and 13 both set spm; id 13 has a third byte, which is read and dropped to
            // keep the position in step.
            12 -> deviceNotifyBean.spm = parser.readShort()
            13 -> {
                deviceNotifyBean.spm = parser.readShort()
                parser.readByte()
            }
            18 -> deviceNotifyBean.energy = parser.readShort().toFloat()
            30 -> deviceNotifyBean.deviceTime = parser.readShort()
            34 -> deviceNotifyBean.count = parser.readShort()
            45 -> deviceNotifyBean.speed = parser.readShort().toFloat()
            else -> repeat(mrkFieldWidth[id]) { parser.readByte() }
        }
        // Adds the value width from the table, so id 34 advances i by 1 + 2 = 3 in total.
        i += mrkFieldWidth[id]
    }
}
