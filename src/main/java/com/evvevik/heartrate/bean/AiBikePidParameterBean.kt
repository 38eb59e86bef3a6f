/*
 * Carries serializable tuning values: Kp, Ki and Kd gains for each of five phases, plus resistance
 * and rpm step sizes, durations, heart-rate percentages and rpm bounds. It only holds data, and no
 * logic here reads or applies it.
 */
package com.evvevik.heartrate.bean

import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so decoding input that omits a key leaves that
 * value null instead of failing.
 */
@Serializable
data class AiBikePidParameterBean(
    val countDuration: Int?=null,
    val controlDuration: Int?=null,
    val phaseOneKp: Double?=null,
    val phaseOneKi: Double?=null,
    val phaseOneKd: Double?=null,
    val phaseTwoKp: Double?=null,
    val phaseTwoKi: Double?=null,
    val phaseTwoKd: Double?=null,
    val phaseThreeKp: Double?=null,
    val phaseThreeKi: Double?=null,
    val phaseThreeKd: Double?=null,
    val phaseFourKp: Double?=null,
    val phaseFourKi: Double?=null,
    val phaseFourKd: Double?=null,
    val phaseFiveKp: Double?=null,
    val phaseFiveKi: Double?=null,
    val phaseFiveKd: Double?=null,
    val increaseResistanceStep: Int?=null,
    val decreaseResistanceStep: Int?=null,
    val increaseRpmStep: Int?=null,
    val decreaseRpmStep: Int?=null,
    val highHrDuration: Int?=null,
    val secondHighHrPercentage:  Double?=null,
    val highHrPercentage:  Double?=null,
    val recoverHrPercentage: Double? = null,
    val rpmMinSafe: Int?=null,
    val rpmMaxSafe: Int?=null,
    val emergencyDecreaseRpmStep: Int?=null,
    val emergencyDecreaseResistanceStep:Int?=null
)
