/*
 * Draws multi-line x-axis labels: each formatted label is split on newlines, and each piece is
 * drawn one text size below the previous one.
 */
package com.evvevik.device.ratemode

import android.graphics.Canvas

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class CustomXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun drawLabel(c: Canvas, formattedLabel: String, x: Float, y: Float, anchor: MPPointF, angleDegrees: Float) {
        val labels = formattedLabel.split("\n")
        for (i in labels.indices) {
            // 每个标签的偏移量，可以根据需要调整位置
            val offsetY = i * mAxisLabelPaint.textSize
            // For example, the label "12:00\n5km" with text size 30 draws "12:00" at y and "5km"
            // at y + 30. A label with no newline is drawn once at y.
            Utils.drawXAxisValue(c, labels[i], x, y + offsetY, mAxisLabelPaint, anchor, angleDegrees)
        }
    }
}
