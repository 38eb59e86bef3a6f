package com.evvevik.heartrate.algorithm.dispose.pid

/**
 * 心率报警状态。
 */
object HeartRateAlarmState {
    /** 正常状态。 */
    const val NORMAL = 0
    /** 高心率警告。 */
    const val HIGH_WARNING = 1
    /** 高心率危险。 */
    const val HIGH_DANGER = 2
}
