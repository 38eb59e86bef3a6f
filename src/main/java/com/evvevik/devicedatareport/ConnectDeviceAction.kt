/*
 * Resumes training on the device named in the given bean, after first registering the
 * connection-status listener. An already connected product goes to the continue-training check.
 * Otherwise a connection starts and a loading dialog shows while it runs. If the bean has no
 * Bluetooth name, only the listener is registered.
 */
package com.evvevik.devicedatareport

import com.cc.control.BluetoothManager
import com.evvevik.common.bean.UnsettledBean
import com.evvevik.common.utils.connectAndContinue

internal class ConnectDeviceAction(private val settlement: DealNotSettlement, private val bean: UnsettledBean) : () -> Unit {
    override fun invoke() {
        settlement.setDeviceConStatusListener()
        bean.bluetoothName?.let { deviceName ->
            if (BluetoothManager.isConnect(bean.productId)) {
                settlement.checkContinueTraining(bean.productId, StartListenerAction(settlement))
            } else {
                // Without a communication protocol no connection is attempted; otherwise the
                // protocol is passed as an Int.
                bean.communicationProtocol?.let { cp ->
                    settlement.mContext.connectAndContinue(
                        null,
                        bean.productId,
                        deviceName,
                        bean.communicationType,
                        cp.toInt(),
                        ConnectingLoadingAction(settlement),
                    )
                }
            }
        }
    }
}
