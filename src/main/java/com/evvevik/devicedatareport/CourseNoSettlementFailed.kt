/*
 * Failure handler for settling a leftover course report. It closes both dialogs and then runs the
 * optional onBlocked callback.
 */
package com.evvevik.devicedatareport

import com.v.base.utils.vbToast

internal class CourseNoSettlementFailed(
    private val settlement: DealNotSettlement,
    private val onBlocked: (() -> Unit)?
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        settlement.loadingDialog.dismiss()
        // Codes 500010001 and 500010000 skip the failure toast, but the dialogs still close.
        if (it != 500010001 && it != 500010000) {
            vbToast("运动报告生成失败")
        }
        settlement.dialog.dismiss()
        onBlocked?.invoke()
    }
}
