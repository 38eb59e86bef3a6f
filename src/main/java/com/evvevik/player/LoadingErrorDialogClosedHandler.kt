/*
 * Dialog click handler that dismisses the dialog and then finishes the activity, whatever button
 * index is pressed.
 */
package com.evvevik.player

import com.evvevik.common.dialog.HintDialog

class LoadingErrorDialogClosedHandler(
    private val activity: VideoPlayerActivity,
) : Function2<HintDialog, Int, Unit> {
    override fun invoke(dialog: HintDialog, index: Int) {
        dialog.dismiss()
        activity.finish()
    }
}
