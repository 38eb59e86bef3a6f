package com.evvevik.heartrate.algorithm.device.treadmill.assessment

/**
 * Defaults for a treadmill assessment; named arguments or copy() override single values and leave
 * the rest. The phase fields are distinct integer codes from 1 to 4, not durations. HrReserve
 * thresholds rise 35, 50, 65, 80 on a 0–100 scale, while HighHrPercentage is a fraction (0.9), so
 * the two must not be compared directly. The SpeedPlus steps fall from 2.0 to 0.2.
 */
data class TreadmillAssessmentParametersInfo (
    // transition window
    val transitionWindow : Int = 15,
    // warm up phase
    val warmUpPhase : Int = 1,
    // test phase one
    val testPhaseOne : Int = 2,
    // test phase two
    val testPhaseTwo : Int = 3,
    // cooldown phase
    val coolDownPhase : Int = 4,
    // the default representation of age limit (min)
    val ageLowerLimit: Int = 18,
    // the default representation of age limit (max)
    val ageUpperLimit: Int = 69,
    // the default representation of height limit (min)
    val heightLowerLimit : Double = 1.4,
    // the default representation of height limit (max)
    val heightUpperLimit : Double = 2.4,
    // default parameter representation of warm up speed
    val setSpeedWarmUp : Double = 5.0,
    // default parameter representation of test phase 1 speed
    val setSpeedTestPhaseOnePara : Double = 4.7,
    // default parameter representation of test phase 1 speed (min)
    val setSpeedTestPhaseOneLowerLimit : Double = 5.5,
    // default parameter representation of test phase 1 speed (max)
    val setSpeedTestPhaseOneUpperLimit : Double = 7.0,
    // default parameter representation of cooldown speed
    val setSpeedCoolDown : Double =5.0,
    // the default representation of low HrReserve percentage
    val lowHrReservePercentage : Double = 35.0,
    // the default representation of second low HrReserve percentage
    val secondLowHrReservePercentage : Double = 50.0,
    // the default representation of second high HrReserve percentage
    val secondHighHrReservePercentage : Double = 65.0,
    // the default representation of high HrReserve percentage
    val highHrReservePercentage : Double = 80.0,
    // the default representation of plus 1 speed
    val speedPlus1 : Double = 2.0,
    // the default representation of plus 2 speed
    val speedPlus2 : Double = 1.5,
    // the default representation of plus 3 speed
    val speedPlus3 : Double = 1.0,
    // the default representation of plus 4 speed
    val speedPlus4 : Double = 0.5,
    // the default representation of plus 5 speed
    val speedPlus5 : Double = 0.2,
    // the default representation of extend time
    val extendTime : Int = 60,
    // the default representation of high HR percentage
    val highHrPercentage : Double = 0.9,
    // the default representation of no HR duration
    val noHrDuration : Int = 15
)
