/*
 * Holds one row of a heart-rate plan schedule list, either a rest day or a training day, with its
 * date, course and task ids, device tasks and daily calorie and duration targets. Implementing
 * MultiItemEntity lets a multi-type adapter pick the row layout from itemType.
 */
package com.evvevik.heartrate.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Only itemType and isExpanded are mutable; the other fields default to empty or zero, so a rest
 * row can set just itemType and dayLabel.
 */
data class HeartPlanScheduleItem(
    override var itemType: Int,
    val dayLabel: String,
    val date: String = "",
    val tip: String = "",
    val courseTitle: String = "",
    val duration: String = "",
    val mode: String = "",
    val zone: String = "",
    val cover: String = "",
    val profitImages: List<String> = emptyList(),
    val courseTemplateId: String = "",
    val targetType: Int? = null,
    val planId: String = "",
    val taskId: String = "",
    val targetDuration: Int = 0,
    val isToday: Boolean = false,
    val dateState: DateState = DateState.FUTURE,
    val isCompleted: Boolean = false,
    val selectedEquipmentId: String = "",
    val deviceTasks: List<HeartPlanDeviceTask> = emptyList(),
    val showDeviceTab: Boolean = false,
    val deviceTabSwitchable: Boolean = false,
    val courseRows: List<HeartPlanCourseRow> = emptyList(),
    val showDayTarget: Boolean = false,
    val dayTargetKcal: Int = 0,
    val dayConsumedKcal: Int = 0,
    val dayTargetDurationText: String = "",
    val dayConsumedDurationText: String = "",
    val hasRestDayExtraTraining: Boolean = false,
    val planNeedsConfirmation: Boolean = false,
    var isExpanded: Boolean = false,
) : MultiItemEntity {
    /**
     * These are the only itemType values defined here: 1 marks a rest row and 2 a training row.
     */
    companion object {
        const val TYPE_REST = 1
        const val TYPE_TRAIN = 2
    }
}
