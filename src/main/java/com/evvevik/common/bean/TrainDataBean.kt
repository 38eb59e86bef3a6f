package com.evvevik.common.bean

/**
 * 实时数据实体类
 **/
data class TrainDataBean(
    var deviceSportId: Long = 0L, // 设备生成的id
    var speed: Float = 0f, // 速度
    var distance: Int = 0, // 累计距离
    var deviceTime: Long = 0, // 设备累计时间
    var spm: Int = 0, // 步频
    var num: Int = 0, // 累计次数
    var totalClimb: Int = 0, // 累计爬升高度
    var resistance: Int = 0, // 实时阻力值
    var gradient: Int = 0, // 实时坡度值
    var kcal: Float = 0f, // 累计消耗能量
    var gear: Int = 0, // 档位
    var timestamp: Long = 0L, // 实时数据时间戳
    var devicePower: Float = 0f, // 实时设备功率
    var originalTrackData: String = "", // 原始实时数据
    var linkId: Long = 0L, //云训id
    var playTime: Long = 0L, // 播放视频的时间：ms
    var meritRate: Double = 0.0
)
