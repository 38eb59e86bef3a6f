package com.evvevik.player.recordedheartrate

import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.heartrate.HeartRateControlGate
import com.evvevik.heartrate.bean.HeartDeviceUserRelDetailBean

object RecordedCourseHeartRateDeviceMapper {
    fun fromPlayerDeviceDetail(detail: DeviceDetailBean?): HeartDeviceUserRelDetailBean? {
        // A null detail maps to null rather than to an empty bean.
        detail ?: return null
        // Every mapping gets the fixed level 5, and resistance and power are turned into strings.
        // An empty list gives no mappings.
        val powerMappings = detail.resistancePowerMappings.map { mapping ->
            HeartDeviceUserRelDetailBean.PowerControlMapping(
                level = 5,
                visibleValue = mapping.resistance.toString(),
                targetEffort = mapping.power.toString()
            )
        }
        // Source and target names differ: modelId becomes deviceId, equipmentInfoId becomes
        // equipmentId, and productType becomes typeKey. isHeartRateControl goes through
        // HeartRateControlGate rather than being copied.
        return HeartDeviceUserRelDetailBean(
            parentId = detail.parentId,
            deviceId = detail.modelId,
            collectionCompletionProtocol = detail.communicationProtocol,
            isOta = detail.isOta,
            deviceName = detail.deviceName,
            equipmentId = detail.equipmentInfoId,
            productModelTslBO = HeartDeviceUserRelDetailBean.ProductModelTsl(
                resistanceControl = detail.isClean,
                signalTransmission = detail.isElectromagneticControl,
                resistanceAdjustmentType = detail.showResistance,
                minimumResistance = detail.minResistance,
                maximumResistance = detail.maxResistance,
                speedAdjustmentType = detail.showSpeed,
                minimumSpeed = detail.minSpeed,
                maximumSpeed = detail.maxSpeed,
                slopeAdjustmentType = detail.showSlope,
                minimumSlope = detail.minSlope,
                maximumSlope = detail.maxSlope,
                supportResistanceEcho = detail.isSupportResistanceEcho
            ),
            typeName = detail.typeName,
            typeKey = detail.productType,
            powerControlMappings = powerMappings,
            isAdvancedControlSupported = HeartRateControlGate.allowsHeartRateControl(detail.isHeartRateControl)
        )
    }
}
