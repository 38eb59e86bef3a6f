/*
 * Starts report generation: sets the scene to 102, shows a loading dialog with report text, then
 * settles the stored unsettled bean with the report callbacks.
 */
package com.evvevik.devicedatareport

internal class GenerateReportAction(
    private val settlement: DealNotSettlement,
    private val noData: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        settlement.mTrainingSettlementScene = 102
        settlement.loadingDialog.setLoadingText("运动报告生成中")
        settlement.loadingDialog.show()
        // mUnsettledBean must already be set, because the non-null assertion throws otherwise.
        settlement.toSettlement(
            settlement.mUnsettledBean!!,
            ReportGeneratedCallback(noData, settlement),
            ReportGenerateFailed(settlement),
        )
    }
}
