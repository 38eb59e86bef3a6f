/*
 * Carries out the pause dialog's chosen option on the given activity.
 */
package com.evvevik.device

import com.evvevik.device.dialog.RatePauseDialog

class PauseDialogListener(private val activity: RateActivity) : (RatePauseDialog, Int) -> Unit {
    override fun invoke(dialog: RatePauseDialog, position: Int) {
        // Position 0 ends the training records, 1 passes false to onDeviceControl, and any other
        // position does nothing.
        when (position) {
            0 -> {
                activity.finishTrainRecords()
            }
            1 -> {
                activity.runningFunction.onDeviceControl(false)
            }
        }
    }
}
