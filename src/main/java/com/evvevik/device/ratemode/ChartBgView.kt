/*
 * Draws a background of parallel diagonal lines spaced 12 dp apart across the view. onMeasure
 * stores the measured size, and onDraw uses only the stored width to decide how many lines to
 * draw.
 */
package com.evvevik.device.ratemode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.evvevik.common.utils.DisplayUtil

class ChartBgView : View {

    private var viewWidth = 0
    private var viewHeight = 0

    private val space = 12 //线条间隔(dp)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val wSpeSize = MeasureSpec.getSize(widthMeasureSpec)
        val hSpeSize = MeasureSpec.getSize(heightMeasureSpec)
        // A zero width or height from the spec keeps the previously stored size.
        if (wSpeSize != 0 && hSpeSize != 0) {
            viewWidth = wSpeSize
            viewHeight = hSpeSize
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.strokeWidth = DisplayUtil.dp2px(1F).toFloat()
        paint.color = Color.parseColor("#33FF5562")
        // Each line runs from (x, 0) to (x+1000, 1000) px, a 45-degree slope. Starting at i = -10
        // lets lines that begin left of the view still cross into it. For example, if dp2px(12)
        // returns 36 and the width is 360 px, count is 10, so lines start at -360 through 324 px.
        val count = viewWidth/DisplayUtil.dp2px(space)
        for (i in -10 until count) {
            canvas.drawLine(
                (DisplayUtil.dp2px(space) * i).toFloat(),
                0f,
                (DisplayUtil.dp2px(space) * i + 1000).toFloat(),
                1000f,
                paint
            )
        }
    }

}
