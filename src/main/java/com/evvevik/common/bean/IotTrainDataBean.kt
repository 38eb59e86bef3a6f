package com.evvevik.common.bean

/**
 * IoT训练数据包
 *
 * @property timestamp  时间戳
 * @property userAvatar 用户头像
 * @property userNickname 用户昵称
 * @property dailyEnergy 日卡路里
 * @property dailyElapsedTime 日累计运动时长
 * @property totalTrainingNum 总训练次数
 * @property totalDistance 总距离
 * @property totalElapsedTime 总运动时长
 * @property totalEnergy 总消耗热量
 * @property totalTrainingDays 总训练天数
 */
data class IotTrainDataBean(
    // 时间戳
    val timestamp: Long = 0L,
    // 用户头像
    val userAvatar: String = "",
    // 用户昵称
    val userNickname: String = "",
    // 日卡路里
    val dailyEnergy: String = "",
    // 日累计运动时长
    val dailyElapsedTime: String = "",
    // 总训练次数
    val totalTrainingNum: String = "",
    // 总距离
    val totalDistance: String = "",
    // 总运动时长
    val totalElapsedTime: String = "",
    // 总消耗热量
    val totalEnergy: String = "",
    // 总训练天数
    val totalTrainingDays: String = ""
)
