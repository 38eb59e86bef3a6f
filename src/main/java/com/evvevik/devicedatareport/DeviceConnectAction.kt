/*
 * Closes the settlement dialog, then passes the connect flag, the connect bean and the current
 * unsettled bean to connectAndStartListener, if one is set.
 */
package com.evvevik.devicedatareport

import com.cc.control.bean.DeviceConnectBean

internal class DeviceConnectAction(
    private val settlement: DealNotSettlement,
    private val connectBean: DeviceConnectBean
) : () -> Unit {
    override fun invoke() {
        settlement.dialog.dismiss()
        settlement.connectAndStartListener?.invoke(
            connectBean.isConnect,
            connectBean,
            settlement.mUnsettledBean
        )
    }
}
