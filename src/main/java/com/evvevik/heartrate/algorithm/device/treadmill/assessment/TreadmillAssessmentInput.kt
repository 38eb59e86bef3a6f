/*
 * Immutable input for one treadmill assessment step: heart rate, requested incline and speed,
 * phase timing and user-override flags.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.assessment

/**
 * Only section, deviceConnectionError, pauseDuration and lessonSpeed have defaults; every other
 * field must be passed.
 */
data class TreadmillAssessmentInput(
    val phaseDuration: Int,
    val phase:Int,
    val section:String="",
    val skipWarmUp:Int,
    val timeStamp:Int,
    val deviceConnectionError: Boolean=false,
    val pauseDuration:Int=0,
    val hr: Double,
    val inclineInput:Int,
    val speedInput: Double,
    val userManualIncline: Boolean,
    val userManualSpeed: Boolean,
    val userStop: Boolean,
    val phaseStatus: Boolean,
    val extendPhasePeriod: Boolean,
    val extendPhaseStatus: Boolean,
    val finalPhase: Boolean,
    val lessonSpeed: Double?=null
)
