/*
 * Maps treadmill deep-assessment output onto the facade's calculation type and copies its metric
 * fields across unchanged; the file name gives Java callers a fixed class name.
 */
@file:JvmName("HeartDeepAssessmentFacadeKt")

package com.evvevik.heartrate.algorithm.dispose.deep

import com.evvevik.heartrate.algorithm.device.treadmill.deep.TreadmillDeepAssessmentCalculationOutput

internal fun TreadmillDeepAssessmentCalculationOutput.toFacadeCalculation(): HeartDeepAssessmentFacadeCalculation {
    // The arguments are positional, so their order must match the constructor's parameter order,
    // and swapping two metrics of the same type would still compile but mix up the results.
    return HeartDeepAssessmentFacadeCalculation(
        VO2,
        VO2Max,
        CardioScore,
        CardioLevel,
        CardioPercentage,
        V_MAS,
        HighSpeedScore,
        V_LT,
        K_HRLT,
        Hr_LT,
        ThresholdScore,
        CS,
        RM,
        V_E,
        BaseScore,
        V_60,
        SprintScore,
        RE,
        EfficiencyScore,
        RaceTimeMin,
        TotalScore,
        RunnerType,
        SubScores,
    )
}
