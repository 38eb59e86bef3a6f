/*
 * Draws a horizontal bar with rounded corners: a full-width background, then a fill whose width is
 * the progress fraction of the view. Setting progress clamps it and calls invalidate, and onDraw
 * builds a Path with corner radii that depend on whether the bar is full.
 */
package com.evvevik.motion.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.toColorInt

class CorneredProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 进度 (0.0 到 max之间的浮点数)
    var progress: Double = 0.0
        set(value) {
            // Values outside 0..max are clamped; for example, 1.5 becomes 1.0 and −0.2 becomes
            // 0.0.
            field = value.coerceIn(0.0, max)
            invalidate() // 刷新界面
        }

    // 最大值，默认为 1.0
    private val max: Double = 1.0

    // 圆角半径，默认为 8dp
    private var cornerRadius: Float = dpToPx(8f)

    // 进度条颜色 (孔雀蓝/亮青色)
    private val progressColor: Int = "#00BCD4".toColorInt()

    // 默认背景色
    private val defaultBgColor: Int = "#2C3A42".toColorInt()

    // 画笔
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 区域容器
    private val rectF = RectF()

    init {
        // 初始化画笔颜色
        backgroundPaint.color = defaultBgColor
        progressPaint.color = progressColor
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val h = height.toFloat()

        // 1. 设置背景矩形区域
        rectF.set(0f, 0f, w, h)

        // 绘制底部圆角背景
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, backgroundPaint)

        // ----------------------------------------------------

        // 计算当前进度宽度
        val progressRatio = progress.coerceIn(0.0, max).toFloat()
        // For example, a 300 px wide view at progress 0.4 gives a fill 120 px wide.
        val currentProgressWidth = w * progressRatio

        // At zero progress only the background is drawn.
        if (progressRatio > 0) {
            // 定义进度条的区域
            val progressRect = RectF(0f, 0f, currentProgressWidth.coerceAtMost(w), h)

            // 使用 Path 实现差异化圆角
            val path = Path()

            // 圆角半径
            val cr = cornerRadius

            // 构造圆角数组 (左上, 右上, 右下, 左下)
            val radii = if (progressRatio >= max.toFloat()) {
                // 进度满了：四个角都画
                floatArrayOf(cr, cr, cr, cr, cr, cr, cr, cr)
            } else {
                // 进度没满：
                // 左上(cr), 右上(0), 右下(0), 左下(cr)
                floatArrayOf(cr, cr, 0f, 0f, 0f, 0f, cr, cr)
            }

            // 将圆角矩形添加到 Path 中
            path.addRoundRect(progressRect, radii, Path.Direction.CW)

            // 绘制这个特殊形状的 Path
            canvas.drawPath(path, progressPaint)
        }
    }

    /**
     * 辅助工具：dp 转 px
     */
    private fun dpToPx(dp: Float): Float {
        // For example, 8 dp at density 3 gives 24 px.
        return dp * resources.displayMetrics.density
    }
}
