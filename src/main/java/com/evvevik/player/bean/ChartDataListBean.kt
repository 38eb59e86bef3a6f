/*
 * Links a LineChart view to the ChartDataBean it displays. The bean can be replaced.
 */
package com.evvevik.player.bean

import com.github.mikephil.charting.charts.LineChart

data class ChartDataListBean(
    val chart: LineChart,
    var bean: ChartDataBean,
)
