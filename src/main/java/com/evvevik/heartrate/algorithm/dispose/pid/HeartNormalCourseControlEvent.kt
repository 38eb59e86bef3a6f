/*
 * Lists the internal control events the normal-course algorithm can report; NONE means no event.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

/**
 * 普通课算法内部控制事件。
 */
enum class HeartNormalCourseControlEvent {
    NONE,
    HEART_RATE_LOST_DOWNGRADED,
    MANUAL_COOLDOWN_STARTED,
    CADENCE_PAUSE_STARTED,
    TREADMILL_ZERO_SPEED_PAUSE_STARTED
}
