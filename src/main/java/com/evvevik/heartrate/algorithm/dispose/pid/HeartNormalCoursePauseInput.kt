package com.evvevik.heartrate.algorithm.dispose.pid

/**
 * 心率暂停输入。
 */
internal data class HeartNormalCoursePauseInput(
    /** 暂停持续时长。 */
    val pauseDuration: Int = 0,
    /** 暂停前 HR。 */
    val hrBeforePause: Double = 0.0,
)
