/*
 * Holds the heart-rate home overview as a tree of immutable data classes: the top bean nests
 * assessment info and the latest plan, which nest course, result, plan-day and task records. Every
 * property has a default, so each class can be built with no arguments, and missing parts appear
 * as null, empty strings, empty lists or zeros.
 */
package com.evvevik.home.bean

data class HomeHeartRateOverviewBean(
    val isDisplayHRCourse: Boolean = false,

    val isFirstExperience: Boolean = false,
    val isTrained: Boolean = false,
    val latestConnectedEquipmentId: String = "",
    val enableEquipmentIds: List<String> = listOf(),

    val assessInfo: AssessInfo? = null,

    val latestPlan: LatestPlan? = null,

    val isNeedAdjustPlan: Boolean = false,

    val overviewScene: Int = 0,
){
    /**
     * Each of the two courses and the latest result can be null on its own, so callers check each
     * one separately.
     */
    data class AssessInfo(
        val fastAssessInfo: AssessCourse? = null,
        val professionalAssessInfo: AssessCourse? = null,
        val latestAssessResult: LatestAssessResult? = null,
    )

    data class AssessCourse(
        val id: String = "",
        val isEnable: Boolean = false,
        val code: Int = 0,
        val assessType: Int = 0,
        val name: String = "",
        val equipmentId: String = "",
        val keywords: String = "",
        val desc: String = "",
    )

    data class LatestAssessResult(
        val id: String = "",
        val assessType: Int = 0,
        val equipmentId: String = "",
        val score: Int = 0
    )

    /**
     * currentPlanDay can be null while currentDayTaskList defaults to an empty list, so the two
     * are checked separately.
     */
    data class LatestPlan(
        val id: String = "",
        val sportTarget: Int = 0,
        val status: Int = 0,
        val currentPlanDay: CurrentPlanDay? = null,
        val currentDayTaskList: List<PlanTask> = listOf()
    )

    /**
     * isFinished is stored as its own field; it is not worked out from the target and actual
     * duration or kcal values.
     */
    data class CurrentPlanDay(
        val id: String = "",
        val planId: String = "",
        val phaseId: String = "",
        val type: Int = 0,
        val targetDuration: Int = 0,
        val targetKcal: Double = 0.0,
        val actualDuration: Int = 0,
        val actualKcal: Double = 0.0,
        val isFinished: Boolean = false
    )

    data class PlanTask(
        val id: String = "",
        val targetId: String = "",
        val name: String = "",
        val equipmentId: String = "",
        val duration: Int = 0,
        val kcal: Double = 0.0,
        val cover: String = "",
    )
}
