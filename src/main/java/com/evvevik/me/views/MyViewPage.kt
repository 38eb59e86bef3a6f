/*
 * Disables swipe paging: the pager never intercepts and never consumes touches, so pages change
 * only when code sets them.
 */
package com.evvevik.me.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class MyViewPage : ViewPager {
  /**
   * A null context throws through the non-null assertion.
   */
  constructor(context: Context?) : super(context!!)
  constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    // Masking with 255 isolates the action. Only ACTION_DOWN reaches the superclass, which resets
    // its drag state, and its result is discarded.
    if (ev.action and 255 == MotionEvent.ACTION_DOWN) {
      super.onInterceptTouchEvent(ev)
    }
    return false
  }

  override fun onTouchEvent(ev: MotionEvent?): Boolean {
    return false
  }

}
