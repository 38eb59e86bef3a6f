/*
 * Holds one treadmill assessment result: a flag, target speed and incline, notice flags, and
 * optional per-phase heart-rate, speed and angle lists. The fields are var, so a caller can fill
 * in one instance step by step. equals and hashCode are overridden together so that outputs whose
 * notice arrays hold the same values are equal and hash alike.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.deep

/**
 * Every field has a default, so a bare instance has flag 0, speedOutput -1.0, inclineOutput -1 and
 * twenty false notice flags.
 */
data class TreadmillDeepAssessmentOutput(
    var flag:Int=0,
    var speedOutput:Double=-1.0,//double
    var inclineOutput:Int=-1,//int
    var noticeMsg:BooleanArray=BooleanArray(20),//boolean
    var hrPhaseMean:List<Double>?=null,//平均心率值
    var hrPhasePercent:List<Int>?=null,
    var speedList:List<Double>?=null,//速度
    var angleList:List<Double>?=null,//坡度
    var speedCalculation:Double?= null
) {

    // noticeMsg is compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The safe call makes a null other fail here, and the classes must match exactly.
        if (javaClass != other?.javaClass) return false

        other as TreadmillDeepAssessmentOutput

        if (flag != other.flag) return false
        if (speedOutput != other.speedOutput) return false
        if (inclineOutput != other.inclineOutput) return false
        if (!noticeMsg.contentEquals(other.noticeMsg)) return false
        if (hrPhaseMean != other.hrPhaseMean) return false
        if (hrPhasePercent != other.hrPhasePercent) return false
        if (speedList != other.speedList) return false
        if (angleList != other.angleList) return false
        if (speedCalculation != other.speedCalculation) return false

        return true
    }

    override fun hashCode(): Int {
        // The 31-multiplier fold starts from flag, and each field is folded in the same order that
        // equals checks them.
        var result = flag
        result = 31 * result + speedOutput.hashCode()
        result = 31 * result + inclineOutput
        // contentHashCode pairs with contentEquals, so equal outputs give equal hashes.
        result = 31 * result + noticeMsg.contentHashCode()
        // A null list adds 0.
        result = 31 * result + (hrPhaseMean?.hashCode() ?: 0)
        result = 31 * result + (hrPhasePercent?.hashCode() ?: 0)
        result = 31 * result + (speedList?.hashCode() ?: 0)
        result = 31 * result + (angleList?.hashCode() ?: 0)
        result = 31 * result + (speedCalculation?.hashCode() ?: 0)
        return result
    }
}
