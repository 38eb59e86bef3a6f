/*
 * Extension functions for MPAndroidChart bar and line charts that fit the left Y axis to a window
 * of entries and center or snap the viewport on an entry index. calculateMinMax reads the entries
 * around an index, and changeYAxisMaxAndMin passes its result to setAxisLeftMaxMin, which redraws
 * the chart. The centering helpers look up the entry's y value so the viewport moves on both axes.
 */
package com.evvevik.chartexport

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 设置Y轴最大值/最小值
 */
fun BarLineChartBase<*>.changeYAxisMaxAndMin(maxItemCount: Int, pos: Int) {
    // Nothing changes when no range can be computed, for example for an unsupported chart type or
    // an index past the data.
    calculateMinMax(maxItemCount, pos)?.let {
        setAxisLeftMaxMin(it.first, it.second)
    }
}

/**
 * 设置Y轴最大值/最小值
 */
fun BarLineChartBase<*>.setAxisLeftMaxMin(max: Float, min: Float) {
    axisLeft.axisMaximum = max
    axisLeft.axisMinimum = min
    // Labels step by at least half the range, so an axis from 0 to 40 steps by 20.
    axisLeft.granularity = (max - min)/2
    // Notifying and then invalidating makes the chart recalculate and redraw with the new limits.
    notifyDataSetChanged()
    invalidate()
}

/**
 * 计算Y轴最大值、最小值
 */
fun BarLineChartBase<*>.calculateMinMax(
    maxItemCount: Int,
    position: Int,
    dataSetPosition: Int = 0
): Pair<Float, Float>? {
    val isLine  = (this is LineChart)
    val set1 = when (this) {
        is LineChart -> lineData.dataSets[dataSetPosition]
        is BarChart -> barData.dataSets[dataSetPosition]
        else -> null
    } ?: return null
    // The window spans maxItemCount/2 entries on each side of position, clipped to the data. With
    // 7, position 2 and 10 entries, it covers indices 0 to 5.
    val start = max(0, position - maxItemCount / 2)
    val end = min(set1.entryCount - 1, position + maxItemCount / 2)
    if (start > end) return null

    val subList = when {
        isLine -> (set1 as LineDataSet).entries.subList(start, end + 1)
        this is BarChart -> (set1 as BarDataSet).entries.subList(start, end + 1)
        else ->  listOf<Entry>()
    }
    if (subList.isEmpty()) return null
    val yAxisMaxValue = subList
        .filter { !it.y.isNaN() }
        .map { it.y }
        .maxOrNull() ?: 40f

    // Rounds up to the next multiple of ten, adding ten when the value is already on one, so 37
    // gives 40 and 30 gives 40. A window with only NaN values uses 40, and the minimum is always
    // 0.
    val yMax: Number = if (yAxisMaxValue % 10 == 0f)  yAxisMaxValue + 10 // 最大值刚好为十位数 +10
    else ceil(yAxisMaxValue / 10.0) * 10
    return Pair(if (yMax != 0.0) yMax.toFloat() else 40f, 0f)
}

/**
 * 滑到中间最近的整数
 * */
fun BarLineChartBase<*>.nearestScrollToCenterX(dataSetPosition: Int = 0): Int {
    val middlePoint = viewPortHandler.contentCenter
    val curDataPos1 = getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(middlePoint.x, 0f)
    // Rounds the data x under the content center, for example 3.6 to 4, and then clamps it into
    // the entry range.
    var curNearestDataPos1 = curDataPos1.x.roundToInt().toFloat()
    val dataSet = data.dataSets[dataSetPosition]
    if (curNearestDataPos1 < 0) {
        curNearestDataPos1 = 0f
    }
    if (curNearestDataPos1 >= dataSet.entryCount) {
        curNearestDataPos1 = dataSet.entryCount - 1f
    }
    // The index is still negative only when the data set has no entries.
    if (curNearestDataPos1 < 0) return 0
    centerViewTo(
        curNearestDataPos1,
        dataSet.getEntryForIndex(curNearestDataPos1.toInt()).y,
        YAxis.AxisDependency.LEFT
    )
    highlightValue(curNearestDataPos1.toInt(), dataSetPosition)
    return curNearestDataPos1.toInt()
}


/**
 * 图居中某个点
 * */
fun BarLineChartBase<*>.centerViewToPosition(center: Int, dataSetPosition: Int = 0) {

    val dataSet = data.dataSets[dataSetPosition]
    if (center >= 0 && center < dataSet.entryCount) {
        // Indices outside the data set are ignored, and the move animates over 300 ms.
        centerViewToAnimated(
            center.toFloat(), dataSet.getEntryForIndex(center).y,
            YAxis.AxisDependency.LEFT, 300L
        )
    }

}

/**
 * 图居中某个点
 * */
fun BarLineChartBase<*>.centerViewToPositionNoAnim(center: Int, dataSetPosition: Int = 0) {

    val dataSet = data.dataSets[dataSetPosition]
    if (center >= 0 && center < dataSet.entryCount) {
        centerViewTo(center.toFloat(), dataSet.getEntryForIndex(center).y, YAxis.AxisDependency.LEFT)
    }
}
