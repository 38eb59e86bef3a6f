package com.evvevik.heartrate.algorithm.device.treadmill.assessment

/**
 * Fields are mutable; speed and incline default to -1, NoticeMsg to 20 false flags, lists to null.
 */
data class TreadmillAssessmentOutput(
    var Flag:Int = 0,
    var SpeedOutput:Double = -1.0,
    var InclineOutput:Int = -1,
    var ExtendTime: Int = 0,
    var NoticeMsg: BooleanArray=BooleanArray(20),
    var HrPhaseMean : List<Double>? = null,
    var SpeedCalculation : List<Double>? = null,
    var InclineCalculation : List<Int>? = null,
    var AngleCalculation : List<Double>? = null,
    var InclinePhase: List<Int>? = null,
    var AnglePhase: List<Double>? = null,
    var HrMean: Double = 0.0
)
