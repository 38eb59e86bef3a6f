/*
 * Starts settling a pending record during a course. It sets the settlement scene to 102, shows the
 * loading dialog with a generating message, then calls toSettlement with the Coursing handlers.
 */
package com.evvevik.devicedatareport

import com.evvevik.common.bean.UnsettledBean

internal class CoursingNoSettlementStart(
    private val settlement: DealNotSettlement,
    private val bean: UnsettledBean,
    private val success: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        settlement.mTrainingSettlementScene = 102
        settlement.loadingDialog.setLoadingText("运动报告生成中")
        settlement.loadingDialog.show()
        // Only the done handler gets success, so success runs only after a settlement succeeds.
        settlement.toSettlement(
            bean,
            CoursingNoSettlementDone(success, settlement),
            CoursingNoSettlementFailed(settlement)
        )
    }
}
