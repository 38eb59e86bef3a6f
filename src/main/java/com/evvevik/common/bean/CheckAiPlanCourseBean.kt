/*
 * Carries one plan course's state as mutable fields, with lastWeight kept as a string defaulting
 * to "0.0".
 */
package com.evvevik.common.bean

/**
 * Data class equality, hashCode and copy cover all eight fields.
 */
data class CheckAiPlanCourseBean(
    var planId: String = "",
    var title: String = "",
    var isTodayTask: Int = 0,
    var isPlanLastTask: Int = 0,
    var targetValue: Int = 0,
    var lastHealthUpdateTime: String = "",
    var lastWeight: String = "0.0",
    var version: Int = 0,
)
