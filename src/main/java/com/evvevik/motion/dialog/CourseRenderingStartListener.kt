/*
 * Hides the dialog's cover image once the player starts rendering; the completion listener shows
 * it again.
 */
package com.evvevik.motion.dialog

import com.aliyun.player.IPlayer
import com.v.base.utils.vbGone

class CourseRenderingStartListener(private val dialog: MotionExplanationDialog) : IPlayer.OnRenderingStartListener{
    override fun onRenderingStart() {
        dialog.mDataBinding.ivCover.vbGone()
    }
}
