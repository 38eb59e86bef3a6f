package com.evvevik.heartrate.bean

/**
 * 调整计划成功后的事件
 * @param planId 计划的 id
 */
data class HeartPlanChangedEvent(
    val planId: String,
)
