/*
 * Four extension functions turn nullable backend assessment parameter beans (bike, treadmill, bike
 * deep, treadmill deep) into the matching algorithm parameter objects. Each one takes a fallback
 * object; when the caller omits it, Kotlin builds a new default-constructed instance on every
 * call. Every output field comes either from the bean or from the same field of that fallback, so
 * the fallback supplies the complete default set and the bean only overrides it. The checks differ
 * by function and by field, and no state is kept between calls.
 */
package com.evvevik.heartrate.bean

import com.evvevik.heartrate.algorithm.device.bicycle.assessment.BicycleAssessmentParametersInfo
import com.evvevik.heartrate.algorithm.device.bicycle.deep.BikeDeepAssessmentParametersInfo
import com.evvevik.heartrate.algorithm.device.treadmill.assessment.TreadmillAssessmentParametersInfo
import com.evvevik.heartrate.algorithm.device.treadmill.deep.TreadmillDeepAssessmentParametersInfo

/**
 * 后台评估参数 bean -> 算法参数对象。
 *
 * 说明：
 * - bean 为空时直接返回 fallback。
 * - 字段为空或未通过取值校验时，使用 fallback 中对应的值。
 */
fun AiBikeAssessmentParameterBean?.toBicycleAssessmentParametersInfo(
    fallback: BicycleAssessmentParametersInfo = BicycleAssessmentParametersInfo()
): BicycleAssessmentParametersInfo {
    // A null receiver returns the fallback reference itself rather than a new object, so a caller
    // that mutates the result would be working on the fallback it passed in.
    val p = this ?: return fallback
    // Durations, counts and the resistance step must be above 0, and the power settings must be
    // above 0.0; rpmHardExtraDeviation accepts 0, and highHrPercentage must lie in the inclusive
    // range 0.0 to 1.0. The four HR reserve percentages and powerPlus1 to powerPlus5 have no
    // check, so any non-null value passes, including zero or a negative. For example,
    // transitionWindow 0 and highHrPercentage 1.2 both take the fallback values, while
    // rpmHardExtraDeviation 0 is kept.
    return BicycleAssessmentParametersInfo(
        transitionWindow = p.transitionWindow?.takeIf { it > 0 } ?: fallback.transitionWindow,
        controlDuration = p.controlDuration?.takeIf { it > 0 } ?: fallback.controlDuration,
        warmUpPhase = p.warmUpPhase?.takeIf { it > 0 } ?: fallback.warmUpPhase,
        testPhaseOne = p.testPhaseOne?.takeIf { it > 0 } ?: fallback.testPhaseOne,
        testPhaseTwo = p.testPhaseTwo?.takeIf { it > 0 } ?: fallback.testPhaseTwo,
        coolDownPhase = p.coolDownPhase?.takeIf { it > 0 } ?: fallback.coolDownPhase,
        setPowerWarmUp = p.setPowerWarmUp?.takeIf { it > 0.0 } ?: fallback.setPowerWarmUp,
        setPowerOne = p.setPowerOne?.takeIf { it > 0.0 } ?: fallback.setPowerOne,
        setPowerCoolDown = p.setPowerCoolDown?.takeIf { it > 0.0 } ?: fallback.setPowerCoolDown,
        increaseResistanceStep = p.increaseResistanceStep?.takeIf { it > 0 } ?: fallback.increaseResistanceStep,
        lowHrReservePercentage = p.lowHrReservePercentage ?: fallback.lowHrReservePercentage,
        secondLowHrReservePercentage = p.secondLowHrReservePercentage ?: fallback.secondLowHrReservePercentage,
        secondHighHrReservePercentage = p.secondHighHrReservePercentage ?: fallback.secondHighHrReservePercentage,
        highHrReservePercentage = p.highHrReservePercentage ?: fallback.highHrReservePercentage,
        powerPlus1 = p.powerPlus1 ?: fallback.powerPlus1,
        powerPlus2 = p.powerPlus2 ?: fallback.powerPlus2,
        powerPlus3 = p.powerPlus3 ?: fallback.powerPlus3,
        powerPlus4 = p.powerPlus4 ?: fallback.powerPlus4,
        powerPlus5 = p.powerPlus5 ?: fallback.powerPlus5,
        rpmErrorDuration = p.rpmErrorDuration?.takeIf { it > 0 } ?: fallback.rpmErrorDuration,
        rpmHardExtraDeviation = p.rpmHardExtraDeviation?.takeIf { it >= 0 } ?: fallback.rpmHardExtraDeviation,
        rpmErrorPoint = p.rpmErrorPoint?.takeIf { it > 0 } ?: fallback.rpmErrorPoint,
        highHrPercentage = p.highHrPercentage?.takeIf { it in 0.0..1.0 } ?: fallback.highHrPercentage,
        noHrDuration = p.noHrDuration?.takeIf { it > 0 } ?: fallback.noHrDuration
    )
}

