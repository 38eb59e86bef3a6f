/*
 * Bundles one immutable sample of phase, timing, heart rate, cadence, resistance and stop or error
 * flags.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.deep

/**
 * Only rpmMinInput and rpmMaxInput have defaults, both zero; callers must pass every other field.
 */
data class BikeDeepAssessmentInput(
    val phase:Int,
    val skipWarmUp:Int,
    val timeStamp:Int,
    val phaseDuration:Int,
    val hr:Double,
    val rpm:Int,
    val rpmMinInput:Int=0,
    val rpmMaxInput:Int=0,
    val resistanceInput:Int,
    val userManual:Boolean,
    val userStop:Boolean,
    val phaseStatus:Boolean,
    val deviceConnectionError:Boolean,
)
