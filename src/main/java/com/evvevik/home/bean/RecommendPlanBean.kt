/*
 * Holds one recommended plan as an immutable data class, with equality and copy generated from its
 * fields.
 */
package com.evvevik.home.bean

/**
 * Every property defaults to an empty string or zero, so a no-argument instance can be built.
 */
data class RecommendPlanBean(
    val planId: String = "",
    val title: String = "", // 标题
    val mainFigure: String = "",
    val vipType: Int = 0,
    val planningCycle: Int = 0,
    val equipTypeId: Int = 0,
    val equipmentIcon: String = "", // 图标
    val gradeName: String = "",
    val productId: String = "",
    val serializeTrainingPlanId: String = "",
    val scheduledTimes: Int = 0,
)
