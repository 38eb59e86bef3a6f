package com.evvevik.heartrate.algorithm.device.bicycle.assessment

/**
 * Reserve thresholds are whole percents rising from 35 to 80, but HighHrPercentage is a fraction
 * (0.9), so the two use different scales. Phase codes run 1 to 4.
 */
data class BicycleAssessmentParametersInfo(
    val TransitionWindow: Int = 15,
    val ControlDuration: Int = 3,
    val WarmUpPhase: Int = 1,
    val TestPhaseOne: Int = 2,
    val TestPhaseTwo: Int = 3,
    val CoolDownPhase: Int = 4,
    val SetPowerWarmUp: Double = 40.0,
    val SetPowerOne: Double = 50.0,
    val SetPowerCoolDown: Double = 40.0,
    val IncreaseResistanceStep: Int = 4,
    val LowHrReservePercentage: Double = 35.0,
    val SecondLowHrReservePercentage: Double = 50.0,
    val SecondHighHrReservePercentage: Double = 65.0,
    val HighHrReservePercentage: Double = 80.0,
    val PowerPlus1: Double = 50.0,
    val PowerPlus2: Double = 40.0,
    val PowerPlus3: Double = 20.0,
    val PowerPlus4: Double = 10.0,
    val PowerPlus5: Double = 5.0,
    val RpmErrorDuration: Int = 5,
    val RpmHardExtraDeviation: Int = 5,
    val RpmErrorPoint: Int = 60,
    val HighHrPercentage: Double = 0.9,
    val NoHrDuration: Int = 15
) {

}
