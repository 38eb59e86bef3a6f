/*
 * Carries a treadmill deep assessment result as three immutable integers.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.deep

data class TreadmillDeepAssessmentScoreOutput(
    /**
     * 总分
     */
    val Score: Int,
    /**
     * 分级
     */
    val Level: Int,
    /**
     * 占比
     */
    val Percentage: Int
)
