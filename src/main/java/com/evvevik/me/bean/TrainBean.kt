/*
 * Immutable value grouping training totals with a nested body-data summary; every property has a
 * default, so omitting the nested object yields an empty BodyDataOverview.
 */
package com.evvevik.me.bean

data class TrainBean(
    val kcal: String = "",
    val distance: String = "",
    val takeTime: Float = 0f,
    val trainingDays: Int = 0,
    val trainingNum: Int = 0,
    val bodyDataOverview: BodyDataOverview = BodyDataOverview()
) {
    /**
     * Each of the four measurements is a triple of value text, an Int trend and trend-value text,
     * defaulting to empty text or zero.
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
        val weightTrendValue: String = ""
    )
}
