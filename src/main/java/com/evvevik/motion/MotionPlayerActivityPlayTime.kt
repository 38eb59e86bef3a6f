/*
 * Passes a time value to the activity's voice manager through playTime.
 */
package com.evvevik.motion

/**
 * 播放时间
 */
internal class MotionPlayerActivityPlayTime(private val activity: MotionPlayerActivity) :
    (Int) -> Unit {
    override fun invoke(time: Int) {
        activity.voiceManage.playTime(time)
    }

}
