package com.evvevik.heartrate.algorithm.device.treadmill.assessment

/**
 * Only Section, DeviceConnectionError, PauseDuration and LessonSpeed have defaults; every other
 * field must be passed, and LessonSpeed may be null.
 */
data class TreadmillAssessmentInput(
    val PhaseDuration: Int,
    val Phase:Int,
    val Section:String="",
    val SkipWarmUp:Int,
    val TimeStamp:Int,
    val DeviceConnectionError: Boolean=false,
    val PauseDuration:Int=0,
    val Hr: Double,
    val InclineInput:Int,
    val SpeedInput: Double,
    val UserManualIncline: Boolean,
    val UserManualSpeed: Boolean,
    val UserStop: Boolean,
    val PhaseStatus: Boolean,
    val ExtendPhasePeriod: Boolean,
    val ExtendPhaseStatus: Boolean,
    val FinalPhase: Boolean,
    val LessonSpeed: Double?=null
)
