/*
 * Reacts to a hint dialog button index: only index 1 ends the training records, and any other
 * index does nothing.
 */
package com.evvevik.device.sportviews

import com.evvevik.common.dialog.HintDialog

internal class ModelChangeDialogListener(private val activity: DeviceTrainActivity) :
    (HintDialog, Int) -> Unit {

    override fun invoke(dialog: HintDialog, index: Int) {
        if (index == 1) { //结束训练
            activity.endTrainRecords()
        }
    }
}
