/*
 * Holds the default settings for a bicycle assessment as one immutable value: phase numbers, set
 * powers, heart-rate reserve percentage bands, five power increments and cadence error limits. It
 * has no methods of its own.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.assessment

/**
 * As a data class, equality compares every field, and copy() can change single defaults while the
 * rest are kept.
 */
data class BicycleAssessmentParametersInfo(
    val transitionWindow: Int = 15,
    val controlDuration: Int = 3,
    val warmUpPhase: Int = 1,
    val testPhaseOne: Int = 2,
    val testPhaseTwo: Int = 3,
    val coolDownPhase: Int = 4,
    val setPowerWarmUp: Double = 40.0,
    val setPowerOne: Double = 50.0,
    val setPowerCoolDown: Double = 40.0,
    val increaseResistanceStep: Int = 4,
    val lowHrReservePercentage: Double = 35.0,
    val secondLowHrReservePercentage: Double = 50.0,
    val secondHighHrReservePercentage: Double = 65.0,
    val highHrReservePercentage: Double = 80.0,
    val powerPlus1: Double = 50.0,
    val powerPlus2: Double = 40.0,
    val powerPlus3: Double = 20.0,
    val powerPlus4: Double = 10.0,
    val powerPlus5: Double = 5.0,
    val rpmErrorDuration: Int = 5,
    val rpmHardExtraDeviation: Int = 5,
    val rpmErrorPoint: Int = 60,
    val highHrPercentage: Double = 0.9,
    val noHrDuration: Int = 15
) {

}
