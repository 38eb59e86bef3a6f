/*
 * Fills the whole view with one shape whose top edge slopes down from the top-left corner to a
 * point inclination pixels below the top-right corner, with every corner rounded by radius.
 * onSizeChanged rebuilds the path for each new size and onDraw only paints it, so nothing
 * meaningful is drawn before a size is known.
 */
package com.evvevik.home.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.v.base.utils.vbDp2px2Float

class GradientParallelogramView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var gradient: LinearGradient? = null
    private val path = Path()
    private val inclination = 13.vbDp2px2Float()
    private val radius = 10.vbDp2px2Float()

    init {
        // FILL paints the inside of the path rather than its outline.
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        gradient?.apply { paint.shader = this }
        canvas.drawPath(path, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val width = w.toFloat()
        val height = h.toFloat()
        // Top edge slopes down by the inclination towards the right side
        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(width, inclination)
        path.lineTo(width, height)
        path.lineTo(0f, height)
        path.close()
        // The corner effect is applied when the path is drawn, so the stored path keeps sharp
        // corners and only the painted result is rounded.
        paint.pathEffect = CornerPathEffect(radius)
    }

    fun setColor(@ColorInt color: Int) {
        paint.color = color
        // invalidate schedules onDraw, which repaints the path with the new color.
        invalidate()
    }
}
