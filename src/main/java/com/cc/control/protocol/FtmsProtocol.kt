/*
 * Builds FTMS control point commands and decodes the four machine data characteristics into a
 * DeviceTrainBO. parse picks a decoder by the characteristic's short UUID. Each decoder reads its
 * flag field and then walks the fields in order, reading the ones it stores and skipping the rest
 * by width, so the parser's position must stay in step with the flags. An unlisted characteristic
 * leaves the bean untouched.
 */
package com.cc.control.protocol

import com.cc.control.bean.DeviceTrainBO
import com.inuker.bluetooth.library.beacon.BeaconParser

/**
 * FTMS(Fitness Machine Service 0x1826)数据与控制点指令。
 * 数据帧以标志位开头(椭圆机 3 字节, 其余 2 字节), 置位的字段依次出现, 小端。
 */
object FtmsProtocol {
    const val INDOOR_BIKE = "2ad2"
    const val ROWER = "2ad1"
    const val CROSS_TRAINER = "2ace"
    const val TREADMILL = "2acd"

    /** 请求控制权 */
    fun requestControl() = byteArrayOf(0x00)

    /** 开始/继续 */
    fun start() = byteArrayOf(0x07)

    /** 停止 */
    fun stop() = byteArrayOf(0x08, 0x01)

    /** 暂停 */
    fun pause() = byteArrayOf(0x08, 0x02)

    /** 目标速度, 单位 0.1km/h(控制点单位 0.01km/h) */
    fun targetSpeed(speed: Int): ByteArray = (speed * 10).let { byteArrayOf(0x02, it.toByte(), (it shr 8).toByte()) }

    /** 目标坡度 %, 控制点单位 0.1% */
    fun targetInclination(slope: Int): ByteArray = (slope * 10).let { byteArrayOf(0x03, it.toByte(), (it shr 8).toByte()) }

    /** 目标阻力档位 */
    fun targetResistance(level: Int) = byteArrayOf(0x04, level.toByte())

    private fun BeaconParser.uint24() = readShort() or (readByte() shl 16)
    /**
     * readShort is used as unsigned, so it is narrowed to Short to recover the sign, e.g. 0xFFFF
     * becomes -1.
     */
    private fun BeaconParser.sint16() = readShort().toShort().toInt()
    private fun BeaconParser.skip(bytes: Int) = repeat(bytes) { readByte() }
    /**
     * True when bit n is set, e.g. 5.bit(2) is true.
     */
    private fun Int.bit(n: Int) = (this shr n) and 1 == 1

    /** 能量: 总能量 kcal, 每小时, 每分钟 */
    private fun BeaconParser.energy(bean: DeviceTrainBO) {
        // Only total energy is kept; the two-byte per-hour and one-byte per-minute values are
        // skipped together as 3 bytes.
        bean.energy = readShort().toFloat()
        skip(3)
    }

    /**
     * 按数据特征解析
     * @param character 数据特征短 UUID(小写)
     */
    fun parse(character: String, bean: DeviceTrainBO, parser: BeaconParser) {
        when (character) {
            INDOOR_BIKE -> parseBike(bean, parser)
            ROWER -> parseRower(bean, parser)
            CROSS_TRAINER -> parseCrossTrainer(bean, parser)
            TREADMILL -> parseTreadmill(bean, parser)
        }
    }

    private fun parseBike(bean: DeviceTrainBO, p: BeaconParser) {
        val flag = p.readShort()
        // Bit 0 works in reverse: clear means instantaneous speed is present, in 0.01 km/h, so
        // 2550 gives 25.5.
        if (!flag.bit(0)) bean.speed = p.readShort() / 100f
        if (flag.bit(1)) p.skip(2)
        // Cadence arrives in 0.5 units, so it is halved and capped at 200; raw 180 gives 90.
        if (flag.bit(2)) bean.spm = minOf(p.readShort() / 2, 200)
        if (flag.bit(3)) p.skip(2)
        if (flag.bit(4)) bean.distance = p.uint24()
        if (flag.bit(5)) bean.drag = p.sint16()
        if (flag.bit(6)) bean.power = p.sint16()
        if (flag.bit(7)) p.skip(2)
        if (flag.bit(8)) p.energy(bean)
        if (flag.bit(9)) bean.deviceRate = minOf(p.readByte(), 200)
        if (flag.bit(10)) p.skip(1)
        if (flag.bit(11)) bean.deviceTime = p.readShort()
    }

