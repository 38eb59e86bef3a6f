package com.evvevik.player.bean

/**
 *视频状态bean
 */
data class VideoStatusBean(
    val status: Int = 0, // 0未开始，1进行中，2已结束，3转码中，4视频生成失败，5视频回看
    val actualLiveTime: String = "",//实际直播时长 HH:mm:ss  eg:00:12:50
    val actualLiveTimestamp: String = ""//实际直播时长 秒  eg:1200
)
