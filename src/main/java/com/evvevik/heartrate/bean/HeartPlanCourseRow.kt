package com.evvevik.heartrate.bean

/**
 * 计划详情课程列表中的一项
 */
data class HeartPlanCourseRow(
    val taskId: String,
    val targetType: Int,
    val courseTemplateId: String,
    val courseTitle: String,
    val duration: String,
    val mode: String,
    val zone: String,
    val kcalText: String,
    /** 封面图 URL */
    val cover: String,
    /** 设备 id */
    val equipmentId: String,
    /** 是否已完成 */
    val isCompleted: Boolean,
    /** 目标时长 */
    val targetDuration: Int
)
