package com.evvevik.heartrate.bean

/**
 * 心率干预汇总
 */
data class HeartRateInterventionSummary(
    var autoInterventionCount: Int? = null,
    var intensityIncreaseCount: Int? = null,
    var intensityDecreaseCount: Int? = null
)
