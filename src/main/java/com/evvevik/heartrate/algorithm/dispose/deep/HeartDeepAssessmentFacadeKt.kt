@file:JvmName("HeartDeepAssessmentFacadeKt")

package com.evvevik.heartrate.algorithm.dispose.deep

import com.evvevik.heartrate.algorithm.device.treadmill.deep.TreadmillDeepAssessmentCalculationOutput

/**
 * Arguments are passed by position, so their order must match the
 * HeartDeepAssessmentFacadeCalculation constructor; reordering either side silently swaps
 * same-typed values.
 */
internal fun TreadmillDeepAssessmentCalculationOutput.toFacadeCalculation(): HeartDeepAssessmentFacadeCalculation {
    return HeartDeepAssessmentFacadeCalculation(
        VO2,
        VO2Max,
        cardioScore,
        cardioLevel,
        cardioPercentage,
        V_MAS,
        highSpeedScore,
        V_LT,
        K_HRLT,
        Hr_LT,
        thresholdScore,
        CS,
        RM,
        V_E,
        baseScore,
        V_60,
        sprintScore,
        RE,
        efficiencyScore,
        raceTimeMin,
        totalScore,
        runnerType,
        subScores,
    )
}
