/*
 * Closes the settlement dialog and logs a settlement-failure message; the failure code is not
 * used.
 */
package com.evvevik.devicedatareport

import com.v.log.util.logI

internal class ReportSettleFailureAction(private val settlement: DealNotSettlement) : (Int) -> Unit {
    override fun invoke(code: Int) {
        settlement.dialog.dismiss()
        logI("结算失败", "DealNotSettlement")
    }
}
