package com.evvevik.heartrate.algorithm.device.bicycle.deep

/**
 * Defaults are resistanceOutput -1 and twenty false notices; generated equals compares noticeMsg
 * by reference, not contents.
 */
data class BikeDeepAssessmentOutput(
    var advancePhase:Boolean=false,
    var targetRiseInsufficient:Boolean=false ,
    var flag:Int=0,
    var resistanceOutput:Int=-1,

    var noticeMsg:BooleanArray=BooleanArray(20),
    var hrPhaseMean:List<Double> = emptyList(),
    var powerPhase:List<Double> = emptyList(),
    var resistancePhase:List<Int> = emptyList()
)
