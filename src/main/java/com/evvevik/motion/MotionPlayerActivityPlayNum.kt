/*
 * Passes a count to the activity's voice manager through playNum.
 */
package com.evvevik.motion

/**
 * 播放次数
 */
internal class MotionPlayerActivityPlayNum(private val activity: MotionPlayerActivity) :
    (Int) -> Unit {
    override fun invoke(num: Int) {
        activity.voiceManage.playNum(num)
    }

}
