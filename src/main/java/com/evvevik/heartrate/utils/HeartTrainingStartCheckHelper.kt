package com.evvevik.heartrate.utils

import com.evvevik.heartrate.bean.HeartDeviceUserRelDetailBean

fun supportsAiHeartPrivateCoaching(
    detail: HeartDeviceUserRelDetailBean,
    courseEquipmentId: String,
    heartRateControlAllowed: Boolean,
): Boolean {
    if (!heartRateControlAllowed) return false
    // An empty productId falls back to the course equipment id; for example, "" with course "2"
    // checks angleControlMappings.
    val pid = detail.productId.ifEmpty { courseEquipmentId }
    return when (pid) {
        "1" -> detail.powerControlMappings.isNotEmpty()
        "2" -> detail.angleControlMappings.isNotEmpty()
        else -> false
    }
}
