/*
 * Labels each x-axis position with the time of the record at that index. A value of 2.7 truncates
 * to index 2, and an out-of-range index gives an empty label.
 */
package com.evvevik.device.healthviews

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.evvevik.device.bean.ScaleChartBean

class MyXAxisValueFormatter : IAxisValueFormatter {
    var list: List<ScaleChartBean.Record> = emptyList()
    override fun getFormattedValue(value: Float, axis: AxisBase?): String = try {
        list[value.toInt()].time
    } catch (e: Exception) {
        ""
    }
}
