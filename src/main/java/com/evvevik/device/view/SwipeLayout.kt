package com.evvevik.device.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Reports horizontal swipes through swipeCallbacks, limited to the directions allowed by
 * interceptMode. Movement only counts once it passes touchSlop.
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var downX: Float = 0f

    var interceptMode: InterceptMode = InterceptMode.BOTH
    var swipeCallbacks: SwipeCallbacks? = null

    @JvmName("applyInterceptMode")
    fun setInterceptMode(mode: InterceptMode) {
        interceptMode = mode
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // If both directions are disabled, don't handle anything
        if (interceptMode == InterceptMode.NONE) return false

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Also recorded here because a child may consume DOWN, and onTouchEvent would then
                // never see it.
                downX = ev.x
                // Start by not intercepting; we'll decide on MOVE
                parent.requestDisallowInterceptTouchEvent(false)
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                // Measured from the DOWN point, not the previous MOVE. For example, with touchSlop
                // 8, DOWN at 100 and MOVE at 91 give dx -9, which is intercepted in LEFT or BOTH.
                val dx = ev.x - downX
                // Only intercept if horizontal movement > touchSlop
                when (interceptMode) {
                    InterceptMode.LEFT -> {
                        // Strict comparison, so moving exactly touchSlop is not a swipe.
                        if (dx < -touchSlop) {
                            // User is swiping left; intercept
                            return true
                        }
                    }

                    InterceptMode.RIGHT -> {
                        if (dx > touchSlop) {
                            // User is swiping right; intercept
                            return true
                        }
                    }

                    InterceptMode.BOTH -> {
                        if (abs(dx) > touchSlop) {
                            // Either direction; intercept
                            return true
                        }
                    }

                    InterceptMode.NONE -> {
                        // no interception
                    }
                }
                // Short or wrong-direction movement stays with the child.
                return false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                // We say "I'm interested in this touch," so parent shouldn't steal
                parent.requestDisallowInterceptTouchEvent(true)
                // Returning true on DOWN is required to receive the later MOVE and UP events.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                // Decide if we continue to own it or let it pass to parent
                if (abs(dx) > touchSlop) {
                    when (interceptMode) {
                        InterceptMode.LEFT -> {
                            // If user moves right (dx > 0) allow parent to intercept
                            if (dx > 0) {
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }

                        InterceptMode.RIGHT -> {
                            // If user moves left (dx < 0) allow parent to intercept
                            if (dx < 0) {
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }

                        InterceptMode.BOTH -> {
                            parent.requestDisallowInterceptTouchEvent(true)
                        }

                        InterceptMode.NONE -> {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
                // Stays consumed even after releasing the parent; if the parent intercepts, this
                // view gets CANCEL.
                return true
            }

            // CANCEL past the slop also fires a swipe callback.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dx = event.x - downX
                if (abs(dx) > touchSlop) {
                    // Identify left vs. right swipe
                    if (dx > 0 && (interceptMode == InterceptMode.RIGHT || interceptMode == InterceptMode.BOTH)) {
                        swipeCallbacks?.onSwipeRight()
                    } else if (dx < 0 && (interceptMode == InterceptMode.LEFT || interceptMode == InterceptMode.BOTH)) {
                        swipeCallbacks?.onSwipeLeft()
                    }
                }
                // Let parent handle scrolling again
                parent.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
