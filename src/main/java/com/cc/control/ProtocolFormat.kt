/*
 * Sequential reader over a byte array for parsing device protocol frames. A ByteBuffer cursor
 * serves whole-byte reads in the chosen byte order, while bitBuffer and bitPos serve sub-byte
 * reads by caching one byte and consuming its bits. Both paths share the buffer position: bit
 * reads pull whole bytes from it, and setPosition or readFieldToByteArray drop any partly used
 * byte. readField and readSignedField parse a length descriptor to pick the byte path or the bit
 * path.
 */
package com.cc.control

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.text.Charsets

class ProtocolFormat(
    private val bytes: ByteArray,
    private val byteOrder: ByteOrder = ByteOrder.BIG_ENDIAN
) {
    private val mByteBuffer = ByteBuffer.wrap(bytes).order(byteOrder)

    // 位读取辅助变量
    private var bitBuffer: Int = 0
    /**
     * A value of 8 means no cached bits remain, so the next bit read fetches a fresh byte.
     */
    private var bitPos: Int = 8

    fun setPosition(position: Int) {
        mByteBuffer.position(position)
        // Drops any partly consumed byte so that bit reads restart at the new position.
        bitPos = 8
    }

    /** 读取一个无符号字节 */
    private fun readByte(): Int = mByteBuffer.get().toInt() and 0xFF

    /** 读取一个无符号短整型 */
    private fun readShort(): Int = readUInt(2)

    /** 获取剩余字节大小 */
    fun getSize(): Int = mByteBuffer.remaining()

    /** 获取剩余的字节数组 */
    fun getRemainingBytes(): ByteArray {
        val remaining = mByteBuffer.remaining()
        if (remaining <= 0) return ByteArray(0)
        // The position is saved and restored, so reading the copy does not advance the cursor.
        val pos = mByteBuffer.position()
        val bytes = ByteArray(remaining)
        mByteBuffer.get(bytes)
        mByteBuffer.position(pos)
        return bytes
    }

    /** 读取无符号整数（1（大小端无影响）,2,3,4字节对齐） */
    private fun readUInt(byteCount: Int): Int {
        // At most 4 bytes fit in an Int; a 4-byte value above 0x7FFFFFFF comes back negative.
        require(byteCount in 1..4)
        var result = 0
        // For bytes 0x12 0x34, little-endian yields 0x3412 and big-endian yields 0x1234.
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            for (i in 0 until byteCount) {
                result = result or ((readByte() and 0xFF) shl (i * 8))
            }
        } else {
            for (i in 0 until byteCount) {
                result = (result shl 8) or (readByte() and 0xFF)
            }
        }
        return result
    }

    /**
     * 读取非字节对齐的数据域
     * @param bitCount 要读取的位数
     * @param fromHigh 是否从高位开始读取（默认false）
     * @return 读取的无符号整数值
     */
    fun readBits(bitCount: Int, fromHigh: Boolean = false): Int {
        require(bitCount in 1..32)
        var result = 0

        repeat(bitCount) {
            if (bitPos == 8) {
                bitBuffer = mByteBuffer.get().toInt() and 0xFF
                bitPos = 0
            }

            // Each bit is shifted into result in read order; for byte 0b00000110 and 3 bits,
            // low-first reads 0,1,1 giving 3, while fromHigh reads 0,0,0 giving 0.
            val bitValue = if (fromHigh) {
                // 从高位到低位读取
                (bitBuffer shr (7 - bitPos)) and 0x01
            } else {
                // 从低位到高位读取
                (bitBuffer shr bitPos) and 0x01
            }
            result = (result shl 1) or bitValue
            bitPos++
        }
        return result
    }

    /**
     * 读取字段，支持以字节为单位或位为单位的格式。
     *
     * 本函数根据提供的长度描述符自动判断读取方式：
     * - 若为 "N/M" 格式，表示读取 N 位；
     * - 若包含 "."，表示以小数形式指定字节数（如 "1.5"）；
     * - 否则默认为整数形式的字节数。
     *
     * 若最终计算出的字节数为整数，则按字节对齐方式读取；
     * 否则按位方式读取指定位数的数据。
     *
     * @param length 字段长度描述符，支持 "N/M"、小数或整数字节数
     * @param fromHigh 是否从高位开始读取（默认 false）
     * @return 根据格式读取到的无符号数值，出错时返回 0
     */
    fun readField(
        length: String,
        fromHigh: Boolean = false
    ): Int {
        try {
            // Despite its name this holds a bit count: "12/16" gives 12, "1.5" gives 12 and "2"
            // gives 16.
            var byteCount = 0
            if (length.contains("/")) {
                val len = length.split("/")
                byteCount =
                    if (len.size == 2) len[0].toInt() else throw IllegalArgumentException("格式错误: $length")
            } else if (length.contains(".")) {
                byteCount = (length.toFloat() * 8).toInt()
            } else {
                byteCount = (length.toInt()) * 8
            }
            // Multiples of 8 go through readUInt in byteOrder, so "16/16" reads two whole bytes;
            // "0" fails readUInt's require and ends in the catch.
            return if (byteCount % 8 == 0) {
                readUInt(byteCount / 8)
            } else {
                readBits(byteCount, fromHigh)
            }
        } catch (e: Exception) {
            // A malformed descriptor or a buffer underflow is printed and the method returns 0,
            // the same as a real zero field.
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Parses lengths as readField does but without the catch, so bad descriptors and underflow
     * throw to the caller.
     */
    fun readSignedField(length: String, fromHigh: Boolean = false): Int {
        var byteCount = 0
        if (length.contains("/")) {
            val len = length.split("/")
            byteCount =
                if (len.size == 2) len[0].toInt() else throw IllegalArgumentException("格式错误: $length")
        } else if (length.contains(".")) {
            byteCount = (length.toFloat() * 8).toInt()
        } else {
            byteCount = (length.toInt()) * 8
        }
        // 读取原始值
        val raw = if (byteCount % 8 == 0) {
            readUInt(byteCount / 8)
        } else {
            readBits(byteCount, fromHigh)
        }
        // 32 位的值已带符号，无需再做符号扩展
        if (byteCount >= 32) return raw
        // Two's-complement sign extension; for 12 bits, raw 0xFFF has bit 11 set and becomes 0xFFF
        // - 0x1000 = -1.
        return if (raw and (1 shl (byteCount - 1)) != 0) raw - (1 shl byteCount) else raw
    }

    /** 读取原始字段为字节数组 */
    fun readFieldToByteArray(length: Int): ByteArray {
        require(length >= 1) { "length must >= 1" }
        val result = ByteArray(length)
        // 确保从字节边界开始读取（放弃剩余位）
        if (bitPos != 8) {
            bitPos = 8
        }
        for (i in 0 until length) {
            result[i] = readByte().toByte()
        }
        return result
    }

    /** 读取字段字符串 */
    fun readFieldToString(length: Int): String = String(readFieldToByteArray(length), Charsets.UTF_8)

    /** 判断字节数组是否以指定的字节结尾 */
    fun endsWith(vararg suffix: Byte): Boolean {
        // Looks at the whole wrapped array regardless of the read position, so it can check a
        // frame trailer before any parsing.
        if (bytes.size < suffix.size) return false
        for (i in suffix.indices) {
            if (bytes[bytes.size - suffix.size + i] != suffix[i]) return false
        }
        return true
    }
}
