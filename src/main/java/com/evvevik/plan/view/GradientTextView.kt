/*
 * Rebuilds a LinearGradient shader on the text paint at each layout, spanning x 0 to the measured
 * text width. A text change forces a layout so the span follows the new text, and colour changes
 * show only at the next layout.
 */
package com.evvevik.plan.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text painted with a left-to-right gradient over the width of the text.
 */
class GradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var startColor = Color.parseColor("#FF17D2E3")
    var endColor = Color.parseColor("#FF7B61FF")

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Kept at least 1 px, so empty text still gives the gradient a non-zero length.
        val textWidth = paint.measureText(text?.toString().orEmpty()).coerceAtLeast(1f)
        paint.shader = LinearGradient(0f, 0f, textWidth, 0f, startColor, endColor, Shader.TileMode.CLAMP)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        requestLayout()
    }
}
