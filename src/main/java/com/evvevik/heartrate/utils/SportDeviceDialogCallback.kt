/*
 * Handles the sport-device hint dialog. Every button runs through checkSportDeviceFinishOnce with
 * the shared handled flag, and each branch dismisses the dialog, then calls onFailed, then runs a
 * params hook.
 */
package com.evvevik.heartrate.utils

import com.evvevik.common.dialog.HintDialog
import kotlin.jvm.internal.Ref

internal class SportDeviceDialogCallback(
    private val onFailed: () -> Unit,
    private val params: HeartTrainingStartCheckHelper.Params,
    private val handled: Ref.BooleanRef
) : (HintDialog, Int) -> Unit {
    override fun invoke(dialog: HintDialog, id: Int) {
        // Id 0 runs onSportConnectCancel; any other id runs connectSportDevice instead.
        if (id == 0) {
            HeartTrainingStartCheckHelper.checkSportDeviceFinishOnce(handled) {
                dialog.dismiss()
                onFailed()
                params.onSportConnectCancel()
            }
        } else {
            HeartTrainingStartCheckHelper.checkSportDeviceFinishOnce(handled) {
                dialog.dismiss()
                onFailed()
                params.connectSportDevice()
            }
        }
    }
}