/**
 * The treadmill mapping follows the bike pattern but with different checks per field, so the same
 * bean field name can be accepted here and rejected there, or the reverse.
 */
fun AiTreadmillAssessmentParameterBean?.toTreadmillAssessmentParametersInfo(
    fallback: TreadmillAssessmentParametersInfo = TreadmillAssessmentParametersInfo()
): TreadmillAssessmentParametersInfo {
    // A null bean yields the fallback object itself, so none of the field checks below are run.
    val p = this ?: return fallback
    // Unlike the bike mapping, the four HR reserve percentages here must be above 0.0. The age and
    // height limits, the three test-phase-one speed parameters and speedPlus1 to speedPlus5 are
    // copied with no check, and extendTime accepts 0. For example, lowHrReservePercentage 0.0
    // takes the fallback value, while ageLowerLimit 0 is passed through unchanged.
    return TreadmillAssessmentParametersInfo(
        transitionWindow = p.transitionWindow?.takeIf { it > 0 } ?: fallback.transitionWindow,
        warmUpPhase = p.warmUpPhase?.takeIf { it > 0 } ?: fallback.warmUpPhase,
        testPhaseOne = p.testPhaseOne?.takeIf { it > 0 } ?: fallback.testPhaseOne,
        testPhaseTwo = p.testPhaseTwo?.takeIf { it > 0 } ?: fallback.testPhaseTwo,
        coolDownPhase = p.coolDownPhase?.takeIf { it > 0 } ?: fallback.coolDownPhase,
        ageLowerLimit = p.ageLowerLimit ?: fallback.ageLowerLimit,
        ageUpperLimit = p.ageUpperLimit ?: fallback.ageUpperLimit,
        heightLowerLimit = p.heightLowerLimit ?: fallback.heightLowerLimit,
        heightUpperLimit = p.heightUpperLimit ?: fallback.heightUpperLimit,
        setSpeedWarmUp = p.setSpeedWarmUp?.takeIf { it > 0.0 } ?: fallback.setSpeedWarmUp,
        setSpeedTestPhaseOnePara = p.setSpeedTestPhaseOnePara ?: fallback.setSpeedTestPhaseOnePara,
        setSpeedTestPhaseOneLowerLimit = p.setSpeedTestPhaseOneLowerLimit ?: fallback.setSpeedTestPhaseOneLowerLimit,
        setSpeedTestPhaseOneUpperLimit = p.setSpeedTestPhaseOneUpperLimit ?: fallback.setSpeedTestPhaseOneUpperLimit,
        setSpeedCoolDown = p.setSpeedCoolDown?.takeIf { it > 0.0 } ?: fallback.setSpeedCoolDown,
        lowHrReservePercentage = p.lowHrReservePercentage?.takeIf { it > 0.0 } ?: fallback.lowHrReservePercentage,
        secondLowHrReservePercentage = p.secondLowHrReservePercentage?.takeIf { it > 0.0 } ?: fallback.secondLowHrReservePercentage,
        secondHighHrReservePercentage = p.secondHighHrReservePercentage?.takeIf { it > 0.0 } ?: fallback.secondHighHrReservePercentage,
        highHrReservePercentage = p.highHrReservePercentage?.takeIf { it > 0.0 } ?: fallback.highHrReservePercentage,
        speedPlus1 = p.speedPlus1 ?: fallback.speedPlus1,
        speedPlus2 = p.speedPlus2 ?: fallback.speedPlus2,
        speedPlus3 = p.speedPlus3 ?: fallback.speedPlus3,
        speedPlus4 = p.speedPlus4 ?: fallback.speedPlus4,
        speedPlus5 = p.speedPlus5 ?: fallback.speedPlus5,
        extendTime = p.extendTime?.takeIf { it >= 0 } ?: fallback.extendTime,
        highHrPercentage = p.highHrPercentage?.takeIf { it in 0.0..1.0 } ?: fallback.highHrPercentage,
        noHrDuration = p.noHrDuration?.takeIf { it > 0 } ?: fallback.noHrDuration
    )
}

