/*
 * Models one entry of today's plan as a row in a multi-type list, with the row's view type read
 * from targetType. The nested Course, Motion and AiTrainingDay classes hold the detail for that
 * entry. Course and Motion default to empty instances, while aiTrainingDay defaults to null, so
 * all three are nullable but only aiTrainingDay is absent by default.
 */
package com.evvevik.plan.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Only title and targetType are var, so they alone can change after construction, and changing
 * targetType changes the row's type.
 */
data class TodayPlanNewBean(
    var title: String? = null,
    val scheduleTime: String = "",
    var targetType: Int = 1, // also used as the adapter item type
    val targetId: String = "",
    val finishedTime: String = "",
    val channel: String = "0",
    val finished: Boolean = false,
    val course: Course? = Course(),
    val motion: Motion? = Motion(),
    val aiTrainingDay: AiTrainingDay? = null
) : MultiItemEntity {

    /**
     * Course shares most fields with Motion; it alone has status and type, and its equipmentId is
     * a String where Motion's is an Int.
     */
    data class Course(
        val targetId: String = "",
        val trainingTargetType: String? = "",
        val trainingTargetValue: String? = "",
        val status: Int = 0,
        val type: Int? = 0,
        val title: String? = "",
        val cover: String? = "",
        val kcal: Double = 0.0,
        val lock: Boolean = false,
        val liveTime: String? = "",
        val equipmentId: String = "",
        val duration: Int = 0,
        val trainId: String? = "",
        val coachName: String? = "",
        val gradeDesc: String? = ""
    )

    data class Motion(
        val targetId: String = "",
        val trainingTargetType: String? = "",
        val trainingTargetValue: String? = "",
        val title: String? = "",
        val cover: String? = "",
        val kcal: Double = 0.0,
        val lock: Boolean = false,
        val liveTime: String? = "",
        val equipmentId: Int = 0,
        val duration: Int = 0,
        val trainId: String? = "",
        val coachName: String? = "",
        val gradeDesc: String? = ""
    )


    /**
     * Computed on each read rather than stored, so the value always matches the current
     * targetType.
     */
    override val itemType: Int
        get() = targetType

    /**
     * Built without arguments, tasks is an empty list, so iterating it needs no null check.
     */
    data class AiTrainingDay(
        /** aI训练计划 标题*/
        val planTitle: String? = "",
        /**  aI训练计划id*/
        val planId: String? = "",
        val title: String? = "",
        /** 本套计划此次训练的推荐类型 */
        val type: String? = "",
        val seq: Int = 0,
        val isNeedGenerateRecipe: Boolean = false,
        val tasks: List<Task> = listOf()
    ) {
        /**
         * trainingTargetValue and trainingTargetDuration are strings defaulting to "0" and must be
         * parsed for arithmetic; taskType and taskStatus are string codes defaulting to "1" and
         * "0".
         */
        data class Task(
            val id: String = "",
            val targetId: String = "",
            val trainingTargetType: String? = "",
            val trainingTargetValue: String? = "0",
            val trainingTargetDuration: String? = "0",
            val part: String = "",
            val grade: Int = 0,
            val title: String? = "",
            val cover: String? = "",
            val kcal: Double = 0.0,
            val lock: Boolean = false,
            val liveTime: String? = "",
            val equipmentId: String = "",
            val duration: Int = 0,
            val trainId: String? = "",
            val coachName: String? = "",
            val gradeDesc: String? = "",
            /**任务类型*/
            val taskType: String = "1",
            /**任务状态*/
            val taskStatus: String = "0",
        )
    }
}
