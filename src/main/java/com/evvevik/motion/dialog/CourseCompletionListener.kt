/*
 * Shows the dialog's cover image again when the player reports that playback has completed.
 */
package com.evvevik.motion.dialog

import com.aliyun.player.IPlayer
import com.v.base.utils.vbVisible

class CourseCompletionListener(private val dialog: MotionExplanationDialog) : IPlayer.OnCompletionListener {
    override fun onCompletion() {
        dialog.mDataBinding.ivCover.vbVisible()
    }
}
