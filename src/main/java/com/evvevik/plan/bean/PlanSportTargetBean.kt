/*
 * Holds a user's sport-target figures: calories, height, weight and BMI as Strings, times and
 * flags as Ints, each defaulted so no-argument construction works.
 */
package com.evvevik.plan.bean

/**
 * Only seven fields are var; the rest can change only through copy().
 */
data class PlanSportTargetBean(
    val userId: String = "",
    var targetCalorie: String = "",
    var calorie: String = "",
    var targetMinuteTime: Int = 0,
    var time: Int = 0,
    val targetSecondTime: Int = 0,
    val secondTime: Int = 0,
    val status: Int = 0,
    var height: String = "",
    val weight: String = "",
    val bmi: String = "",
    val bmiDesc: String = "",
    val goalDesc: String = "",
    val day: String = "",
    val isPop: Int = 0,
    var timeReference: Int = 0,
    var gentleReminder: String = ""
)
