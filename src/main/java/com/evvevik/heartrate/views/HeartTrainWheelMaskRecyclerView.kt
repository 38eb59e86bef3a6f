/*
 * Draws fading dark strips over the top and bottom edges of this vertical list, showing each strip
 * only while more content can scroll in from that side. The gradient shaders are rebuilt whenever
 * the view's size changes. Scrolling, or a call to refreshMaskState, triggers a redraw so that
 * each strip's visibility is checked again.
 */
package com.evvevik.heartrate.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class HeartTrainWheelMaskRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private val topMaskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bottomMaskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The 22dp strip height is converted to whole pixels, so a density of 3 gives 66px.
     */
    private val maskHeightPx = (22 * resources.displayMetrics.density).roundToInt().toFloat()
    /**
     * Both colours share the same RGB, but the alpha drops from E6 to 00, so each strip fades to
     * fully transparent.
     */
    private val maskStartColor = Color.parseColor("#E61A1C1B")
    private val maskEndColor = Color.parseColor("#001A1C1B")

    init {
        // Clears the will-not-draw flag so this view group takes part in drawing.
        setWillNotDraw(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMaskShader(w, h)
    }

    /**
     * Scrolling changes the results of canScrollVertically, so the strips must be evaluated again.
     */
    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        // The strips are drawn after the children so they lie on top of the items.
        super.draw(canvas)

        // A direction of -1 tests upward scrolling, so the top strip is hidden at the very top.
        if (canScrollVertically(-1)) {
            canvas.drawRect(0f, 0f, width.toFloat(), maskHeightPx, topMaskPaint)
        }

        if (canScrollVertically(1)) {
            canvas.drawRect(
                0f,
                height - maskHeightPx,
                width.toFloat(),
                height.toFloat(),
                bottomMaskPaint,
            )
        }
    }

    /**
     * Lets callers force a redraw when the content changes without a scroll.
     */
    fun refreshMaskState() {
        invalidate()
    }

    private fun updateMaskShader(width: Int, height: Int) {
        // Before layout the size can be zero, and then the paints keep their previous shaders.
        if (width <= 0 || height <= 0) return

        topMaskPaint.shader = LinearGradient(
            0f,
            0f,
            0f,
            maskHeightPx,
            maskStartColor,
            maskEndColor,
            Shader.TileMode.CLAMP,
        )
        // The colour order is reversed, so the strip is transparent at its inner edge and darkest
        // at the bottom.
        bottomMaskPaint.shader = LinearGradient(
            0f,
            height - maskHeightPx,
            0f,
            height.toFloat(),
            maskEndColor,
            maskStartColor,
            Shader.TileMode.CLAMP,
        )
    }

}
