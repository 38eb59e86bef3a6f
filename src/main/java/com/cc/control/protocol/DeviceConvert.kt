/*
 * Converts between ints, hex strings and bytes for building command frames, and also reads single
 * bits and computes the XOR checksum used by MRK frames. Each int conversion masks the value to
 * its width first, so negative or oversized values wrap instead of widening the text.
 */
package com.cc.control.protocol

/**
 * 指令拼装用的十六进制转换
 */
object DeviceConvert {
    /** 每个数取低 8 位, 拼成两位一组的十六进制串, 如 (0x02, 0x44) -> "0244" */
    fun intArrToHexString(vararg values: Int): String {
        val sb = StringBuilder(values.size * 2)
        values.forEach { sb.append(intToHexString(it)) }
        return sb.toString()
    }

    /**
     * The mask makes -1 print as "ff" rather than "ffffffff".
     */
    fun intToHexString(value: Int): String = String.format("%02x", value and 0xFF)

    /** 两字节大端, 如 1500 -> "05dc" */
    fun intTo2HexStringBE(value: Int): String = String.format("%04x", value and 0xFFFF)

    /** 三字节大端, 如 4095 -> "000fff" */
    fun intToHex6(value: Int): String = String.format("%06x", value and 0xFFFFFF)

    /** 十六进制串转字节, 忽略空格 */
    fun toByteArray(hex: String): ByteArray {
        val s = hex.replace(" ", "")
        // Each pair of characters becomes one byte and an odd trailing character is dropped, e.g.
        // "0a 1" gives the single byte 0x0a.
        return ByteArray(s.length / 2) { ((Character.digit(s[it * 2], 16) shl 4) + Character.digit(s[it * 2 + 1], 16)).toByte() }
    }

    fun bytesToHexString(bytes: ByteArray?): String {
        if (bytes == null) return ""
        val sb = StringBuilder(bytes.size * 2)
        bytes.forEach { sb.append(intToHexString(it.toInt())) }
        return sb.toString()
    }

    /** 取第 index 位(0 为最低位) */
    fun getBit(value: Int, index: Int): Int = (value shr index) and 1

    /** 各字节异或, 用作帧校验 */
    fun byteXor(vararg values: Int): Int = values.fold(0) { acc, v -> acc xor (v and 0xFF) }
}

fun intArrToHexString(vararg values: Int): String = DeviceConvert.intArrToHexString(*values)
