/*
 * Fills text with a left-to-right colour gradient: setGradientText wraps the whole string in one
 * GradientSpan, and its updateDrawState sets the paint's shader each time the text is drawn.
 */
package com.evvevik.plan.utils

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import android.widget.TextView

object GradientTextUtils {
    fun setGradientText(textView: TextView, text: String, colors: IntArray) {
        val spannableString = SpannableString(text)
        spannableString.setSpan(GradientSpan(colors, text), 0, text.length, 0)
        textView.text = spannableString
    }

    private class GradientSpan(
        private val colors: IntArray,
        private val text: String,   // 文本内容，用于计算渐变宽度
    ) : CharacterStyle(), UpdateAppearance {

        /**
         * The gradient ends at the measured width of the full text. Null positions spread the
         * colours evenly, and CLAMP keeps the end colour past that width.
         */
        override fun updateDrawState(paint: TextPaint) {
            // 使用实际文本宽度创建渐变
            val shader = LinearGradient(
                0f, 0f,
                paint.measureText(text),  // 使用文本实际宽度
                0f,
                colors,
                null,
                Shader.TileMode.CLAMP
            )
            paint.shader = shader
        }
    }
}
