package com.evvevik.heartrate.algorithm.device.bicycle.deep

/**
 * Only the two RPM bounds have defaults (zero); every other field must be passed.
 */
data class BikeDeepAssessmentInput(
    val Phase:Int,
    val SkipWarmUp:Int,
    val TimeStamp:Int,
    val PhaseDuration:Int,
    val Hr:Double,
    val Rpm:Int,
    val RpmMinInput:Int=0,
    val RpmMaxInput:Int=0,
    val ResistanceInput:Int,
    val UserManual:Boolean,
    val UserStop:Boolean,
    val PhaseStatus:Boolean,
    val DeviceConnectionError:Boolean,
)
