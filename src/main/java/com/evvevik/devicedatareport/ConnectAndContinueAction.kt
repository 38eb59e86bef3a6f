/*
 * Starts the reconnect for an unsettled training. It first registers the device connection status
 * listener on the settlement, then asks the context to connect and continue with the stored device
 * details.
 */
package com.evvevik.devicedatareport

import com.evvevik.common.utils.connectAndContinue

internal class ConnectAndContinueAction(
    private val settlement: DealNotSettlement,
    private val productId: String,
    private val blueName: String,
    private val communicationProtocol: Int,
    private val communicationType: Int
) : () -> Unit {
    override fun invoke() {
        // The listener is registered before the connect call, so it is already in place when the
        // connection starts.
        settlement.setDeviceConStatusListener()
        settlement.mContext.connectAndContinue(
            null,
            productId,
            blueName,
            communicationType,
            communicationProtocol,
            BluetoothConnectingCallback(settlement)
        )
    }
}
