package com.evvevik.me.bean

/**
 * One point of the sport chart (/user/train-detail/v1/chart): the period it covers and its
 * consumption, duration (seconds) and distance.
 */
data class TrainChartBean(
    var startDate: String = "",
    var endDate: String = "",
    var kcal: String = "",
    var takeTime: Double = 0.0,
    var distance: String = "",
)
