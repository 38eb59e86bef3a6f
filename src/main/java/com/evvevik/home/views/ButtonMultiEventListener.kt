package com.evvevik.home.views

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Touch handling of a hold-to-talk button. A short tap is a click. Holding past the long-press
 * time is a long click; while held, moving up past the touch slop reports the upward offset (px)
 * through onSwipeUp and moving back down reports onSwipeReturn. Lifting after a long click ends
 * with onMoveClickUp when the finger is still swiped up, otherwise with onLongClickUp.
 */
class ButtonMultiEventListener(
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val onSwipeUp: (Float) -> Unit,
    private val onLongClickUp: () -> Unit,
    private val onMoveClickUp: () -> Unit,
    private val onSwipeReturn: () -> Unit
) : View.OnTouchListener {

    private var downY = 0f
    private var longPressed = false
    private var swipedUp = false
    private val longPress = Runnable {
        longPressed = true
        onLongClick()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val slop = ViewConfiguration.get(v.context).scaledTouchSlop
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                longPressed = false
                swipedUp = false
                v.postDelayed(longPress, ViewConfiguration.getLongPressTimeout().toLong())
            }
            MotionEvent.ACTION_MOVE -> {
                val offset = downY - event.rawY
                if (!longPressed) {
                    if (Math.abs(offset) > slop) v.removeCallbacks(longPress)
                } else if (offset > slop) {
                    swipedUp = true
                    onSwipeUp(offset)
                } else if (swipedUp) {
                    swipedUp = false
                    onSwipeReturn()
                }
            }
            MotionEvent.ACTION_UP -> {
                v.removeCallbacks(longPress)
                when {
                    !longPressed -> if (Math.abs(downY - event.rawY) <= slop) onClick()
                    swipedUp -> onMoveClickUp()
                    else -> onLongClickUp()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                v.removeCallbacks(longPress)
                if (longPressed) onLongClickUp()
            }
        }
        return true
    }
}
