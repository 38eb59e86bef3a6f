/*
 * Success handler for settling during a course. It shows a toast, runs the optional success
 * callback, then dismisses the loading dialog and the main dialog.
 */
package com.evvevik.devicedatareport

import com.v.base.utils.vbToast

internal class CoursingNoSettlementDone(
    private val success: (() -> Unit)?,
    private val settlement: DealNotSettlement
) : () -> Unit {
    override fun invoke() {
        vbToast("运动报告已生成")
        success?.invoke()
        settlement.loadingDialog.dismiss()
        settlement.dialog.dismiss()
    }
}
