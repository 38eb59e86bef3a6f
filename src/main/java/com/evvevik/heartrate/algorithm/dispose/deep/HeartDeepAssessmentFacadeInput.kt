/*
 * Bundles one reading for the deep heart assessment: phase timing, a timestamp, the heart rate and
 * a snapshot.
 */
package com.evvevik.heartrate.algorithm.dispose.deep

/**
 * All the flags default to false and lessonSpeed defaults to null.
 */
data class HeartDeepAssessmentFacadeInput(
    val phaseDuration: Int,
    val phase: Int,
    val sectionId: String = "",
    val skipWarmUp: Int,
    val timeStamp: Int,
    val heartRate: Double,
    val snapshot: HeartDeepAssessmentSnapshot,
    val deviceConnectionError: Boolean = false,
    val userStop: Boolean = false,
    val phaseStatus: Boolean = false,
    val finalPhase: Boolean = false,
    val lessonSpeed: Double? = null,
)
