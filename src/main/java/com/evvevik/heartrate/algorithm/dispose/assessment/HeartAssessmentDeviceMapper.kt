/*
 * Per-device translator on both sides of an assessment. buildFacadeInput folds phase, timing,
 * heart-rate and stop flags plus a device snapshot into one facade input. mapControlOutput turns a
 * facade result back into device targets, or null.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

interface HeartAssessmentDeviceMapper {
    val deviceType: HeartAlgorithmDeviceType

    fun buildFacadeInput(
        phaseDuration: Int,
        phase: Int,
        sectionId: String,
        skipWarmUp: Int,
        timeStamp: Int,
        deviceConnectionError: Boolean,
        pauseDuration: Int,
        heartRate: Double,
        userStop: Boolean,
        phaseStatus: Boolean,
        extendPhasePeriod: Boolean,
        extendPhaseStatus: Boolean,
        finalPhase: Boolean,
        snapshot: HeartAssessmentDeviceSnapshot,
    ): HeartAssessmentFacadeInput

    fun mapControlOutput(result: HeartAssessmentFacadeResult): HeartAssessmentControl?
}
