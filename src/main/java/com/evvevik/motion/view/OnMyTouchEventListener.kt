/*
 * A single-method callback that receives each touch event MyTextureView forwards.
 */
package com.evvevik.motion.view

import android.view.MotionEvent

fun interface OnMyTouchEventListener {
    fun onTouchEvent(event: MotionEvent)
}
