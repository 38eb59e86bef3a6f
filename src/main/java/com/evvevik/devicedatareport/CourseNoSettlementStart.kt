/*
 * Starts settling a pending course record. It shows the loading dialog with a report-generating
 * message, then calls toSettlement with the bean and the Course done and failed handlers.
 */
package com.evvevik.devicedatareport

import com.evvevik.common.bean.UnsettledBean

internal class CourseNoSettlementStart(
    private val settlement: DealNotSettlement,
    private val bean: UnsettledBean,
    private val noData: (() -> Unit)?,
    private val onBlocked: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        settlement.loadingDialog.setLoadingText("运动报告生成中")
        settlement.loadingDialog.show()
        // Done gets noData, so the waiting flow goes on once the old report is saved; Failed gets
        // onBlocked.
        settlement.toSettlement(
            bean,
            CourseNoSettlementDone(noData, settlement),
            CourseNoSettlementFailed(settlement, onBlocked)
        )
    }
}
