/*
 * Request form of the settings, which has no maxRate or reserveRate.
 */
package com.evvevik.common.bean

data class HeartRateProtectionSettingsRequest(
    val heartRateProtectionRemind: Boolean,
    val heartRateProtectionAuto: Boolean,
    val gender: Int,
    val birthday: String,
    val height: Float,
    val weight: Float,
    val restRate: Int
)
