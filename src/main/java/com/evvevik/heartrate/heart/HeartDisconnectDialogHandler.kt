/*
 * Handles a press on the heart-disconnect hint dialog. It dismisses the dialog, clears the
 * activity's stored reason, and tells the course data fragment the dialog is gone if that fragment
 * is added. Code 0 then exits training, and a failed device reconnect retries the last device.
 */
package com.evvevik.heartrate.heart

import com.evvevik.common.dialog.HintDialog

class HeartDisconnectDialogHandler(private val activity: HeartTrainActivity) : (HintDialog, Int) -> Unit {
    override fun invoke(dialog: HintDialog, code: Int) {
        dialog.dismiss()
        // The reason is read into a local first because the activity field is cleared on the next
        // line.
        val reason = activity.heartDisconnectDialogReason
        activity.heartDisconnectDialogReason = null
        if (activity.courseDataFragment.isAdded) {
            activity.courseDataFragment.onHeartDisconnectDialogShowingChanged(false)
        }
        // A nonzero code with any other reason, or no reason, only closes the dialog.
        if (code == 0) {
            activity.confirmExitTraining()
        } else if (reason == HeartDisconnectDialogReason.DEVICE_RECONNECT_FAILED) {
            activity.connectLastHeartRateDeviceDirectly()
        }
    }
}
