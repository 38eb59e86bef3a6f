/*
 * Immutable week tab state; scheduleKey equals the title unless a separate key is passed.
 */
package com.evvevik.heartrate.bean

data class HeartPlanWeekTab(
    val title: String,
    val scheduleKey: String = title,
    val isLocked: Boolean = false,
    val isSelected: Boolean = false,
)
