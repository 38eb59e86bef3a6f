package com.evvevik.heartrate.algorithm.dispose.pid

/**
 * 普通课AI心率闭环算法报警分析摘要。
 *
 * 该对象只输出报警状态与语音码，不包含控制输出字段。
 * 默认 alarmState=0 表示无报警。
 */
internal data class HeartNormalCourseAlarmResult(
    val alarmState: Int = 0,
    val voiceCode: Int? = null
)
