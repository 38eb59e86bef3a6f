/*
 * When invoked, shows the loading dialog and sets the settlement dialog's continue text to the
 * Bluetooth-connecting message, passing false as the second argument.
 */
package com.evvevik.devicedatareport

internal class RunBluetoothConnectingCallback(
    private val settlement: DealNotSettlement
) : () -> Unit {
    override fun invoke() {
        settlement.loadingDialog.show()
        settlement.dialog.setContinue("蓝牙连接中...", false)
    }
}
