package com.evvevik.heartrate.algorithm.dispose.pid

/**
 * 阻力调整方向。
 */
enum class HeartResistanceAdjustDirection {
    /** 阻力提高。 */
    UP,
    /** 阻力降低。 */
    DOWN,
}