/**
 * In the deep bike mapping only transitionWindow and stageCadence are checked. Every other field
 * is taken from the bean whenever it is non-null, whatever its value.
 */
fun AiBikeDeepAssessmentParameterBean?.toBikeDeepAssessmentParametersInfo(
    fallback: BikeDeepAssessmentParametersInfo = BikeDeepAssessmentParametersInfo()
): BikeDeepAssessmentParametersInfo {
    // A null bean returns the given fallback unchanged, so no value from the bean is used.
    val p = this ?: return fallback
    // stageCadence is kept only when it has exactly 4 elements, which matches four test phases; a
    // 3- or 5-element value from the backend is replaced by the whole fallback stageCadence rather
    // than padded or truncated. All other fields, including the phase durations, powers and
    // reconnect limits, pass through as long as they are non-null, so a zero or negative duration
    // reaches the algorithm. For example, warmUpPhase 0 is used as 0 here, whereas the treadmill
    // deep mapping would replace it with the fallback value.
    return BikeDeepAssessmentParametersInfo(
        transitionWindow = p.transitionWindow?.takeIf { it > 0 } ?: fallback.transitionWindow,
        warmUpPhase = p.warmUpPhase ?: fallback.warmUpPhase,
        testPhaseOne = p.testPhaseOne ?: fallback.testPhaseOne,
        testPhaseTwo = p.testPhaseTwo ?: fallback.testPhaseTwo,
        testPhaseThree = p.testPhaseThree ?: fallback.testPhaseThree,
        testPhaseFour = p.testPhaseFour ?: fallback.testPhaseFour,
        coolDownPhase = p.coolDownPhase ?: fallback.coolDownPhase,
        warmUpCadence = p.warmUpCadence ?: fallback.warmUpCadence,
        warmUpPower = p.warmUpPower ?: fallback.warmUpPower,
        coolDownCadence = p.coolDownCadence ?: fallback.coolDownCadence,
        coolDownPower = p.coolDownPower ?: fallback.coolDownPower,
        stageCadence = p.stageCadence?.takeIf { it.size == 4 } ?: fallback.stageCadence,
        stage1Power = p.stage1Power ?: fallback.stage1Power,
        stage2MaxIncPower = p.stage2MaxIncPower ?: fallback.stage2MaxIncPower,
        stage3MaxIncPower = p.stage3MaxIncPower ?: fallback.stage3MaxIncPower,
        stage4MaxIncPower = p.stage4MaxIncPower ?: fallback.stage4MaxIncPower,
        stage4MaxPower = p.stage4MaxPower ?: fallback.stage4MaxPower,
        coldStartSlope = p.coldStartSlope ?: fallback.coldStartSlope,
        targetHrIncrement = p.targetHrIncrement ?: fallback.targetHrIncrement,
        minIncPower = p.minIncPower ?: fallback.minIncPower,
        lockHrPercentage = p.lockHrPercentage ?: fallback.lockHrPercentage,
        lockHrRise = p.lockHrRise ?: fallback.lockHrRise,
        targetHrPercentage = p.targetHrPercentage ?: fallback.targetHrPercentage,
        highHrPercentage = p.highHrPercentage ?: fallback.highHrPercentage,
        rpmSoftDuration = p.rpmSoftDuration ?: fallback.rpmSoftDuration,
        rpmHardExtraDeviation = p.rpmHardExtraDeviation ?: fallback.rpmHardExtraDeviation,
        rpmHardDuration = p.rpmHardDuration ?: fallback.rpmHardDuration,
        hrReconnectMax = p.hrReconnectMax ?: fallback.hrReconnectMax,
        deviceReconnectMax = p.deviceReconnectMax ?: fallback.deviceReconnectMax,
        controlDuration = p.controlDuration ?: fallback.controlDuration,
        increaseResistanceStep = p.increaseResistanceStep ?: fallback.increaseResistanceStep,
        manualReturnHoldSec = p.manualReturnHoldSec ?: fallback.manualReturnHoldSec,
    )
}

/**
 * The deep treadmill mapping applies the strictest checks of the four. Most numeric fields must be
 * positive, and the heart-rate fractions must lie between 0 and 1.
 */
