package com.evvevik.heartrate.algorithm.device.bicycle.deep

/**
 * Defaults are ResistanceOutput -1 and twenty false notices; generated equals compares NoticeMsg
 * by reference, not contents.
 */
data class BikeDeepAssessmentOutput(
    var AdvancePhase:Boolean=false,
    var TargetRiseInsufficient:Boolean=false ,
    var Flag:Int=0,
    var ResistanceOutput:Int=-1,

    var NoticeMsg:BooleanArray=BooleanArray(20),
    var HrPhaseMean:List<Double> = emptyList(),
    var PowerPhase:List<Double> = emptyList(),
    var ResistancePhase:List<Int> = emptyList()
)
