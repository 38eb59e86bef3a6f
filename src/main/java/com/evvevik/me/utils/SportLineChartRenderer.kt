package com.evvevik.me.utils

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Line renderer of the sport chart; keeps the period on show (日 周 月 年 总) as the marker and
 * axis renderers do.
 */
class SportLineChartRenderer(
    chart: LineDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : LineChartRenderer(chart, animator, viewPortHandler) {

    private var sportTimeTypeEnum: SportTimeTypeEnum = SportTimeTypeEnum.DAY

    fun setSportTimeTypeEnum(type: SportTimeTypeEnum) {
        sportTimeTypeEnum = type
    }
}
