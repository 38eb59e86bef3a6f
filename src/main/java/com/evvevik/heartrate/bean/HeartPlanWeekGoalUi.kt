/*
 * Immutable weekly goal values for display; with no arguments, text is empty, all counts are zero
 * and progress is hidden.
 */
package com.evvevik.heartrate.bean

data class HeartPlanWeekGoalUi(
    val goalDescription: String = "",
    val targetKcal: Int = 0,
    val consumedKcal: Int = 0,
    val targetMinutes: Int = 0,
    val consumedMinutes: Int = 0,
    val showsProgress: Boolean = false,
)
