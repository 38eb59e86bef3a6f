/*
 * Handles a hint dialog button index: only 1 ends the training records; the dialog argument itself
 * goes unused.
 */
package com.evvevik.device.sportviews

import com.evvevik.common.dialog.HintDialog

internal class TrainDisconnectDialogListener(private val activity: DeviceTrainActivity) :
    (HintDialog, Int) -> Unit {

    override fun invoke(dialog: HintDialog, index: Int) {
        when (index) {
            1 -> { //结束训练
                activity.endTrainRecords()
            }
        }
    }
}
