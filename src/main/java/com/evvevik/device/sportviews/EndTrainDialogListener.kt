/*
 * Handles the end-training hint dialog. Only button index 1 ends the training records, and every
 * choice dismisses the dialog.
 */
package com.evvevik.device.sportviews

import com.evvevik.common.dialog.HintDialog

class EndTrainDialogListener(private val activity: DeviceTrainActivity) :
    ((HintDialog, Int) -> Unit) {
    override fun invoke(dialog: HintDialog, index: Int) {
        if (index == 1) {
            activity.endTrainRecords()
        }
        dialog.dismiss()
    }
}
