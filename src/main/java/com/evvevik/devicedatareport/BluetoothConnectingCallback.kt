/*
 * When invoked, shows the settlement's loading dialog and switches the settlement dialog to the
 * Bluetooth-connecting message, passing false as the second argument.
 */
package com.evvevik.devicedatareport

internal class BluetoothConnectingCallback(
    private val settlement: DealNotSettlement
) : () -> Unit {
    override fun invoke() {
        settlement.loadingDialog.show()
        settlement.dialog.setContinue("蓝牙连接中...", false)
    }
}
