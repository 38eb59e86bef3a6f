/*
 * Converts between bytes and hex text. byteToString masks each byte to 0..255, so -1 prints as
 * "FF", and null input gives "".
 */
package com.norveto.ppscale.util

/**
 * 字节/十六进制串转换
 */
object ByteUtil {
    /** 字节转大写十六进制串 */
    @JvmStatic
    fun byteToString(data: ByteArray?): String = data?.joinToString("") { String.format("%02X", it.toInt() and 0xFF) }.orEmpty()

    /** 十六进制串按字节解为文本(去掉末尾的 0) */
    @JvmStatic
    fun hexStringToString(hex: String?): String? {
        // Null or odd-length input returns null, and a non-hex pair makes toInt throw
        // NumberFormatException.
        if (hex == null || hex.length % 2 != 0) return null
        val bytes = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        // "414200" gives bytes 41 42 00 and the text "AB". Only trailing NULs are trimmed, and
        // decoding uses the platform default charset.
        return String(bytes).trimEnd('\u0000')
    }
}
