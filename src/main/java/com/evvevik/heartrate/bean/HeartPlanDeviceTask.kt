/*
 * Immutable value holder for one equipment-linked plan task: identifiers, course display text,
 * images, target duration and completion flag.
 */
package com.evvevik.heartrate.bean

data class HeartPlanDeviceTask(
    val equipmentId: String,
    val taskId: String,
    val targetType: Int,
    val courseTemplateId: String,
    val courseTitle: String,
    val durationText: String,
    val mode: String,
    val zone: String,
    val cover: String,
    val profitImages: List<String>,
    val targetDuration: Int,
    val isCompleted: Boolean,
)
