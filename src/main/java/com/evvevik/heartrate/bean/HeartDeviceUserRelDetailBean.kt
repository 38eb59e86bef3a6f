/*
 * Holds a heart-rate device's user-relation record and converts it into a DeviceDetailBean or into
 * numeric lists. Every reader of the mapping lists goes through the private filters, which keep
 * only entries whose controlType equals CONTROL_TYPE_POWER or CONTROL_TYPE_ANGLE. The pair
 * converters then parse the string values and drop entries that fail to parse or fail the range
 * check. The public list methods sort the pairs by their integer first value, so each resistance
 * list lines up index by index with its power list, and each incline list with its angle list.
 */
package com.evvevik.heartrate.bean

import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.bean.ResistancePowerMappingBean

/**
 * Every property has a default, so an instance can be built with no arguments; productModelTsl
 * then holds an all-default ProductModelTsl rather than null.
 */
data class HeartDeviceUserRelDetailBean(
    var deviceId: String = "",
    var userId: String = "",
    var productId: String = "",
    var modelId: String = "",
    var cover: String = "",
    var otaProtocol: Int = 0,
    var communicationProtocol: Int = 0,
    var isOta: Int = 0,
    var versionEigenValue: Int = 0,
    var otaType: Int = 0,
    var mac: String = "",
    var bluetoothName: String = "",
    var productKey: String = "",
    var deviceName: String = "",
    var deviceSecret: String = "",
    var iotInstanceId: String = "",
    var isMerit: Int = 0,
    var isBind: Int = 0,
    var firmwareVersion: String = "",
    var deviceUserRelId: String = "",
    var productModelTsl: ProductModelTsl = ProductModelTsl(),
    var deviceAlias: String = "",
    var modelName: String = "",
    var productName: String = "",
    var productType: Int = 0,
    var helpCenter: String = "",
    var productManual: String = "",
    var powerControlMappings: List<PowerControlMapping> = emptyList(),
    var angleControlMappings: List<AngleControlMapping> = emptyList(),
    var uniqueModelIdentify: List<UniqueModelIdentify> = emptyList(),
    var isHeartRateControl: Boolean = false,
) {
    /**
     * toDeviceDetailBean copies the control fields, not the gear fields, into the target's gear
     * values.
     */
    data class ProductModelTsl(
        var isAutoConnectBleHeartRate: Int = 0,
        var isOta: Int = 0,
        var isClean: Int = 0,
        var isElectromagneticControl: Int = 0,
        var versionEigenValue: Int = 0,
        var controlResistance: Int = 0,
        var minResistance: Int = 0,
        var maxResistance: Int = 0,
        var controlSpeed: Int = 0,
        var minSpeed: Int = 0,
        var maxSpeed: Int = 0,
        var controlSlope: Int = 0,
        var minSlope: Int = 0,
        var maxSlope: Int = 0,
        var controlGear: Int = 0,
        var minGear: Int = 0,
        var maxGear: Int = 0,
        var isSupportResistanceEcho: Int = 0,
        var resistanceGear: Int = 0,
        var speedGear: Int = 0,
        var slopeGear: Int = 0,
        var guide: String = "",
        var electrode: Int = 0,
        var commandName: String = "",
        var commandUrl: String = ""
    )

    /**
     * Both values are kept as strings and parsed only when read, so a malformed entry is skipped
     * rather than rejected on construction.
     */
    data class PowerControlMapping(
        var controlType: Int = 0,
        var productValue: String = "",
        var modelValue: String = ""
    )

    data class AngleControlMapping(
        var controlType: Int = 0,
        var productValue: String = "",
        var modelValue: String = ""
    )

    /**
     * Nothing in this class reads these entries.
     */
    data class UniqueModelIdentify(
        var characteristicProperties: String = "",
        var characteristicValue: String = ""
    )

    /**
     * A blank deviceName, including one of only whitespace, is replaced by bluetoothName. The
     * resistance mappings keep their source order rather than being sorted, and the power is cut
     * toward zero, so "150.9" becomes 150.
     */
    fun toDeviceDetailBean(): DeviceDetailBean {
        return DeviceDetailBean(
            communicationProtocol = communicationProtocol,
            isClean = productModelTsl.isClean,
            isOta = isOta,
            isSupportResistanceEcho = productModelTsl.isSupportResistanceEcho,
            maxResistance = productModelTsl.maxResistance,
            maxSlope = productModelTsl.maxSlope,
            maxSpeed = productModelTsl.maxSpeed,
            minResistance = productModelTsl.minResistance,
            minSlope = productModelTsl.minSlope,
            minSpeed = productModelTsl.minSpeed,
            productId = productId,
            productType = productType,
            resistanceGear = productModelTsl.controlResistance,
            slopeGear = productModelTsl.controlSlope,
            speedGear = productModelTsl.controlSpeed,
            modelName = modelName,
            isElectromagneticControl = productModelTsl.isElectromagneticControl,
            deviceName = if (deviceName.isBlank()) bluetoothName else deviceName,
            deviceUserRelId = deviceUserRelId,
            modelId = modelId,
            isHeartRateControl = isHeartRateControl,
            resistancePowerMappings = ArrayList(powerMappings().mapNotNull(::toResistancePowerMapping))
        )
    }

    /**
     * This checks only the control type, so it can return true while all four list methods return
     * empty lists because no entry parses.
     */
    fun hasHeartRateControlMapping(): Boolean {
        return powerMappings().isNotEmpty() || angleMappings().isNotEmpty()
    }

    /**
     * For product values "3", "1.5" and "abc" with model values "120", "80" and "90", the pairs
     * are (3, 120.0) and (1, 80.0), and "abc" is dropped. This returns [1, 3], and
     * bicyclePowerList returns [80.0, 120.0].
     */
    fun bicycleResistanceList(): List<Int> {
        return powerMappings()
            .mapNotNull(::toResistancePowerPair)
            .sortedBy { it.first }
            .map { it.first }
    }

    fun bicyclePowerList(): List<Double> {
        return powerMappings()
            .mapNotNull(::toResistancePowerPair)
            .sortedBy { it.first }
            .map { it.second }
    }

    fun treadmillInclineList(): List<Int> {
        return angleMappings()
            .mapNotNull(::toInclineAnglePair)
            .sortedBy { it.first }
            .map { it.first }
    }

    fun treadmillAngleList(): List<Double> {
        return angleMappings()
            .mapNotNull(::toInclineAnglePair)
            .sortedBy { it.first }
            .map { it.second }
    }

    private fun powerMappings(): List<PowerControlMapping> {
        return powerControlMappings.filter { it.controlType == CONTROL_TYPE_POWER }
    }

    private fun angleMappings(): List<AngleControlMapping> {
        return angleControlMappings.filter { it.controlType == CONTROL_TYPE_ANGLE }
    }

    private fun toResistancePowerMapping(mapping: PowerControlMapping): ResistancePowerMappingBean? {
        val pair = toResistancePowerPair(mapping) ?: return null
        return ResistancePowerMappingBean(pair.first, pair.second.toInt())
    }

    // Only mappings with a positive resistance and a positive power are kept.
    private fun toResistancePowerPair(mapping: PowerControlMapping): Pair<Int, Double>? {
        // The value is parsed as a double and then cut to an Int, so "2.9" gives 2 and "0.5" gives
        // 0, which the check below drops.
        val productValue = mapping.productValue.toDoubleOrNull()?.toInt() ?: return null
        val watt = mapping.modelValue.toDoubleOrNull() ?: return null
        if (productValue <= 0 || watt <= 0) {
            return null
        }
        return productValue to watt
    }

    private fun toInclineAnglePair(mapping: AngleControlMapping): Pair<Int, Double>? {
        val percent = mapping.productValue.toDoubleOrNull()?.toInt() ?: return null
        val angle = mapping.modelValue.toDoubleOrNull() ?: return null
        // Only a negative percent is dropped; zero is kept, and the angle is not range-checked, so
        // it may be zero or negative.
        if (percent < 0) {
            return null
        }
        return percent to angle
    }

    /**
     * These are the only controlType values the filters accept; entries with any other type are
     * ignored everywhere in this class.
     */
    companion object {
        const val CONTROL_TYPE_POWER = 5

        const val CONTROL_TYPE_ANGLE = 6
    }
}
