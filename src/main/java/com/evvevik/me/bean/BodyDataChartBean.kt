package com.evvevik.me.bean

/**
 * Body-data trend (/user/userHealthRecord/getBodyDataChart): its points and the period's highest
 * and lowest values as text.
 */
data class BodyDataChartBean(
    var charts: List<BodyDataChartItemBean> = listOf(),
    var maximum: String = "",
    var minimum: String = "",
)

/**
 * x is the hour ("08:00") for a day chart, otherwise the date; isAvg marks an averaged point.
 */
data class BodyDataChartItemBean(
    var x: String = "",
    var y: Float = 0f,
    var isAvg: Boolean = false,
)
