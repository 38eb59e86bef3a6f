/*
 * Local heart-rate protection settings: the two switches, body data and heart-rate values.
 */
package com.evvevik.common.bean

data class HeartRateProtectionSettingsBean(
    val heartRateProtectionRemind: Boolean = true,
    val heartRateProtectionAuto: Boolean = true,
    val gender: Int = 0,
    val birthday: String = "",
    val height: Float = 0f,
    val weight: Float = 0f,
    val restRate: Int = 0,
    val maxRate: Int = 0,
    val reserveRate: Int = 0
)
