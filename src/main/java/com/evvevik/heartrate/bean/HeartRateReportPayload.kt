package com.evvevik.heartrate.bean

/**
 * 心率上报请求体
 */
data class HeartRateReportPayload(
    var deviceSportId: Long = 0,
    var trainingRecordId: String = "",
    var trainingType: Int = 0,
    var productId: String = "",
    var productModelId: String = "",
    var equipmentInfoId: String = "",
    var trainingTrackData: List<HeartRateTrainData> = emptyList(),
    var trainingIncrementData: HeartRateTrainingIncrementData? = null
)
