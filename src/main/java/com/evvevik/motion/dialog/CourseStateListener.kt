/*
 * Forwards each player state change to the dialog: state 3 calls play(), and any other state calls
 * showControls().
 */
package com.evvevik.motion.dialog

import com.aliyun.player.IPlayer

class CourseStateListener(private val dialog: MotionExplanationDialog) : IPlayer.OnStateChangedListener {
    override fun onStateChanged(newState: Int) {
        // 状态 3：已开始播放
        if (newState == 3)
            dialog.play()
        else
            dialog.showControls()
    }
}
