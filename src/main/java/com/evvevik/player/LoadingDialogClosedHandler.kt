/*
 * Click handler for the report-pending notice: any button dismisses the dialog and closes the
 * player activity.
 */
package com.evvevik.player

import com.evvevik.common.dialog.HintDialog

class LoadingDialogClosedHandler(
    private val activity: VideoPlayerActivity,
) : Function2<HintDialog, Int, Unit> {
    override fun invoke(dialog: HintDialog, index: Int) {
        dialog.dismiss()
        activity.finish()
    }
}
