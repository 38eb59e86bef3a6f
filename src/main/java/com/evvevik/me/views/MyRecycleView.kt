/*
 * Takes every touch sequence for itself, so child views receive none, and stops ancestors from
 * intercepting them.
 */
package com.evvevik.me.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class MyRecycleView : RecyclerView {
  /**
   * A null context throws through the non-null assertion.
   */
  constructor(context: Context?) : super(context!!)
  constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

  override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
    // Called on each intercept check, so a parent scroll container cannot take over the gesture.
    getParent().requestDisallowInterceptTouchEvent(true)  //父布局不拦截触摸事件
    return true
  }

  /**
   * Passes the event through unchanged.
   */
  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    return super.dispatchTouchEvent(ev)
  }
}
