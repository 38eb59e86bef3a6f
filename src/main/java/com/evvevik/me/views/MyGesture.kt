/*
 * Turns horizontal scrolls and flings into onLeft and onRight callbacks. Every scroll event
 * reports only a direction, passing -1. A fling starts a one-second decelerating count from 0 to
 * ofIndex and sends each step to the listener. A new fling cancels the previous count first.
 */
package com.evvevik.me.views

import android.animation.ValueAnimator
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import kotlin.math.abs

class MyGesture(private val listener: VideoGestureListener, private var ofIndex: Int) :
  GestureDetector.SimpleOnGestureListener() {
  private var xValueAnimator: ValueAnimator? = null
  /**
   * Length of the fling count in milliseconds.
   */
  private val DURATION = 1000.toLong()
  override fun onFling(
    e1: MotionEvent,
    e2: MotionEvent,
    velocityX: Float,
    velocityY: Float,
  ): Boolean {
    stopScrollXY()
    scrollX(velocityX)
    // The fling is handled through the animator, and the superclass's return value is passed back
    // unchanged.
    return super.onFling(e1, e2, velocityX, velocityY)
  }

  override fun onScroll(
    e1: MotionEvent,
    e2: MotionEvent,
    distanceX: Float,
    distanceY: Float,
  ): Boolean {
    // distanceX is the previous x minus the current x, so a positive value means the finger moved
    // left.
    if (distanceX > 0) { //左
      listener.onLeft(-1)
    }
    if (distanceX < 0) {
      listener.onRight(-1)
    }
    return true
  }

  /**
   * Counts integers from 0 to ofIndex over DURATION, slowing toward the end.
   */
  private fun scroll(ofFloat: Float, listener: ValueAnimator.AnimatorUpdateListener): ValueAnimator {

    val valueAnimator = ValueAnimator.ofInt(0, ofIndex)
    valueAnimator.addUpdateListener(listener)
    valueAnimator.interpolator = DecelerateInterpolator()
    valueAnimator.duration = DURATION
    valueAnimator.start()
    return valueAnimator
  }

  private fun scrollX(vx: Float) {
    xValueAnimator = scroll(
      abs(vx)
    ) { animation: ValueAnimator ->
      val animatedValue = animation.animatedValue as Int
      // With ofIndex 10, a rightward fling reports onRight 0 up to 10, and a leftward one reports
      // onLeft 10 down to 0.
      if (vx > 0) {
        listener.onRight(animatedValue)
      }
      if (vx < 0) {
        listener.onLeft(ofIndex - animatedValue)
      }
    }
  }

  private fun stopScrollXY() {
    if (xValueAnimator != null) {
      xValueAnimator?.cancel()
    }
  }

  interface VideoGestureListener {
    fun onLeft(index: Int)
    fun onRight(index: Int)
  }
}
