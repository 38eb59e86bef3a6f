/*
 * Converts the player's device detail into the heart-rate module's device bean, and returns null
 * for null input. Fields are copied across under new names, resistance-to-power pairs become
 * string control mappings, and the heart-rate control flag passes through HeartRateControlGate.
 */
package com.evvevik.player.recordedheartrate

import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.heartrate.HeartRateControlGate
import com.evvevik.heartrate.bean.HeartDeviceUserRelDetailBean

object RecordedCourseHeartRateDeviceMapper {
    fun fromPlayerDeviceDetail(detail: DeviceDetailBean?): HeartDeviceUserRelDetailBean? {
        detail ?: return null
        // Pairs keep their order, so resistance 3 with power 80 becomes productValue "3" and
        // modelValue "80". An empty list gives no mappings.
        val powerMappings = detail.resistancePowerMappings.map { mapping ->
            HeartDeviceUserRelDetailBean.PowerControlMapping(
                controlType = 5,
                productValue = mapping.resistance.toString(),
                modelValue = mapping.power.toString()
            )
        }
        // Names shift between the beans: parentId becomes productId, modelId becomes deviceId,
        // equipmentInfoId becomes modelId, and the show* flags become the control* fields.
        return HeartDeviceUserRelDetailBean(
            productId = detail.parentId,
            deviceId = detail.modelId,
            communicationProtocol = detail.communicationProtocol,
            isOta = detail.isOta,
            deviceName = detail.deviceName,
            modelId = detail.equipmentInfoId,
            productModelTsl = HeartDeviceUserRelDetailBean.ProductModelTsl(
                isClean = detail.isClean,
                isElectromagneticControl = detail.isElectromagneticControl,
                controlResistance = detail.showResistance,
                minResistance = detail.minResistance,
                maxResistance = detail.maxResistance,
                controlSpeed = detail.showSpeed,
                minSpeed = detail.minSpeed,
                maxSpeed = detail.maxSpeed,
                controlSlope = detail.showSlope,
                minSlope = detail.minSlope,
                maxSlope = detail.maxSlope,
                isSupportResistanceEcho = detail.isSupportResistanceEcho
            ),
            productName = detail.typeName,
            productType = detail.productType,
            powerControlMappings = powerMappings,
            isHeartRateControl = HeartRateControlGate.allowsHeartRateControl(detail.isHeartRateControl)
        )
    }
}
