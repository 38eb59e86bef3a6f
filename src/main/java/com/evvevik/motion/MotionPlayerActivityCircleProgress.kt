/*
 * Switches the player screen between a circular countdown and the teaching layout: a nonzero value
 * such as 3 shows the ring at progress 3 with "3" in its centre, while zero hides the ring and
 * brings back the teaching layout.
 */
package com.evvevik.motion

import android.view.View

/**
 * 圆形进度显示
 */
internal class MotionPlayerActivityCircleProgress(private val activity: MotionPlayerActivity) :
    (Int?) -> Unit {
    override fun invoke(it: Int?) {
        if (it != 0) {
            activity.mDataBinding.apply {
                tvNextMotion.visibility = View.VISIBLE
                layoutTeach.visibility = View.GONE
                circleProgress.visibility = View.VISIBLE
                circleProgress.setProgress(it!!.toFloat())
                circleProgress.setCenterText(it.toString())
            }
        } else {
            activity.mDataBinding.apply {
                circleProgress.visibility = View.GONE
                layoutTeach.visibility = View.VISIBLE
            }
        }
    }
}
