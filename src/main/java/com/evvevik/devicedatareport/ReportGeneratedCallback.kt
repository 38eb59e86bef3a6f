/*
 * When report settlement succeeds, runs the optional noData callback first, then shows a
 * report-generated toast and closes the loading and settlement dialogs.
 */
package com.evvevik.devicedatareport

import com.v.base.utils.vbToast

internal class ReportGeneratedCallback(
    private val noData: (() -> Unit)?,
    private val settlement: DealNotSettlement,
) : () -> Unit {
    override fun invoke() {
        noData?.invoke()
        vbToast("运动报告已生成")
        settlement.loadingDialog.dismiss()
        settlement.dialog.dismiss()
    }
}
