/*
 * Calls the optional connectAndStartListener with true, a fresh DeviceConnectBean and the stored
 * unsettled bean; does nothing when that listener is null.
 */
package com.evvevik.devicedatareport

import com.cc.control.bean.DeviceConnectBean

internal class StartListenerAction(private val settlement: DealNotSettlement) : () -> Unit {
    override fun invoke() {
        settlement.connectAndStartListener?.invoke(true, DeviceConnectBean(), settlement.mUnsettledBean)
    }
}
