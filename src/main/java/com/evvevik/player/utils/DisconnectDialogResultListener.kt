/*
 * Handles a DisconnectDialog button result: 0 reports onDeviceStop to the listener, and any other
 * value starts a reconnect through toConnectDevice.
 */
package com.evvevik.player.utils

import com.evvevik.player.dialog.DisconnectDialog

internal class DisconnectDialogResultListener(private val device: DeviceDispose) :
    Function2<DisconnectDialog, Int, Unit> {
    override fun invoke(dialog: DisconnectDialog, result: Int) {
        if (result == 0) {
            device.listener.onDeviceStop()
        } else {
            device.toConnectDevice()
        }
    }
}
