/*
 * Closes the HintDialog first, then acts on the button: 0 reports onDeviceStop to the listener,
 * and any other value reconnects through toConnectDevice.
 */
package com.evvevik.player.utils

import com.evvevik.common.dialog.HintDialog

internal class HintDialogResultListener(private val device: DeviceDispose) :
    Function2<HintDialog, Int, Unit> {
    override fun invoke(dialog: HintDialog, result: Int) {
        dialog.dismiss()
        if (result == 0) {
            device.listener.onDeviceStop()
        } else {
            device.toConnectDevice()
        }
    }
}
