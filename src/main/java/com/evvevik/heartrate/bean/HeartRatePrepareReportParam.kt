/*
 * Mutable holder for training settings plus product, equipment and optional course identifiers.
 */
package com.evvevik.heartrate.bean

/**
 * Id strings default to "0" rather than empty; only courseId is nullable.
 */
data class HeartRatePrepareReportParam(
    var trainingType: Int = 0,
    var trainingMode: Int = 0,
    var trainingTarget: Int = 0,
    var productId: String = "0",
    var productModelId: String = "0",
    var equipmentInfoId: String = "0",
    var courseId: String? = null
)
