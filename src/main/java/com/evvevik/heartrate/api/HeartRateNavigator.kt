/*
 * Declares the screen-opening calls the host must implement. Each takes an Android Context to
 * start from, plus identifiers of what to show.
 */
package com.evvevik.heartrate.api

import android.content.Context

interface HeartRateNavigator {
    enum class CourseType {
        NOVICE,
        MODE,
        NORMAL,
        ASSESSMENT,
    }

    fun openEvaluationReport(context: Context, id: String)

    fun openAssessmentHistory(context: Context)

    /**
     * Every argument after courseType defaults to 0, an empty string or false, so callers pass
     * only the ones their course type needs.
     */
    fun openCourse(
        context: Context,
        courseId: String,
        courseType: CourseType,
        modeCode: Int = 0,
        duration: Int = 0,
        assessType: Int = 0,
        equipmentId: String = "",
        grade: Int = 0,
        sportTarget: Int = 0,
        scene: Int = 0,
        testState: String = "",
        isAiRecommended: Boolean = false,
    )

    fun openGeneratePlan(
        context: Context,
        equipmentId: String = "",
    )

    fun openPlanList(
        context: Context,
        planId: String,
        fromConfirmSuccess: Boolean = false,
        equipmentId: String = "",
    )

    fun openPlanIntroduction(context: Context)

    /**
     * Unlike the other plan and course calls, equipmentId here has no default and must be given.
     */
    fun openTrainingReport(
        context: Context,
        trainingRecordId: String,
        equipmentId: String,
    )

    fun openGenerateCourse(
        context: Context,
        equipmentId: String = "",
    )

    fun openWeekReportList(context: Context, planId: String)

    fun openWeekReport(context: Context, reportId: String)

    fun openPlanReport(context: Context, planId: String)
}
