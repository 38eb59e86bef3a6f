/*
 * Handles a HintDialog button result: it always dismisses the hint, and only when which is 1 it
 * calls setCoachCollected(0).
 */
package com.evvevik.motion.dialog

import com.evvevik.common.dialog.HintDialog

class HintDialogResultListener(private val dialog: MotionExplanationDialog) : Function2<HintDialog, Int, Unit> {
    override fun invoke(hintDialog: HintDialog, which: Int) {
        hintDialog.dismiss()
        if (which == 1) dialog.setCoachCollected(0)
    }
}
