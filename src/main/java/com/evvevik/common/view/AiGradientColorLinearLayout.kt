/*
 * A horizontal LinearLayout that paints its own background: a rounded rectangle filled with
 * translucent black and outlined by a stroke shaded with a three-color gradient running left to
 * right. The init block runs after the LinearLayout constructor has read the XML attributes. The
 * background, orientation and padding it sets therefore replace any values given there. The
 * drawable rebuilds its paints and gradient on every draw from its current bounds and reuses a
 * single RectF for the shape.
 */
package com.evvevik.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbDp2px2Int

open class AiGradientColorLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        // 设置自定义背景（渐变边框+半透明黑色背景）
        background = createGradientBorderBackground()

        // 设置布局方向为水平
        orientation = HORIZONTAL

        // 设置内边距
        val paddingHorizontal = 24.vbDp2px2Int()
        val paddingVertical = 16.vbDp2px2Int()
        // This is called after the background is installed, so these values are the final padding
        // on construction.
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
    }

    private fun createGradientBorderBackground(): Drawable {
        // Both sizes are computed once per layout and captured by the drawable, so every draw uses
        // the same radius and border width.
        val cornerRadius = 8f.vbDp2px2Float()
        val borderWidth = 2f.vbDp2px2Float()

        return object : Drawable() {
            private val rectF = RectF()

            // New Paint and LinearGradient objects are created on each call, so the gradient
            // always matches the current bounds width.
            override fun draw(canvas: Canvas) {
                val bounds = bounds

                val paint = Paint().apply {
                    isAntiAlias = true
                    style = Paint.Style.FILL
                    // The fill and the border stroke share one rectangle, so the fill reaches the
                    // middle of the border line.
                    color = Color.parseColor("#B3000000") // 半透明黑色 (70%)
                }

                // 创建渐变色彩：紫色->青色->粉色
                val gradient = LinearGradient(
                    0f, 0f, bounds.width().toFloat(), 0f,
                    intArrayOf(
                        Color.parseColor("#AA69FF"), // 紫色
                        Color.parseColor("#17D2E3"), // 青色
                        Color.parseColor("#FF8FB4")  // 粉色
                    ),
                    null,
                    Shader.TileMode.CLAMP
                )

                // 设置边框渐变色
                val borderPaint = Paint().apply {
                    isAntiAlias = true
                    style = Paint.Style.STROKE
                    // A stroke is centered on its path, which is why the rectangle is inset by
                    // half this width on every side. For example, a width of 2 insets each edge by
                    // 1, so the whole border stays inside the bounds.
                    strokeWidth = borderWidth
                    // The gradient runs from x = 0 to bounds.width() with evenly spaced colors.
                    // For a width of 300, the first color is at 0, the second at 150 and the third
                    // at 300, and CLAMP holds the end colors beyond that range.
                    shader = gradient
                }

                // 计算圆角矩形区域（向内收缩半个边框宽度）
                rectF.set(
                    bounds.left.toFloat() + borderWidth / 2,
                    bounds.top.toFloat() + borderWidth / 2,
                    bounds.right.toFloat() - borderWidth / 2,
                    bounds.bottom.toFloat() - borderWidth / 2
                )

                // 绘制半透明黑色背景
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
                // 绘制渐变边框
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, borderPaint)
            }

            // Calls to setAlpha and setColorFilter change nothing, so this drawable always draws
            // with the colors set in draw.
            override fun setAlpha(alpha: Int) {}
            override fun setColorFilter(colorFilter: ColorFilter?) {}
            // TRANSLUCENT tells the framework that what lies beneath can show through the
            // semi-transparent fill and the uncovered corners.
            override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
        }
    }
}
