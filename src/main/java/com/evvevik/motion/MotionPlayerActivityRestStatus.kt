/*
 * Callback that only asks the activity to enter its rest state.
 */
package com.evvevik.motion

/**
 * 休息状态
 */
internal class MotionPlayerActivityRestStatus(private val activity: MotionPlayerActivity) :
    () -> Unit {

    override fun invoke() {
        activity.restStatus()
    }

}
