/*
 * Failure handler for settling during a course; the loading dialog is hidden for every error code.
 */
package com.evvevik.devicedatareport

import com.v.base.utils.vbToast

internal class CoursingNoSettlementFailed(
    private val settlement: DealNotSettlement
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        settlement.loadingDialog.dismiss()
        // For codes 500010001 and 500010000 the main dialog stays open with no toast. Any other
        // code shows a failure toast and closes it.
        when (it) {
            500010001, 500010000 -> {
                // keep the dialog open without a toast
            }

            else -> {
                vbToast("运动报告生成失败")
                settlement.dialog.dismiss()
            }
        }
    }
}
