/*
 * One plan calendar day, with integer training flags and a mutable selection flag.
 */
package com.evvevik.plan.bean

data class PlanCalendarBean(
    val date: String = "",
    val isTraining: Int = 0,
    val isTrainingDay: Int = 0,
    var isSelected:Boolean = false,
)
