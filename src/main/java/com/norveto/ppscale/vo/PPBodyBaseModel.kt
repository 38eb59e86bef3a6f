/*
 * Carries one measurement from a scale, together with the user and device it belongs to.
 * ppWeightKg derives kilograms from the integer weight, so 6850 gives 68.5.
 */
package com.norveto.ppscale.vo

import com.norveto.ppscale.business.device.PPUnitType

/**
 * 秤上报的一次测量: 体重(0.01kg)、阻抗、心率; 8 电极秤另有各段加密阻抗
 */
class PPBodyBaseModel {
    /** 体重, 单位 0.01kg */
    var weight: Int = 0
    /**
     * Stays 0 unless set, and PPBodyFatModel does not read it.
     */
    var impedance: Long = 0
    var heartRate: Int = 0
    var isHeartRating: Boolean = false
    /**
     * Defaults to kilograms.
     */
    var unit: PPUnitType? = PPUnitType.Unit_KG
    var userModel: PPUserModel? = null
    var deviceModel: PPDeviceModel? = null

    /**
     * These stay 0 until set, and the DeCode getters below do not read them.
     */
    var z100KhzLeftArmEnCode: Long = 0
    var z100KhzLeftLegEnCode: Long = 0
    var z100KhzRightArmEnCode: Long = 0
    var z100KhzRightLegEnCode: Long = 0
    var z100KhzTrunkEnCode: Long = 0
    var z20KhzLeftArmEnCode: Long = 0
    var z20KhzLeftLegEnCode: Long = 0
    var z20KhzRightArmEnCode: Long = 0
    var z20KhzRightLegEnCode: Long = 0
    var z20KhzTrunkEnCode: Long = 0

    /** 体重 kg */
    val ppWeightKg: Double get() = weight / 100.0

    /** 解密后的各段阻抗需厂商算法库, 未带时为 0 */
    fun getZ100KhzLeftArmDeCode(): Long = 0
    fun getZ100KhzRightArmDeCode(): Long = 0
    fun getZ100KhzLeftLegDeCode(): Long = 0
    fun getZ100KhzRightLegDeCode(): Long = 0
    fun getZ100KhzTrunkDeCode(): Long = 0

    /**
     * Leaves out the unit, user, device and segment values.
     */
    override fun toString() = "PPBodyBaseModel(weight=$weight, impedance=$impedance, heartRate=$heartRate, heartRating=$isHeartRating)"
}
