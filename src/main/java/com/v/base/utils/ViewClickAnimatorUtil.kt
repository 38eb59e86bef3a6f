/*
 * Gives a view a press-and-shrink animation and handles its taps through its own touch listener
 * instead of the normal click path. ACTION_DOWN starts a scale-down that holds at the end, and
 * sets the down flag. Leaving the visible area on MOVE, CANCEL or any other action scales the view
 * back without a click. UP scales it back and may call onClick. The down flag makes each shrink
 * get exactly one restore. The instance also registers itself as an observer on the lifecycle
 * owner of the view's context.
 */
package com.v.base.utils

import android.annotation.SuppressLint
import android.graphics.Rect
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.lifecycle.LifecycleObserver
import kotlin.math.roundToInt

/**
 *desc 点击动画
 */
@SuppressLint("ClickableViewAccessibility")
class ViewClickAnimatorUtil(
    var view: View,
    var onClick: (view: View) -> Unit
) : LifecycleObserver {
    /**
     * Set on DOWN and cleared in clearAnimation, so a second DOWN starts no new shrink and a
     * restore never runs without a shrink.
     */
    private var down = false
    private val animDuration = 150L
    private var mAnimation: ScaleAnimation? = null

    // 缩放比例：按钮两侧各收缩约 10dp，按当前宽度计算
    private val pressedScale: Float
        get() = 1f - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            view.context.resources.displayMetrics
        ).roundToInt().toFloat() / view.width

    init {
        addTouchListener()
        val lifecycleOwner = view.context.vbLifecycleOwner()
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addTouchListener() {
        view.setOnTouchListener { _, event ->
            var isInView: Boolean
            // 判断有没有松开触摸点还在按钮之内,还处于该按钮的点击状态
            val rect = Rect()
            // The visible rect is in the view's own coordinates, the same frame as event.x and
            // event.y; a point exactly on an edge counts as outside.
            view.getLocalVisibleRect(rect)
            isInView =
                !(event.x >= rect.right || event.x <= rect.left || event.y >= rect.bottom || event.y <= rect.top)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 按键按下时将动画动起来
                    if (!down) {
                        // Scales around the centre to pressedScale; at density 2, 10dp rounds to
                        // 20px, so a 200px-wide view shrinks to 1 - 20/200 = 0.9.
                        val animation = ScaleAnimation(
                            1f, pressedScale, 1f, pressedScale,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                        )
                        animation.duration = animDuration
                        // fillAfter keeps the shrunk size after the 150 ms until the restore
                        // animation replaces it.
                        animation.fillAfter = true
                        view.startAnimation(animation)
                        down = true
                        view.isPressed = true
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // 如果出了该按钮的范围，就改按钮的成员变量down的值，然后执行动画还原动作
                    if (!isInView) {
                        // Restores without a click, and later UP finds down false and does
                        // nothing, so dragging out cancels the tap.
                        clearAnimation(false)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // 谈起时执行还原动画
                    clearAnimation(true)
                }
                MotionEvent.ACTION_CANCEL -> {
                    // 当事件取消时的动画还原
                    clearAnimation(false)
                }
                else -> {
                    clearAnimation(false)
                }
            }
            // Returning true consumes every event, so the view's own onTouchEvent and its click
            // handling never run for these touches.
            true
        }
    }

    private fun clearAnimation(isApplyOnClickListener: Boolean) {
        try {
            // Pressed state is cleared on every call, even when no shrink is active.
            view.isPressed = false
            if (down) {
                down = false
                mAnimation = ScaleAnimation(
                    pressedScale, 1f, pressedScale, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                mAnimation!!.duration = animDuration
                // Only reached once per press, on UP, because down was reset just above.
                if (isApplyOnClickListener) dispose()
                view.startAnimation(mAnimation)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun dispose() {
        // onClick runs only while ClickEventUtils.isFastClick is true.
        if (ClickEventUtils.isFastClick)
            onClick(view)
    }
}
