package com.evvevik.heartrate.bean

/**
 * 调整计划 · 按周视图：一天的顶部文案与样式
 */
data class HeartPlanAdjustWeekDayOverview(
    /** 周一、周二… */
    val displayName: String,
    val style: HeartPlanAdjustWeekDayStyle
)
