package com.evvevik.heartrate.bean

/**
 * 空地心率训练上报实体。
 */
data class HeartRateEmptyReportPayload(
    var productId: String? = null,
    var productModelId: String? = null,
    var equipmentInfoId: String? = null,
    var trainingTrackData: HeartRateTrainData? = null,
)
