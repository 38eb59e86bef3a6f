/*
 * Three boolean flags, all false by default: trigger warning, trigger dangerous, exit dangerous.
 */
package com.evvevik.common.bean

data class HeartRateProtectionEvaluation(
    val triggerWarning: Boolean = false,
    val triggerDangerous: Boolean = false,
    val exitDangerous: Boolean = false,
)
