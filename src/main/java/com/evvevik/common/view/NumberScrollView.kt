/*
 * Shows a number with two decimals that rolls upward when it changes: the visible text slides off
 * the top while a second, normally hidden text slides in from below with the new value. setValue
 * stores the target in nextValue, then either starts a ValueAnimator or jumps straight to the
 * value. The end listener and cancelAnimation both return the views to their resting state, and
 * isAnimating stops a second roll from starting.
 */
package com.evvevik.common.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import java.text.DecimalFormat

class NumberScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val currentTextView: AppCompatTextView
    private val nextTextView: AppCompatTextView

    private var currentValue: Float = 0f
    private var nextValue: Float = 0f
    private var isAnimating = false
    private var animator: ValueAnimator? = null

    /**
     * The output always has two decimals, so 3.456 shows as "3.46" and 0 shows as "0.00"; the
     * decimal separator follows the default locale.
     */
    private val decimalFormat = DecimalFormat("0.00")

    init {
        currentTextView = createTextView()
        nextTextView = createTextView().apply {
            visibility = INVISIBLE
        }

        addView(currentTextView)
        addView(nextTextView)

        // Both values are already 0 here, so this call returns at its guard, and the next line is
        // what actually sets the first text.
        setValue(0f, false)
        currentTextView.text = formatNumber(currentValue)
    }

    private fun createTextView(): AppCompatTextView {
        return AppCompatTextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            gravity = Gravity.CENTER
            textSize = 29f
            setTextColor(Color.parseColor("#FF363A44"))
            typeface = Typeface.createFromAsset(context.assets, "fonts/BeBas.ttf")
            includeFontPadding = false
        }
    }

    fun setValue(newValue: Float, animate: Boolean = true) {
        // This returns only when no change is pending; a value equal to currentValue but different
        // from nextValue still goes on.
        if (newValue == currentValue && newValue == nextValue) return

        nextValue = newValue

        // If a new value arrives while a roll is running, it takes the else branch: the roll is
        // cancelled and the newest value is shown without animation.
        if (animate && !isAnimating) {
            startAnimation()
        } else {
            cancelAnimation()
            currentValue = nextValue
            currentTextView.text = formatNumber(currentValue)
        }
    }

    private fun startAnimation() {
        isAnimating = true
        nextTextView.text = formatNumber(nextValue)
        // The new text starts one view height below; before layout the height is 0, so the text
        // just appears in place.
        nextTextView.translationY = height.toFloat()
        nextTextView.visibility = VISIBLE

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                val animatedValue = animator.animatedValue as Float
                // With a height of 40 and progress 0.5, the current text sits at -20 and the next
                // at 20, so the two texts move together as one strip.
                currentTextView.translationY = -animatedValue * height * 1
                nextTextView.translationY = (1 - animatedValue) * height
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    currentValue = nextValue
                    currentTextView.text = formatNumber(currentValue)
                    currentTextView.translationY = -5f
                    nextTextView.visibility = INVISIBLE
                    isAnimating = false
                }

                // Android also calls onAnimationEnd after a cancel, so a cancelled roll still
                // commits nextValue.
                override fun onAnimationCancel(animation: Animator) {
                    currentTextView.translationY = -5f
                    nextTextView.visibility = INVISIBLE
                    isAnimating = false
                }
            })
            start()
        }
    }

    private fun cancelAnimation() {
        animator?.cancel()
        animator = null
        isAnimating = false
        currentTextView.translationY = -5f
        nextTextView.visibility = INVISIBLE
    }

    private fun formatNumber(value: Float): String {
        return decimalFormat.format(value)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }
}
