package com.evvevik.heartrate.algorithm.device.treadmill.deep

/**
 * Every field has a default, so a bare instance has Flag 0, SpeedOutput -1.0, InclineOutput -1 and
 * twenty false notice flags.
 */
data class TreadmillDeepAssessmentOutput(
    var Flag:Int=0,
    var SpeedOutput:Double=-1.0,//double
    var InclineOutput:Int=-1,//int
    var NoticeMsg:BooleanArray=BooleanArray(20),//boolean
    var HrPhaseMean:List<Double>?=null,//平均心率值
    var HrPhasePercent:List<Int>?=null,
    var SpeedList:List<Double>?=null,//速度
    var AngleList:List<Double>?=null,//坡度
    var SpeedCalculation:Double?= null
) {

    // NoticeMsg is compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TreadmillDeepAssessmentOutput

        if (Flag != other.Flag) return false
        if (SpeedOutput != other.SpeedOutput) return false
        if (InclineOutput != other.InclineOutput) return false
        if (!NoticeMsg.contentEquals(other.NoticeMsg)) return false
        if (HrPhaseMean != other.HrPhaseMean) return false
        if (HrPhasePercent != other.HrPhasePercent) return false
        if (SpeedList != other.SpeedList) return false
        if (AngleList != other.AngleList) return false
        if (SpeedCalculation != other.SpeedCalculation) return false

        return true
    }

    /**
     * Every field is a var, so changing one after insertion into a hash-based collection changes
     * the hash.
     */
    override fun hashCode(): Int {
        var result = Flag
        result = 31 * result + SpeedOutput.hashCode()
        result = 31 * result + InclineOutput
        // contentHashCode pairs with contentEquals in equals, so equal instances hash alike.
        result = 31 * result + NoticeMsg.contentHashCode()
        result = 31 * result + (HrPhaseMean?.hashCode() ?: 0)
        result = 31 * result + (HrPhasePercent?.hashCode() ?: 0)
        result = 31 * result + (SpeedList?.hashCode() ?: 0)
        result = 31 * result + (AngleList?.hashCode() ?: 0)
        result = 31 * result + (SpeedCalculation?.hashCode() ?: 0)
        return result
    }
}
