package com.evvevik.heartrate.algorithm.dispose.pid

/**
 * 语音输入。
 */
data class HeartNormalCourseVoiceInput(
    /** 心跳丢失恢复。 */
    val recoveryTriggered: Boolean = false,
    /** 业务控制事件。 */
    val controlEvent: HeartNormalCourseControlEvent = HeartNormalCourseControlEvent.NONE,
    /** 心跳丢失提示状态。 */
    val heartRateLostActive: Boolean = false,
    /** 算法判定的高心率危险状态。 */
    val algorithmHighDanger: Boolean = false,
    /** 报警语音数字码。 */
    val alarmVoiceCode: Int? = null,
)