fun AiTreadmillDeepAssessmentParameterBean?.toTreadmillDeepAssessmentParametersInfo(
    fallback: TreadmillDeepAssessmentParametersInfo = TreadmillDeepAssessmentParametersInfo()
): TreadmillDeepAssessmentParametersInfo {
    // A null receiver short-circuits to the fallback instance.
    val p = this ?: return fallback
    // Durations, speeds, coefficients, slope-blend weights and reconnect limits must be above
    // zero, and stageSpeedCap must have exactly 4 elements. targetHrPct, hr85Percentage and
    // highHrPercentage are kept only within the inclusive range 0.0 to 1.0, while
    // manualSpeedTolerance has no check. For example, stage2MinInc 0.0 and hr85Percentage 85.0
    // both take the fallback values, but manualSpeedTolerance 0.0 is used as given.
    return TreadmillDeepAssessmentParametersInfo(
        transitionWindow = p.transitionWindow?.takeIf { it > 0 } ?: fallback.transitionWindow,
        warmUpPhase = p.warmUpPhase?.takeIf { it > 0 } ?: fallback.warmUpPhase,
        testPhaseOne = p.testPhaseOne?.takeIf { it > 0 } ?: fallback.testPhaseOne,
        testPhaseTwo = p.testPhaseTwo?.takeIf { it > 0 } ?: fallback.testPhaseTwo,
        testPhaseThree = p.testPhaseThree?.takeIf { it > 0 } ?: fallback.testPhaseThree,
        testPhaseFour = p.testPhaseFour?.takeIf { it > 0 } ?: fallback.testPhaseFour,
        coolDownPhase = p.coolDownPhase?.takeIf { it > 0 } ?: fallback.coolDownPhase,
        setSpeedWarmUp = p.setSpeedWarmUp?.takeIf { it > 0.0 } ?: fallback.setSpeedWarmUp,
        setSpeedCoolDown = p.setSpeedCoolDown?.takeIf { it > 0.0 } ?: fallback.setSpeedCoolDown,
        stage1SpeedCoef = p.stage1SpeedCoef?.takeIf { it > 0.0 } ?: fallback.stage1SpeedCoef,
        stageSpeedCap = p.stageSpeedCap?.takeIf { it.size == 4 } ?: fallback.stageSpeedCap,
        stage2Factor = p.stage2Factor?.takeIf { it > 0.0 } ?: fallback.stage2Factor,
        coldStartSlope = p.coldStartSlope?.takeIf { it > 0.0 } ?: fallback.coldStartSlope,
        stage2MaxInc = p.stage2MaxInc?.takeIf { it > 0.0 } ?: fallback.stage2MaxInc,
        stage2MinInc = p.stage2MinInc?.takeIf { it > 0.0 } ?: fallback.stage2MinInc,
        stage3Half = p.stage3Half?.takeIf { it > 0.0 } ?: fallback.stage3Half,
        stage3MaxInc = p.stage3MaxInc?.takeIf { it > 0.0 } ?: fallback.stage3MaxInc,
        stage3MinInc = p.stage3MinInc?.takeIf { it > 0.0 } ?: fallback.stage3MinInc,
        slopeBlendW1 = p.slopeBlendW1?.takeIf { it > 0.0 } ?: fallback.slopeBlendW1,
        slopeBlendW2 = p.slopeBlendW2?.takeIf { it > 0.0 } ?: fallback.slopeBlendW2,
        stage4MaxInc = p.stage4MaxInc?.takeIf { it > 0.0 } ?: fallback.stage4MaxInc,
        stage4MinInc = p.stage4MinInc?.takeIf { it > 0.0 } ?: fallback.stage4MinInc,
        stage3Bump = p.stage3Bump?.takeIf { it > 0.0 } ?: fallback.stage3Bump,
        manualReturnHoldSec = p.manualReturnHoldSec?.takeIf { it > 0 } ?: fallback.manualReturnHoldSec,
        manualSpeedTolerance = p.manualSpeedTolerance ?: fallback.manualSpeedTolerance,
        targetHrPct = p.targetHrPct?.takeIf { it in 0.0..1.0 } ?: fallback.targetHrPct,
        hr85Percentage = p.hr85Percentage?.takeIf { it in 0.0..1.0 } ?: fallback.hr85Percentage,
        hrReconnectMax = p.hrReconnectMax?.takeIf { it > 0 } ?: fallback.hrReconnectMax,
        deviceReconnectMax = p.deviceReconnectMax?.takeIf { it > 0 } ?: fallback.deviceReconnectMax,
        highHrPercentage = p.highHrPercentage?.takeIf { it in 0.0..1.0 } ?: fallback.highHrPercentage
    )
}
