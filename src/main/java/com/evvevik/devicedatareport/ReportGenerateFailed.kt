/*
 * When report settlement fails, shows a failure toast and closes both the loading dialog and the
 * settlement dialog, whatever the code.
 */
package com.evvevik.devicedatareport

import com.v.base.utils.vbToast

internal class ReportGenerateFailed(private val settlement: DealNotSettlement) : (Int) -> Unit {
    override fun invoke(code: Int) {
        vbToast("运动报告生成失败")
        settlement.loadingDialog.dismiss()
        settlement.dialog.dismiss()
    }
}
