/*
 * Chooses the calorie text to show.
 */
package com.evvevik.common.calorie

import java.text.DecimalFormatSymbols

object CourseCalorieDisplay {
    fun select(useHeartRate: Boolean, hrKcal: Double?, original: String): String {
        if (!useHeartRate) return original
        return hrKcal?.takeIf { it.isFinite() }
            ?.let { String.format("%.1f", it).removeSuffix("${DecimalFormatSymbols.getInstance().decimalSeparator}0") }
            ?: "--"
    }
}
