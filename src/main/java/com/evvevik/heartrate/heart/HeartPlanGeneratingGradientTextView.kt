/*
 * Rebuilds the text paint's shader on every size change, so the gradient always spans exactly the
 * view's current width.
 */
package com.evvevik.heartrate.heart

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Title of the plan-generating page, drawn with a left-to-right orange gradient.
 */
class HeartPlanGeneratingGradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For a width of 300 px the gradient runs from x 0 to x 300. CLAMP keeps the end colours
        // beyond either edge. At zero width the shader is removed instead.
        paint.shader = if (w > 0) {
            LinearGradient(
                0f, 0f, w.toFloat(), 0f,
                Color.parseColor("#FFFF8A3D"), Color.parseColor("#FFFF3D6E"),
                Shader.TileMode.CLAMP
            )
        } else {
            null
        }
    }
}
