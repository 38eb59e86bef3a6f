package com.norveto.ppscale.vo

/**
 * 一台秤的信息
 */
class PPDeviceModel(var deviceMac: String, var deviceName: String) {
    var deviceCalcuteType: PPScaleDefine.PPDeviceCalcuteType = PPScaleDefine.PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate
    var deviceAccuracyType: PPScaleDefine.PPDeviceAccuracyType = PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint01
    var devicePowerType: PPScaleDefine.PPDevicePowerType = PPScaleDefine.PPDevicePowerType.PPDevicePowerTypeBattery

    /** PPScaleDefine.PPDeviceFuncType 的位组合 */
    var deviceFuncType: Int = 0
    var rssi: Int = 0
    private var modelNumber: String? = null
    private var softwareVersion: String? = null
    private var serialNumber: String? = null

    fun setModelNumber(value: String?) { modelNumber = value }
    fun getModelNumber(): String? = modelNumber
    fun setSoftwareVersion(value: String?) { softwareVersion = value }
    fun getSoftwareVersion(): String? = softwareVersion
    fun setSerialNumber(value: String?) { serialNumber = value }
    fun getSerialNumber(): String? = serialNumber

    override fun toString() = "PPDeviceModel(mac=$deviceMac, name=$deviceName, calcute=$deviceCalcuteType, func=$deviceFuncType)"
}
