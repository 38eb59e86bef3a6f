/*
 * Shows the loading dialog and sets the settlement dialog to a non-continuable connecting message,
 * the same steps as ConnectingLoadingAction.
 */
package com.evvevik.devicedatareport

internal class ReconnectLoadingAction(private val settlement: DealNotSettlement) : () -> Unit {
    override fun invoke() {
        settlement.loadingDialog.show()
        settlement.dialog.setContinue("蓝牙连接中...", false)
    }
}
