/*
 * Stores the fetched unsettled bean on the settlement and settles it at once. Success is reported
 * through a result dialog, and failure closes the dialog.
 */
package com.evvevik.devicedatareport

import com.evvevik.common.bean.UnsettledBean

internal class UnsettledBeanHandler(private val settlement: DealNotSettlement) : (UnsettledBean) -> Unit {
    override fun invoke(it: UnsettledBean) {
        settlement.mUnsettledBean = it
        settlement.toSettlement(it, SettleSuccessAction(settlement), SettleFailureAction(settlement))
    }
}
