package com.evvevik.device.bean

/**
 * 设备详情bean
 */

data class DeviceDetailBean(
    val code: String = "",
    val typeImages: String = "",
    val iconImages: String = "",
    val bigIconImages: String = "",
    val isElectromagneticControl: Int = 0,
    val maxElectromagneticControl: String = "",
    val typeVersion: String = "",
    val productType: String = "",
    val productManual: String = "",
    val helpCenter: String = "",
    //阻力 0 不显示 1显示
    var showResistance: Int = 0,
    val showSpeed: Int = 0,
    val showSlope: Int = 0,
    val minResistance: Int = 0,
    val maxResistance: Int = 0,
    val minSpeed: Int = 0,
    val maxSpeed: Int = 0,
    val minSlope: Int = 0,
    val maxSlope: Int = 0,
    val minGear: Int = 0,
    val maxGear: Int = 0,
    val isClean: Int = 0,
    val id: String = "",
    val showGear: Int = 0,
    val isSupportResistanceEcho: Int = 0,
    val bluetoothAlias: String = ""
)
