package com.evvevik.heartrate.bean

/**
 * 增量数据
 */
data class HeartRateIncrementalData(
    var totalKcal: Float = 0f,//累积卡路里
    var totalTime: Long = 0L,//训练总时长
    var totalDistance: Int = 0,//累积距离
    var totalNum: Int = 0,//累积次数
    var totalClimb: Int = 0 // 累积爬升值
)
