/*
 * Recommended plan display data, where every field defaults to empty or zero.
 */
package com.evvevik.plan.bean

data class RecommendPlanBean(
    val planId: String = "",
    val title: String = "",
    val mainFigure: String = "",
    val vipType: Int = 0,
    val planningCycle: Int = 0,
    val equipTypeId: Int = 0,
    val equipmentIcon: String = "",
    val gradeName: String = "",
)
