/*
 * Handles the model-change dialog: state 1 ends the training records, and unlike the end-training
 * handler, it does not dismiss the dialog.
 */
package com.evvevik.device.sportviews

import com.evvevik.common.dialog.HintDialog

internal class ModelChangeDialogAction(private val activity: DeviceTrainActivity) :
    Function2<HintDialog, Int, Unit> {
    override fun invoke(dialog: HintDialog, state: Int) {
        if (state == 1) {
            activity.endTrainRecords()
        }
    }
}
