package com.evvevik.heartrate.algorithm.device.bicycle.pid

/**
 * Every field has a default, so any subset can be overridden by name. Only phase one's Kp (0.4)
 * differs from the other phases (0.35). Nothing here checks that overrides keep RpmMinSafe below
 * RpmMaxSafe.
 */
data class BicyclePidParametersInfo(
    val CountDuration: Int = 1,
    val ControlDuration: Int = 3,
    val PhaseOneKp: Double = 0.4,
    val PhaseOneKi: Double = 0.005,
    val PhaseOneKd: Double = 0.01,
    val PhaseTwoKp: Double = 0.35,
    val PhaseTwoKi: Double = 0.005,
    val PhaseTwoKd: Double = 0.01,
    val PhaseThreeKp: Double = 0.35,
    val PhaseThreeKi: Double = 0.005,
    val PhaseThreeKd: Double = 0.01,
    val PhaseFourKp: Double = 0.35,
    val PhaseFourKi: Double = 0.005,
    val PhaseFourKd: Double = 0.01,
    val PhaseFiveKp: Double = 0.35,
    val PhaseFiveKi: Double = 0.005,
    val PhaseFiveKd: Double = 0.01,
    val IncreaseResistanceStep: Int = 31,
    val DecreaseResistanceStep:Int = 31,
    val IncreaseRpmStep: Int = 10,
    val DecreaseRpmStep: Int = 10,
    val HighHrDuration: Int = 10,
    val SecondHighHrPercentage:Double = 0.85,
    val HighHrPercentage:Double = 0.9,
    val RecoverHrPercentage:Double = 0.6,
    val RpmMinSafe:Int =50,
    val RpmMaxSafe: Int = 120,
    val EmergencyDecreaseRpmStep: Int = 110,
    val EmergencyDecreaseResistanceStep:Int= 31
)
