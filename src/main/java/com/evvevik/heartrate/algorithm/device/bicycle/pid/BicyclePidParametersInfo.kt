package com.evvevik.heartrate.algorithm.device.bicycle.pid

/**
 * Every field has a default, so any subset can be overridden by name. Only phase one's Kp (0.4)
 * differs from the other phases (0.35). Nothing here checks that overrides keep rpmMinSafe below
 * rpmMaxSafe.
 */
data class BicyclePidParametersInfo(
    val countDuration: Int = 1,
    val controlDuration: Int = 3,
    val phaseOneKp: Double = 0.4,
    val phaseOneKi: Double = 0.005,
    val phaseOneKd: Double = 0.01,
    val phaseTwoKp: Double = 0.35,
    val phaseTwoKi: Double = 0.005,
    val phaseTwoKd: Double = 0.01,
    val phaseThreeKp: Double = 0.35,
    val phaseThreeKi: Double = 0.005,
    val phaseThreeKd: Double = 0.01,
    val phaseFourKp: Double = 0.35,
    val phaseFourKi: Double = 0.005,
    val phaseFourKd: Double = 0.01,
    val phaseFiveKp: Double = 0.35,
    val phaseFiveKi: Double = 0.005,
    val phaseFiveKd: Double = 0.01,
    val increaseResistanceStep: Int = 31,
    val decreaseResistanceStep:Int = 31,
    val increaseRpmStep: Int = 10,
    val decreaseRpmStep: Int = 10,
    val highHrDuration: Int = 10,
    val secondHighHrPercentage:Double = 0.85,
    val highHrPercentage:Double = 0.9,
    val recoverHrPercentage:Double = 0.6,
    val rpmMinSafe:Int =50,
    val rpmMaxSafe: Int = 120,
    val emergencyDecreaseRpmStep: Int = 110,
    val emergencyDecreaseResistanceStep:Int= 31
)
