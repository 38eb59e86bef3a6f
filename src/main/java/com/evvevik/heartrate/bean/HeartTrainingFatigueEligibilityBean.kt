package com.evvevik.heartrate.bean

/**
 * 疲劳预估资格；预估等级缺省为 1。
 */
data class HeartTrainingFatigueEligibilityBean(
    val isEligible: Boolean = false,
    val fatigueLevel: Int = 1
)