    private fun parseRower(bean: DeviceTrainBO, p: BeaconParser) {
        val flag = p.readShort()
        // Bit 0 clear means stroke rate and stroke count come together; the rate is halved and
        // capped at 60, so raw 50 gives 25.
        if (!flag.bit(0)) {
            bean.spm = minOf(p.readByte() / 2, 60)
            bean.count = p.readShort()
        }
        if (flag.bit(1)) p.skip(1)
        if (flag.bit(2)) bean.distance = p.uint24()
        if (flag.bit(3)) p.skip(2)
        if (flag.bit(4)) p.skip(2)
        if (flag.bit(5)) bean.power = p.sint16()
        if (flag.bit(6)) p.skip(2)
        if (flag.bit(7)) bean.drag = p.sint16()
        if (flag.bit(8)) p.energy(bean)
        if (flag.bit(9)) bean.deviceRate = minOf(p.readByte(), 200)
        if (flag.bit(10)) p.skip(1)
        if (flag.bit(11)) bean.deviceTime = p.readShort()
    }

    private fun parseCrossTrainer(bean: DeviceTrainBO, p: BeaconParser) {
        // Cross trainer flags take three bytes, so bits up to 13 are checked.
        val flag = p.readShort() or (p.readByte() shl 16)
        if (!flag.bit(0)) bean.speed = p.readShort() / 100f
        if (flag.bit(1)) p.skip(2)
        if (flag.bit(2)) bean.distance = p.uint24()
        if (flag.bit(3)) {
            bean.spm = minOf(p.readShort() / 2, 150)
            bean.avgSpm = p.readShort() / 2f
        }
        // Raw 125 gives 12, because integer division drops the tenth.
        if (flag.bit(4)) bean.count = p.readShort() / 10
        if (flag.bit(5)) p.skip(4)
        if (flag.bit(6)) {
            // Inclination comes in 0.1% units and integer division drops the fraction, so 35 gives
            // 3; the two bytes that follow are skipped.
            bean.gradient = p.sint16() / 10
            p.skip(2)
        }
        if (flag.bit(7)) bean.drag = p.sint16() / 10
        if (flag.bit(8)) bean.power = p.sint16()
        if (flag.bit(9)) p.skip(2)
        if (flag.bit(10)) p.energy(bean)
        if (flag.bit(11)) bean.deviceRate = minOf(p.readByte(), 200)
        if (flag.bit(12)) p.skip(1)
        if (flag.bit(13)) bean.deviceTime = p.readShort()
    }

    private fun parseTreadmill(bean: DeviceTrainBO, p: BeaconParser) {
        val flag = p.readShort()
        if (!flag.bit(0)) bean.speed = p.readShort() / 100f
        if (flag.bit(1)) p.skip(2)
        if (flag.bit(2)) bean.distance = p.uint24()
        if (flag.bit(3)) {
            bean.gradient = p.sint16() / 10
            p.skip(2)
        }
        if (flag.bit(4)) p.skip(4)
        if (flag.bit(5)) p.skip(1)
        if (flag.bit(6)) p.skip(1)
        if (flag.bit(7)) p.energy(bean)
        if (flag.bit(8)) bean.deviceRate = minOf(p.readByte(), 200)
        if (flag.bit(9)) p.skip(1)
        if (flag.bit(10)) bean.deviceTime = p.readShort()
    }
}
