/*
 * Logs every touch event and forwards it to an optional listener. It then consumes DOWN, MOVE and
 * UP itself and leaves other actions to TextureView.
 */
package com.evvevik.motion.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.TextureView

class MyTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {

    var onMyTouchEventListener: OnMyTouchEventListener? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {

        Log.d(
            "SurfaceViewTouch",
            "onMyTouchEventListener:$onMyTouchEventListener"
        )



        // 触摸事件转发给监听者
        onMyTouchEventListener?.onTouchEvent(event)

        // The match uses the raw action, so pointer and other actions go to the default handling.
        // Returning true on DOWN is what keeps the rest of the gesture coming to this view.
        return when (event.action) {
            android.view.MotionEvent.ACTION_DOWN,
            android.view.MotionEvent.ACTION_MOVE,
            android.view.MotionEvent.ACTION_UP -> {
                true
            }
            else -> super.onTouchEvent(event)
        }
    }
}
