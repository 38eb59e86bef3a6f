/*
 * Carries one plan day: targets against consumed amounts, a finished flag and its tasks.
 */
package com.evvevik.heartrate.bean

/**
 * Each field has a default, so construction needs no arguments.
 */
data class HeartPlanDayResponse(
    val id: String = "",
    val planId: String = "",
    val phaseId: String = "",
    val seq: Int = 0,
    val displayName: String = "",
    val trainingDate: String = "",
    val type: Int = 1,
    val targetKcal: Int = 0,
    val consumedKcal: Int = 0,
    val targetMinutes: Int = 0,
    val consumedMinutes: Int = 0,
    val targetDuration: Int = 0,
    val consumedDuration: Int = 0,
    val isFinished: Boolean = false,
    val taskList: List<HeartPlanTaskResponse> = emptyList(),
)
