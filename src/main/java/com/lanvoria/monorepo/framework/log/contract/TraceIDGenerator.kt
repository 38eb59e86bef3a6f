/*
 * Builds 26-character IDs from a 32-symbol alphabet: 10 characters encode the millisecond time
 * (negative clamped to 0), then 16 encode 80 random bits.
 */
package com.lanvoria.monorepo.framework.log.contract

import java.security.SecureRandom

/**
 * 纯 Kotlin 实现的 traceID 生成器。
 * 生成 ULID 格式（Crockford base32，26 字符），时间有序。
 */
object TraceIDGenerator {
    private val encoding = "0123456789ABCDEFGHJKMNPQRSTVWXYZ".toCharArray()
    private val random = SecureRandom()

    fun ulid(timestampMs: Long = System.currentTimeMillis()): String {
        val chars = CharArray(26) { '0' }

        // 编码 48 位时间戳到前 10 个字符
        var remaining = timestampMs.coerceAtLeast(0L)
        for (i in 9 downTo 0) {
            chars[i] = encoding[(remaining and 0x1F).toInt()]
            remaining = remaining ushr 5
        }

        // 生成 80 位随机数，编码到后 16 个字符
        val rndBytes = ByteArray(10)
        random.nextBytes(rndBytes)
        var rnd = 0L
        // 超出 64 位的高 16 位
        var high = 0L
        // Packs the 10 bytes into 80 bits: rnd keeps the low 64 and high takes the top byte
        // shifted out of rnd.
        for (i in 0 until 10) {
            high = (high shl 8) or (rnd ushr 56)
            rnd = (rnd shl 8) or (rndBytes[i].toLong() and 0xFF)
        }

        for (i in 25 downTo 10) {
            chars[i] = encoding[(rnd and 0x1F).toInt()]
            // Moves high's low 5 bits into rnd's top, so 16 steps of 5 bits use all 80.
            rnd = (rnd ushr 5) or (high shl 59)
            high = high ushr 5
        }

        return String(chars)
    }
}
