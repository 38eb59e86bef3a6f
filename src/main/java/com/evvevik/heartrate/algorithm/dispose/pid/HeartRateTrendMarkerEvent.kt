package com.evvevik.heartrate.algorithm.dispose.pid

/**
 * 心率状态折线图阻力调整标记。
 */
data class HeartRateTrendMarkerEvent(
    /** 标记位置秒。 */
    val second: Int,
    /** 展示坐标秒。 */
    val displaySecond: Int = second,
    /** 调整方向。 */
    val direction: HeartResistanceAdjustDirection,
    /** 调整指标名。 */
    val metricName: String? = null,
)
