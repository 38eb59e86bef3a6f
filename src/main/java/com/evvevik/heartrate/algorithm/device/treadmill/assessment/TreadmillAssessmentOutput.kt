/*
 * Mutable result of a treadmill assessment step, whose var fields can be filled in after
 * construction.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.assessment

/**
 * The generated equals and hashCode compare noticeMsg, a 20-slot array starting all false, by
 * reference rather than content.
 */
data class TreadmillAssessmentOutput(
    var flag:Int = 0,
    var speedOutput:Double = -1.0,
    var inclineOutput:Int = -1,
    var extendTime: Int = 0,
    var noticeMsg: BooleanArray=BooleanArray(20),
    var hrPhaseMean : List<Double>? = null,
    var speedCalculation : List<Double>? = null,
    var inclineCalculation : List<Int>? = null,
    var angleCalculation : List<Double>? = null,
    var inclinePhase: List<Int>? = null,
    var anglePhase: List<Double>? = null,
    var hrMean: Double = 0.0
)
