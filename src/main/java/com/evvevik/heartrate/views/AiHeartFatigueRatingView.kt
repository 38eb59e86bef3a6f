/*
 * Draws ten bottom-aligned rounded bars of rising height and lights the first N in white, where N
 * is the selected level from 1 to 10. Touch down, move and up map the finger's x position to a
 * level, redraw, and notify the listener. setSelectedLevel changes the level from code without
 * notifying. Measuring asks for room for all ten bars plus padding.
 */
package com.evvevik.heartrate.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.max

class AiHeartFatigueRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var levelChangeListener: ((Int) -> Unit)? = null

    private val density = resources.displayMetrics.density

    /**
     * Heights are in dp and converted to pixels; the tallest one, 146, sets the desired height in
     * onMeasure.
     */
    private val barHeights = listOf(31, 44, 56, 69, 82, 95, 108, 120, 133, 146)
        .map { it * density }

    private val barWidth = 24f * density
    private val barGap = 8f * density
    private val barRadius = 24f * density

    private val inactiveColor = Color.parseColor("#1FFFFFFF")
    private val activeColor = Color.parseColor("#FFFFFFFF")

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val barRect = RectF()

    /**
     * The valid range is 1 to 10, so the default of 6 lights the first six bars.
     */
    private var selectedLevel: Int = 6

    fun setOnLevelChangeListener(listener: ((Int) -> Unit)?) {
        levelChangeListener = listener
    }

    fun setSelectedLevel(level: Int) {
        // Out-of-range input is clamped, so 0 becomes 1 and 15 becomes 10; the listener is not
        // called on this path.
        val coerced = level.coerceIn(1, 10)
        if (selectedLevel == coerced) return
        selectedLevel = coerced
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ten bars and nine gaps give 10×24 + 9×8 = 312 dp, plus padding.
        val desiredWidth = paddingLeft + paddingRight + (barWidth * 10 + barGap * 9).toInt()
        val desiredHeight = (paddingTop + paddingBottom + barHeights.maxOrNull()!!.toInt())
        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentHeight = (height - paddingTop - paddingBottom).toFloat()
        barHeights.forEachIndexed { index, height ->
            val left = paddingLeft + index * (barGap + barWidth)
            val right = left + barWidth
            // Bars are bottom-aligned within the content area
            val top = paddingTop + max(0f, contentHeight - height)
            val bottom = paddingTop + contentHeight
            barRect.set(left, top, right, bottom)
            // index is 0-based, so level 6 lights indices 0 through 5.
            barPaint.color = if (index < selectedLevel) activeColor else inactiveColor
            canvas.drawRoundRect(barRect, barRadius, barRadius, barPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_UP -> {
                // Keeps a scrolling parent from taking over the gesture mid-drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                updateLevelByTouch(event.x)
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    performClick()
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    private fun updateLevelByTouch(x: Float) {
        val usableWidth = width - paddingLeft - paddingRight
        val clampedX = (x - paddingLeft).coerceIn(0f, usableWidth.toFloat())
        // Each slot is bar plus gap, 32 dp. For example, x = 70 dp past the padding gives 70/32 =
        // 2, which is level 3. Clamping to 0–9 keeps the right edge at level 10.
        val nextLevel = (clampedX / (barWidth + barGap)).toInt().coerceIn(0, 9) + 1
        if (nextLevel != selectedLevel) {
            selectedLevel = nextLevel
            invalidate()
            // The listener fires only when a touch actually changes the level.
            levelChangeListener?.invoke(selectedLevel)
        }
    }
}
