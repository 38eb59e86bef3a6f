package com.evvevik.heartrate.bean

/**
 * 心率训练结算载荷。
 */
data class HeartRateSettlementPayload(
    /** 设备侧训练 ID */
    var deviceSportId: Long = 0L,

    /** App 侧训练记录 ID */
    var trainingRecordId: String = "",

    /** 训练类型 */
    var trainingType: Int = 0,

    /** 结算增量摘要 */
    var trainingIncrementData: HeartRateTrainingIncrementData? = null,

    /** 设备侧训练轨迹 */
    var trainingTrackData: HeartRateTrainData? = null,

    /** 是否为重连 */
    var isReconnect: Int = 0,

    /** 结算来源 */
    var trainingSettlementScene: Int = 0,

    /** 比拼排名 */
    var rank: String? = null,

    /** 直播比赛时长 */
    var liveVideoMatchDuration: Long? = null,

    /** 是否计入直播约战排名 */
    var isCountLiveVideoRank: Int = 0,

    var algorithmEvaluation: HeartRateAlgorithmEvaluation? = null,
    var interventionSummary: HeartRateInterventionSummary? = null,
)
