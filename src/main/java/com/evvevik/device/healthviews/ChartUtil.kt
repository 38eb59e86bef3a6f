/*
 * Draws a live heart-rate line chart and keeps two overlay views aligned with its plot area.
 * initChart styles the axes, attaches the empty series from initDataSet and, after a delay, fits
 * viewRate and llXAxis to the chart's content rectangle. addChart then appends one clamped point
 * per call and slides the visible window, tracked in currentVisibleMin and currentVisibleMax.
 * initChart must run first, because addChart casts chart.data to LineData.
 */
package com.evvevik.device.healthviews

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.evvevik.common.CommonApp
import com.evvevik.device.R

/**
 * maxHeart is read once at construction from the user's age, so age 30 gives 190.
 */
class ChartUtil constructor(
    private val viewRate: View,
    private val llXAxis: LinearLayout,
    private val chart: LineChart
) {
    /**
     * 当前可见区域最小值
     */
    private var currentVisibleMin = 0f


    /**
     * 最大时间值，默认 600
     */
    private var visibleMaxTime = 600F

    /**
     * 最大心跳值 220-年龄
     */
    private val maxHeart = 220 - CommonApp.instance.userInfoBean.userBasicDataDTO.age

    private val TAG = "ChartUtil"

    /**
     * 当前可见区域最大值
     */
    private var currentVisibleMax = visibleMaxTime

    /**
     * Handed to the series in initDataSet; addChart takes each new x value from its size plus one.
     */
    private val chartEntries = ArrayList<Entry>()

    /**
     * yMaxProp and yMinProp are percentages of maxHeart that bound the left axis.
     */
    fun initChart(yMaxProp: Int = 90, yMinProp: Int = 70) {
        chart.apply {
            description.isEnabled = false
            setDrawGridBackground(false)
            setPinchZoom(false)
            setScaleEnabled(false)
            legend.isEnabled = false
            setTouchEnabled(true)
            setDragEnabled(true)
            setNoDataText("")
            extraBottomOffset = 2f
        }
        chart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            textSize = 12f
            textColor = Color.parseColor("#A9AAAB")
            setDrawAxisLine(true)
            axisLineWidth = 2f
            // Forced labels fall on the axis ends, so only 0 and axisMaximum are labelled.
            setLabelCount(2, true)
            granularity = 60F
            axisLineColor = Color.parseColor("#80FFFFFF")
            // 秒转换为分钟显示
            valueFormatter = IAxisValueFormatter { value, _ ->
                val v = (value / 60)
                // Truncates, so 90 seconds shows as 1 and 600 as 10.
                v.toInt().toString()
            }
            axisMaximum = visibleMaxTime
            axisMinimum = 0f
        }
        chart.axisLeft.apply {
            setDrawGridLines(false)
            setDrawAxisLine(true)
            this.textSize = 12f
            textColor = Color.parseColor("#A9AAAB")
            // With maxHeart 190 and the defaults 90 and 70, the axis spans 133 to 171.
            axisMaximum = maxHeart * (yMaxProp / 100f)
            axisMinimum = maxHeart * (yMinProp / 100f)
            axisLineWidth = 2f
            setLabelXOffset(-10f)
            axisLineColor = Color.parseColor("#00FFFFFF")
            // 设置轴标签个数
            setLabelCount(6, true)
        }
        chart.axisRight.apply {
            setDrawGridLines(false)
            setDrawAxisLine(false)
            setDrawLabels(false)

        }
        chart.data = LineData(initDataSet())
        chart.invalidate()
        // Reads the content rectangle 200 ms later, after the chart has had time to lay out, so
        // the margins use real sizes.
        Handler(Looper.getMainLooper()).postDelayed({
            val viewPortHandler = chart.viewPortHandler
            val chartWidth = viewPortHandler.contentRect.right - viewPortHandler.contentRect.left
            val chartHeight = viewPortHandler.contentRect.bottom - viewPortHandler.contentRect.top
            val params = RelativeLayout.LayoutParams(-1, -1)
            // Insets viewRate to the plot area. The bottom margin also grows by the share of the
            // axis range between yMinProp and 70: yMinProp 50 with yMaxProp 90 adds half the plot
            // height, and the defaults add nothing.
            params.setMargins(
                viewPortHandler.contentRect.left.toInt(),
                viewPortHandler.contentRect.top.toInt(),
                viewPortHandler.chartWidth.toInt() - viewPortHandler.contentRect.right.toInt(),
                viewPortHandler.chartHeight.toInt() - viewPortHandler.contentRect.bottom.toInt() + ((chartHeight) * ((70 - yMinProp).toFloat() / (yMaxProp - yMinProp))).toInt()
            )
            viewRate.layoutParams = params
            (llXAxis.layoutParams as RelativeLayout.LayoutParams).apply {
                leftMargin = viewPortHandler.contentRect.left.toInt()
                topMargin = viewPortHandler.contentRect.top.toInt()
                bottomMargin =
                    viewPortHandler.chartHeight.toInt() - viewPortHandler.contentRect.bottom.toInt() + 2
            }
        }, 200)


    }

    /**
     * Builds the single red, bezier-smoothed, filled series with no circles, values or
     * highlighting, which addChart fills as data set index 0.
     */
    private fun initDataSet(): LineDataSet {
        val lineDataSet = LineDataSet(chartEntries, "Label")
        lineDataSet.apply {
            color = Color.parseColor("#FF5562")
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            isHighlightEnabled = false
            setDrawCircles(false)
            setDrawFilled(true)
            setDrawValues(false)
            lineWidth = 2f
            fillDrawable = CommonApp.instance.getDrawable(R.drawable.d_seletor_rate_chart)
        }
        return lineDataSet
    }

    fun addChart(yValue: Float) {
        // Clamps y to between half and all of maxHeart: with 190, 200 becomes 190, 80 becomes 95
        // and 120 stays.
        val entry = Entry(
            (chartEntries.size + 1).toFloat(),
            if (yValue > maxHeart) maxHeart.toFloat() else if (yValue < maxHeart * 0.5) maxHeart * 0.5f else yValue
        )
        (chart.data as LineData).apply {
            addEntry(entry, 0)
            notifyDataChanged()
        }
        chart.notifyDataSetChanged()


        // Shows at most 600 and at least 300 x units at once.
        chart.setVisibleXRangeMaximum(visibleMaxTime)
        chart.setVisibleXRangeMinimum(visibleMaxTime / 2)// 可见数据最小值
        // 超出可见范围时，可见窗口右移半屏
        if (chartEntries.size > currentVisibleMax) {
            // Once the count passes 600, the window moves from 0–600 to 300–900 and axisMaximum
            // stretches to 900.
            currentVisibleMin += visibleMaxTime / 2
            currentVisibleMax += visibleMaxTime / 2
            chart.xAxis.axisMaximum = currentVisibleMax
        }
        // Runs on every call, even when the window did not move, animating the left edge to
        // currentVisibleMin over 400 ms.
        chart.moveViewToAnimated(
            currentVisibleMin,
            0f,
            YAxis.AxisDependency.LEFT,
            400
        )
    }
}
