/*
 * Shows the loading dialog and puts the settlement dialog into a non-continuable connecting
 * message.
 */
package com.evvevik.devicedatareport

internal class ConnectingLoadingAction(private val settlement: DealNotSettlement) : () -> Unit {
    override fun invoke() {
        settlement.loadingDialog.show()
        settlement.dialog.setContinue("蓝牙连接中...", false)
    }
}
