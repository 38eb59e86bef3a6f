/*
 * Maps the resolved heart-rate source to upload fields so sport-device and wearable data are not
 * sent together. Wearable upload is allowed only for WEARABLE. The wearable type and name are
 * blanked only for SPORT_DEVICE, and buildSportDeviceUpload builds the sport-device payload on its
 * own.
 */
package com.evvevik.heartrate.utils

/**
 * 心率接口上传时，运动设备心率与独立设备字段互斥，避免混传。
 */
object AiHeartTrainingHeartRateUploadMapper {

    /** 上传来源：功能设备 / 外设 */
    const val UPLOAD_SOURCE_MERIT_OR_EXTERNAL_DEVICE = "1"

    fun shouldAllowWearableUpload(resolvedSource: AiHeartTrainingHeartRateSession.OutputSource): Boolean {
        return resolvedSource == AiHeartTrainingHeartRateSession.OutputSource.WEARABLE
    }

    fun algorithmHeartRateDeviceType(
        resolvedSource: AiHeartTrainingHeartRateSession.OutputSource,
        wearableDeviceType: String
    ): String {
        return when (resolvedSource) {
            // NONE still passes the wearable value through; only SPORT_DEVICE gives an empty
            // string.
            AiHeartTrainingHeartRateSession.OutputSource.SPORT_DEVICE -> ""
            else -> wearableDeviceType
        }
    }

    fun algorithmHeartRateDeviceName(
        resolvedSource: AiHeartTrainingHeartRateSession.OutputSource,
        wearableDeviceName: String
    ): String {
        return when (resolvedSource) {
            AiHeartTrainingHeartRateSession.OutputSource.SPORT_DEVICE -> ""
            else -> wearableDeviceName
        }
    }

    data class SportDeviceUploadParams(
        val rate: Int,
        val deviceId: String,
        val bluetoothName: String,
        val sourceId: String
    )

    fun buildSportDeviceUpload(
        rate: Int,
        deviceUserRelId: String,
        sportDeviceBluetoothName: String,
        sourceId: String
    ): SportDeviceUploadParams? {
        /**
         * A rate of zero or below yields null, so no upload is built.
         */
        if (rate <= 0) return null
        val relId = deviceUserRelId.trim()
        /**
         * A blank name falls back to the trimmed rel id, so name " " with rel id " 42 " gives "42"
         * for both deviceId and bluetoothName.
         */
        val name = sportDeviceBluetoothName.trim().ifEmpty { relId }
        return SportDeviceUploadParams(
            rate = rate,
            deviceId = relId,
            bluetoothName = name,
            sourceId = sourceId.trim()
        )
    }
}
