/*
 * Holds heart-rate protection thresholds as ratios, plus a delay and a drop range; each accessor
 * swaps an out-of-range value for a fixed default, returned as a ratio or a percent.
 */
package com.evvevik.common.bean

data class HeartRateProtectionRemoteConfig(
    val enable: Boolean = true,
    val hrpOffValue: Float = 0.7f,
    val hrpOnValue: Float = 0.9f,
    val hrpWindowDelaySeconds: Int = 15,
    val hrpRemindOnValue: Float = 0.85f,
    val hrpMaxDropRange: Float = 0.5f,
) {

    fun warningRatio(): Float = validRatio(hrpRemindOnValue, 0.85f)

    fun dangerousRatio(): Float = validRatio(hrpOnValue, 0.9f)

    fun safeRatio(): Float = validRatio(hrpOffValue, 0.7f)

    fun warningPercent(): Int = ratioToPercent(hrpRemindOnValue, 85)

    fun dangerousPercent(): Int = ratioToPercent(hrpOnValue, 90)

    fun safePercent(): Int = ratioToPercent(hrpOffValue, 70)

    /**
     * A zero or negative delay falls back to 15 seconds.
     */
    fun windowDelaySeconds(): Int =
        if (hrpWindowDelaySeconds <= 0) 15 else hrpWindowDelaySeconds

    /**
     * Accepts 0.01 through 1 inclusive; anything else becomes 0.5.
     */
    fun dropRange(): Float =
        if (hrpMaxDropRange in 0.01f..1f) hrpMaxDropRange else 0.5f

    /**
     * Truncates toward zero, so 0.857 gives 85; values at or below 0, or above 1, return the
     * fallback.
     */
    private fun ratioToPercent(value: Float, fallback: Int): Int =
        if (value <= 0f || value > 1f) fallback else (value * 100).toInt()

    private fun validRatio(value: Float, fallback: Float): Float =
        if (value in 0.01f..1f) value else fallback
}
