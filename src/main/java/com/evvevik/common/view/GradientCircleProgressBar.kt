/*
 * Draws a circular progress ring: a full background circle, then an arc from the top whose sweep
 * is progress times 360 degrees, stroked with a diagonal linear gradient. XML attributes set the
 * initial values in init, and the setters change the same fields and paints, then invalidate to
 * redraw.
 */
package com.evvevik.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.evvevik.common.R
import kotlin.math.min

class GradientCircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * A null value spaces the colors evenly; otherwise it gives one offset per color.
     */
    private var gradientPositions: FloatArray? = null
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rectF = RectF()

    // 属性变量
    private var progress = 0f
    private var gradientColors = intArrayOf(Color.RED, Color.YELLOW, Color.GREEN)
    private var strokeWidth = 20f

    init {
        // 初始化画笔
        progressPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = this@GradientCircleProgressBar.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }

        backgroundPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = this@GradientCircleProgressBar.strokeWidth
            color = Color.LTGRAY
            strokeCap = Paint.Cap.ROUND
        }

        // 读取自定义属性
        val a = context.obtainStyledAttributes(attrs, R.styleable.GradientCircleProgressBar, defStyleAttr, 0)
        progress = a.getFloat(R.styleable.GradientCircleProgressBar_gprogress, 0f)
        // This is read after the paints were configured, so both paints get the value again below.
        strokeWidth = a.getDimension(R.styleable.GradientCircleProgressBar_strokeWidth, 20f)
        progressPaint.strokeWidth = strokeWidth
        backgroundPaint.strokeWidth = strokeWidth

        // 读取渐变颜色数组
        val gradientColorsId = a.getResourceId(R.styleable.GradientCircleProgressBar_gradientColors, 0)
        // A resource id of 0 means the attribute is absent, so the red-yellow-green default stays.
        if (gradientColorsId != 0) {
            gradientColors = resources.getIntArray(gradientColorsId)
        }

        // 设置背景颜色
        backgroundPaint.color = a.getColor(R.styleable.GradientCircleProgressBar_backgroundColor, Color.LTGRAY)

        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val height = height.toFloat()
        val size = min(width, height)
        // Half the stroke is subtracted so the centred stroke stays inside the view, e.g. a 200 x
        // 300 view with stroke 20 gives radius 90 and the oval (10, 60, 190, 240).
        val radius = size / 2 - strokeWidth / 2

        rectF.set(
            width / 2 - radius,
            height / 2 - radius,
            width / 2 + radius,
            height / 2 + radius
        )

        // 绘制背景圆环
        canvas.drawArc(rectF, 0f, 360f, false, backgroundPaint)

        // 绘制渐变进度圆环
        val shader = LinearGradient(
            0f, 0f, width, height,
            gradientColors,
            gradientPositions,
            Shader.TileMode.CLAMP
        )
        // The gradient runs from the top-left to the bottom-right corner and is rebuilt on every
        // draw.
        progressPaint.shader = shader

        // 计算进度角度，从-90度开始（顶部）
        val sweepAngle = 360 * progress
        // A start of -90 means the top, and the sweep runs clockwise; progress 0.25 ends the arc
        // at the right side.
        canvas.drawArc(rectF, -90f, sweepAngle, false, progressPaint)
    }

    // 设置进度 (0f - 1f)
    fun setProgress(progress: Float) {
        // Out-of-range values are clamped, e.g. 1.5 becomes 1, which draws a full ring.
        this.progress = progress.coerceIn(0f, 1f)
        invalidate() // 重绘视图
    }

    // 设置渐变颜色
    fun setGradientColors(colors: IntArray, positions: FloatArray? = null) {
        this.gradientColors = colors
        this.gradientPositions = positions
        invalidate()
    }

    // 设置描边宽度
    fun setStrokeWidth(width: Float) {
        this.strokeWidth = width
        progressPaint.strokeWidth = width
        backgroundPaint.strokeWidth = width
        invalidate()
    }

    // 设置背景颜色
    override fun setBackgroundColor(color: Int) {
        // Recolors only the ring under the arc; super is not called, so the view's own background
        // is unchanged.
        backgroundPaint.color = color
        invalidate()
    }
}
