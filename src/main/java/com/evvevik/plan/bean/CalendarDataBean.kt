/*
 * Holds one calendar day's training flags, calorie values and sport-time values.
 */
package com.evvevik.plan.bean

/**
 * The var fields, including isSelected, can be changed in place after creation, unlike date and
 * the training flags.
 */
data class CalendarDataBean(
    val date: String = "",
    val isTraining: Int = 0,
    val isTrainingDay: Int = 0,
    val timeReference: Int = 0,//运动所达参考时间/分钟
    var targetCalorie: String = "",
    var calorie: String = "",
    var sportTargetTime: String = "",
    var sportTime: String = "",
    var isSelected: Boolean = false,
)
