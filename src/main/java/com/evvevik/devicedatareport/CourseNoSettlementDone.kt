/*
 * Success handler for settling a leftover course report. It runs noData first, shows a
 * report-generated toast, then closes the loading dialog and the main dialog.
 */
package com.evvevik.devicedatareport

import com.v.base.utils.vbToast

internal class CourseNoSettlementDone(
    private val noData: (() -> Unit)?,
    private val settlement: DealNotSettlement
) : () -> Unit {
    override fun invoke() {
        noData?.invoke()
        vbToast("运动报告已生成")
        settlement.loadingDialog.dismiss()
        settlement.dialog.dismiss()
    }
}
