/*
 * Declares per-tick fields shared by treadmill and bicycle inputs, which tick copies into each
 * device's assessment input, renaming sectionId to section and heartRate to hr.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

interface HeartAssessmentFacadeInput {
    val deviceType: HeartAlgorithmDeviceType
    val phaseDuration: Int
    val phase: Int
    val sectionId: String
    val skipWarmUp: Int
    val timeStamp: Int
    val deviceConnectionError: Boolean
    val pauseDuration: Int
    val heartRate: Double
    val userStop: Boolean
    val phaseStatus: Boolean
    val extendPhasePeriod: Boolean
    val extendPhaseStatus: Boolean
    val finalPhase: Boolean
}
