/*
 * Identifies one received heart packet; ageSeconds clamps future timestamps to zero, so a sample
 * received 1500 ms earlier is 1.5 s old.
 */
package com.evvevik.heartrate.algorithm

data class HeartControlSample(
    val packetId: Long,
    val receivedAtMillis: Long,
    val source: String
) {
    fun ageSeconds(nowMillis: Long): Double =
        (nowMillis - receivedAtMillis).coerceAtLeast(0L) / 1_000.0
}
