/*
 * Handles the end-training dialog's choice: state 1 ends the training records, and every state
 * dismisses the dialog.
 */
package com.evvevik.device.sportviews

import com.evvevik.common.dialog.HintDialog

internal class EndTrainDialogAction(
    private val activity: DeviceTrainActivity
) : Function2<HintDialog, Int, Unit> {
    override fun invoke(dialog: HintDialog, state: Int) {
        if (state == 1) {
            activity.endTrainRecords()
        }
        dialog.dismiss()
    }
}
