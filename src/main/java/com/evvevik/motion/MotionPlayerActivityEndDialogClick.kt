/*
 * Handles the end-of-course dialog buttons: index 0 finishes the course and then dismisses the
 * dialog, index 1 only dismisses it, and any other index does nothing.
 */
package com.evvevik.motion

import com.evvevik.common.dialog.HintDialog

/**
 * 结束弹窗点击
 */
internal class MotionPlayerActivityEndDialogClick(private val activity: MotionPlayerActivity) :
    (HintDialog, Int) -> Unit {

    override fun invoke(dialog: HintDialog, which: Int) {
        when (which) {
            0 -> {
                // 结束课程
                activity.finishCourse()
                dialog.dismiss()
            }

            1 -> {
                dialog.dismiss()
            }
        }
    }

}
