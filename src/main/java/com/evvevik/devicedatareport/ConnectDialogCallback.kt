/*
 * Routes the style that the connect dialog reports back.
 */
package com.evvevik.devicedatareport

import com.evvevik.common.bean.UnsettledBean

internal class ConnectDialogCallback(
    private val settlement: DealNotSettlement,
    private val unsettledBean: UnsettledBean,
    private val onStartConnectDevice: () -> Unit,
) : (Int) -> Unit {
    override fun invoke(style: Int) {
        // Style 2 ends the flow by cancelling the status listener. Any other style fetches the
        // latest unsettled data and hands the style on as value to ContinueTrainingBeanCallback.
        if (style == 2) {
            //结束
            settlement.cancelDeviceConStatusListener()
        } else {
            settlement.getNotSettlementData(
                ContinueTrainingBeanCallback(settlement, unsettledBean, style, onStartConnectDevice)
            )
        }
    }
}
