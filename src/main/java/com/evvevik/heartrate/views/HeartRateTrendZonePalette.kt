/*
 * Holds shared layout constants and the five zone styles of the heart-rate trend chart. Zones run
 * from Z1 to Z5 by index, with contiguous bounds given as fractions from 0.0 to 1.0. Each zone has
 * a dark and a lighter background color, a gray text color shared by all five, and its own bright
 * text color. zonesTopToBottom is the same list reversed by index, for laying rows out with Z5
 * first.
 */
package com.evvevik.heartrate.views

import android.graphics.Color

/**
 * 心率趋势图区间配色方案。
 */
object HeartRateTrendZonePalette {
    const val CHART_BACKGROUND_COLOR = "#1A1C1B"
    const val CHART_CORNER_RADIUS_DP = 12
    const val CHART_VERTICAL_SAFE_INSET_DP = 8
    const val REALTIME_RIGHT_INSET_RATIO = 0.2f
    const val WINDOW_SECONDS = 180

    /**
     * index is 1-based; a zone covers lowerBoundPercent up to upperBoundPercent, and each upper
     * bound equals the next zone's lower bound.
     */
    data class ZoneStyle(
        val index: Int,
        val label: String,
        val lowerBoundPercent: Double,
        val upperBoundPercent: Double,
        val bgColor: Int,
        val bgLightColor: Int,
        val textColor: Int,
        val textLightColor: Int
    )

    /**
     * Listed in ascending index order, Z1 first.
     */
    val zones = listOf(
        ZoneStyle(
            index = 1,
            label = "Z1 热身",
            lowerBoundPercent = 0.0,
            upperBoundPercent = 0.6,
            bgColor = Color.parseColor("#0B1E2D"),
            bgLightColor = Color.parseColor("#0F2B41"),
            textColor = Color.parseColor("#919297"),
            textLightColor = Color.parseColor("#81DBF7")
        ),
        ZoneStyle(
            index = 2,
            label = "Z2 燃脂",
            lowerBoundPercent = 0.6,
            upperBoundPercent = 0.7,
            bgColor = Color.parseColor("#0C2B28"),
            bgLightColor = Color.parseColor("#123F3A"),
            textColor = Color.parseColor("#919297"),
            textLightColor = Color.parseColor("#69E8D7")
        ),
        ZoneStyle(
            index = 3,
            label = "Z3 有氧耐力",
            lowerBoundPercent = 0.7,
            upperBoundPercent = 0.8,
            bgColor = Color.parseColor("#272508"),
            bgLightColor = Color.parseColor("#413B0B"),
            textColor = Color.parseColor("#919297"),
            textLightColor = Color.parseColor("#FFDF6E")
        ),
        ZoneStyle(
            index = 4,
            label = "Z4 无氧耐力",
            lowerBoundPercent = 0.8,
            upperBoundPercent = 0.9,
            bgColor = Color.parseColor("#271604"),
            bgLightColor = Color.parseColor("#412304"),
            textColor = Color.parseColor("#919297"),
            textLightColor = Color.parseColor("#FF8500")
        ),
        ZoneStyle(
            index = 5,
            label = "Z5 极限",
            lowerBoundPercent = 0.9,
            upperBoundPercent = 1.0,
            bgColor = Color.parseColor("#2C0704"),
            bgLightColor = Color.parseColor("#3F0905"),
            textColor = Color.parseColor("#919297"),
            textLightColor = Color.parseColor("#F86C67")
        )
    )

    /**
     * Built once when the object is initialized; it holds the same ZoneStyle instances as zones,
     * with Z5 first.
     */
    val zonesTopToBottom: List<ZoneStyle> = zones.sortedByDescending { it.index }
}
