/*
 * Carries one bicycle heart-assessment sample through the shared HeartAssessmentFacadeInput
 * interface. It bundles the interface's phase, timing, heart-rate and status fields with a bicycle
 * snapshot and rpm bounds, and sets deviceType to BICYCLE by default.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

/**
 * Only phaseDuration, phase, skipWarmUp, timeStamp, heartRate and snapshot must be supplied; the
 * rpm bounds default to 0 and every Boolean flag to false.
 */
data class BicycleHeartAssessmentFacadeInput(
    override val phaseDuration: Int,
    override val phase: Int,
    override val sectionId: String = "",
    override val skipWarmUp: Int,
    override val timeStamp: Int,
    override val heartRate: Double,
    val snapshot: BicycleHeartAssessmentSnapshot,
    val rpmMinInput: Int = 0,
    val rpmMaxInput: Int = 0,
    override val deviceConnectionError: Boolean = false,
    override val pauseDuration: Int = 0,
    override val userStop: Boolean = false,
    override val phaseStatus: Boolean = false,
    override val extendPhasePeriod: Boolean = false,
    override val extendPhaseStatus: Boolean = false,
    override val finalPhase: Boolean = false,
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.BICYCLE,
) : HeartAssessmentFacadeInput
