/*
 * Holds a training summary of calories, distance, time, and training day and count totals, plus a
 * nested body-measurement overview; every property has a default value.
 */
package com.evvevik.home.bean

data class TrainBean(
    val kcal: String = "",
    val distance: String = "",
    val takeTime: Float = 0F,
    val trainingDays: Int = 0,
    val trainingNum: Int = 0,
    val bodyDataOverview: BodyDataOverview = BodyDataOverview(),
) {
    /**
     * Each body metric pairs a text value with an integer trend and a trend value;
     * weightTrendValue alone is a Double rather than a String.
     */
    data class BodyDataOverview(
        val height: String = "",
        val heightTrend: Int = 0,
        val heightTrendValue: String = "",
        val bodyFatRate: String = "",
        val bodyFatRateTrend: Int = 0,
        val bodyFatRateTrendValue: String = "",
        val bmi: String = "",
        val bmiTrend: Int = 0,
        val bmiTrendValue: String = "",
        val weight: String = "",
        val weightTrend: Int = 0,
        val weightTrendValue: Double = 0.0
    )
}
