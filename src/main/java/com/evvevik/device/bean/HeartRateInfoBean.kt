/*
 * Immutable holder for a duration, three rate figures kept as strings, and two lists of nested
 * records.
 */
package com.evvevik.device.bean

/**
 * Both lists default to null rather than empty, so readers must check for null before iterating.
 */
data class HeartRateInfoBean (
    val takeTime: Int = 0,
    val minRate: String = "",
    val maxRate: String = "",
    val avgRateStr: String = "",
    val trainRateVOS: List<TrainRateVOS>? = null,
    val trainRateConfigs: List<TrainRateConfigs>?=null

) {
    data class TrainRateVOS(
        val time: Int = 0,
        val rate: Int = 0
    )

    data class TrainRateConfigs(
        val name: String = "",
        val color: String = "",
        val time: String = "",
        val timeDesc: String = ""
    )
}
