/*
 * Holds one task template with numeric heart-rate percent bounds.
 * HeartPlanTaskResponse.resolvedTemplates builds it and gives energy and kcal the same value.
 */
package com.evvevik.heartrate.bean

data class HeartPlanTaskTemplateResponse(
    val taskTemplateId: String = "",
    val equipmentId: String = "",
    val templateId: String = "",
    val name: String = "",
    val grade: Int = 0,
    val gradeDesc: String = "",
    val cover: String = "",
    val minHeartRatePercent: Double = 0.0,
    val maxHeartRatePercent: Double = 0.0,
    val energy: Int = 0,
    val kcal: Int = 0
)
