/*
 * Bundles one heart-rate reading and its timestamp with the phase timing and a treadmill incline
 * and speed snapshot, as a HeartAssessmentFacadeInput tagged as a treadmill device.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

/**
 * Callers must give only phaseDuration, phase, skipWarmUp, timeStamp, heartRate and snapshot. The
 * flags default to false, pauseDuration to 0 and lessonSpeed to null.
 */
data class TreadmillHeartAssessmentFacadeInput(
    override val phaseDuration: Int,
    override val phase: Int,
    override val sectionId: String = "",
    override val skipWarmUp: Int,
    override val timeStamp: Int,
    override val heartRate: Double,
    val snapshot: TreadmillHeartAssessmentSnapshot,
    override val deviceConnectionError: Boolean = false,
    override val pauseDuration: Int = 0,
    override val userStop: Boolean = false,
    override val phaseStatus: Boolean = false,
    override val extendPhasePeriod: Boolean = false,
    override val extendPhaseStatus: Boolean = false,
    override val finalPhase: Boolean = false,
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.TREADMILL,
    val lessonSpeed: Double? = null
) : HeartAssessmentFacadeInput
