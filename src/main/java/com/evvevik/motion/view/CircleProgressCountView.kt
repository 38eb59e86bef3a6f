/*
 * Draws a filled background disc with a progress arc on it and centered text in the Bebas font.
 * progress and progressMax set the arc length, and every setter calls invalidate so onDraw
 * repaints with the new values. setProgressWithAnimation moves progress frame by frame with a
 * ValueAnimator instead of in one step.
 */
package com.evvevik.motion.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.evvevik.motion.R
import com.v.base.utils.vbSp2px2Float
import kotlin.math.min

/**
 *
 * 圆形进度控件
 *
 *
 * 显示一个圆形进度指示器，可设置进度颜色、背景圆圈颜色、
 * 中央文字以及支持动画更新进度。
 */
@SuppressLint("UseKtx")
class CircleProgressCountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Both start at 5, so the ring is drawn full until progress or max is set.
     */
    private var progressMax = 5f
    private var progress = 5f

    // 画笔
    private val bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#ffE7FAFC")
        style = Paint.Style.FILL
    }

    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#ff16D2E3")
        strokeWidth = 20f
        strokeCap = Paint.Cap.ROUND
    }

    // 中央文字
    private var centerText: String = "0"
    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#05172A")
        textSize = 45.vbSp2px2Float()
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(context, R.font.bebas)
    }

    private val arcRect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Radius is 80% of half the smaller side; a 200×300 view gives 200 / 2 × 0.8 = 80.
        val radius = min(width, height) / 2f * 0.8f
        val centerX = width / 2f
        val centerY = height / 2f
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

        // 背景圆圈
        canvas.drawCircle(centerX, centerY, radius, bgPaint)

        // 进度圆环
        val sweepAngle = (progress.toFloat() / progressMax) * 360f
        canvas.drawArc(arcRect, -90f, sweepAngle, false, progressPaint)

        // 中央文字
        val fontMetrics = textPaint.fontMetrics
        // ascent is negative, so half of ascent + descent is the offset from the baseline to the
        // text's middle; subtracting it centers the text, and 3 more px lift it slightly.
        val textHeight = (fontMetrics.ascent + fontMetrics.descent) / 2
        canvas.drawText(centerText, centerX, centerY - textHeight - 3, textPaint)
    }

    /** 设置进度 */
    fun setProgress(value: Float) {
        // Clamped against the max in effect now; a later setProgressMax does not clamp it again.
        progress = value.coerceIn(0f, progressMax)
        invalidate()
    }

    /** 设置进度（带动画） */
    fun setProgressWithAnimation(target: Float, duration: Long = 800L) {
        // Animates from the current progress to the clamped target, writing progress directly on
        // each frame instead of going through setProgress.
        val animator = ValueAnimator.ofFloat(progress, target.coerceIn(0f, progressMax))
        animator.duration = duration
        animator.addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
        animator.start()
    }

    /** 设置进度最大值 */
    fun setProgressMax(max: Float) {
        // Progress is not clamped to the new max here.
        progressMax = max
        invalidate()
    }

    /** 设置中央文字 */
    fun setCenterText(text: String) {
        centerText = text
        invalidate()
    }


    /** 改进度颜色 */
    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    /** 改背景颜色 */
    fun setBgCircleColor(color: Int) {
        bgPaint.color = color
        invalidate()
    }

    /** 改圆环描边宽度 */
    fun setStrokeWidth(dp: Float) {
        // Converts dp to px using screen density; for example, 4 dp at density 2.5 becomes 10 px.
        val px = dp * resources.displayMetrics.density
        progressPaint.strokeWidth = px
        bgPaint.strokeWidth = px
        invalidate()
    }
}
