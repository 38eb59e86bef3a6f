/*
 * Logs a settlement-failure message and closes the settlement dialog; the failure code is ignored.
 */
package com.evvevik.devicedatareport

import com.v.log.util.logI

internal class SettleFailureAction(private val settlement: DealNotSettlement) : (Int) -> Unit {
    override fun invoke(code: Int) {
        logI("结算失败", "DealNotSettlement")
        settlement.dialog.dismiss()
    }
}
