/*
 * Acts on the response of the unsettled-data request. Empty data runs noData. Otherwise the parsed
 * bean is stored on the settlement. Training type 2 either refreshes the stored bean after a long
 * gap, or shows the connect dialog with ConnectDialogCallback. Any other type goes straight to
 * settlement from home when the platform type matches the machine type. Away from home, it shows a
 * dialog asking for the last report to be generated.
 */
package com.evvevik.devicedatareport

import com.cc.control.vbToBean
import com.evvevik.common.bean.UnsettledBean
import com.v.log.util.logSave

/*
 * 处理未结算数据接口返回的结果
 */
internal class IsShowReportNotSettlementCallback(
    private val noData: (() -> Unit)?,
    private val settlement: DealNotSettlement,
    private val isHome: Boolean,
    private val home: (() -> Unit)?,
    private val onStartConnectDevice: () -> Unit,
) : (String) -> Unit {
    override fun invoke(data: String) {
        "接口数据：：$data".logSave()
        when {
            data.isEmpty() -> {noData?.invoke()}
            else -> {
                settlement.mUnsettledBean =
                vbToBean(data, UnsettledBean::class.java)
                val bean = settlement.mUnsettledBean
                // If the stored bean is null, this test is false. The home path then does nothing,
                // and the non-home path still shows its dialog.
                if (bean?.trainingType == 2) {
                    bean.let { unsettledBean ->
                        settlement.mUnsettledBean?.trainingTrackData?.let { trackData ->
                            // 距上次训练超过 90 分钟
                            if (System.currentTimeMillis() - trackData.timestamp > 5400000L) {
                                // Example: a timestamp 100 minutes old gives 6,000,000 ms, which
                                // is more than 5,400,000, so scene 102 is set and only the stored
                                // bean is refreshed.
                                settlement.mTrainingSettlementScene = 102
                                settlement.withCompareLocalData(unsettledBean) { latestTrainingBean ->
                                    settlement.mUnsettledBean = latestTrainingBean
                                }
                                // This returns from invoke, so no connect dialog is set up or
                                // shown for a stale training.
                                return
                            }
                        }
                        unsettledBean.productImg?.let { settlement.dialog.setDeviceIcon(it) }
                        unsettledBean.deviceAlias?.let { settlement.dialog.setDeviceName(it) }
                        settlement.dialog.setIsShowClose(true)
                        settlement.dialog.setCallBack(
                            ConnectDialogCallback(settlement, unsettledBean, onStartConnectDevice)
                        )
                        // The icon, name, close button and callback are all set before show, so
                        // the user's choice reaches ConnectDialogCallback.
                        settlement.dialog.show()
                    }
                } else {//智能教学
                    if (isHome) {
                        // At home, a bean whose platform type differs from the machine type gets
                        // no action and no dialog.
                        if (bean != null && bean.platformType == settlement.machineType) {
                            settlement.mTrainingSettlementScene = 102
                            // The bean != null check above backs the !! here, because bean was
                            // read from mUnsettledBean with nothing in between.
                            settlement.toSettlement(
                                bean = settlement.mUnsettledBean!!,
                                success = ShowReportHomeDismiss(home, settlement),
                                failure = DismissDialogOnResult(settlement)
                            )
                        }
                    }
                    // Away from home the dialog appears whatever the platform type, and
                    // GenerateReportAction receives noData.
                    if (!isHome) {
                        settlement.showCourseResultDialog(
                            title = "上次的运动报告未生成",
                            content = "开始新运动前需保存上一次的运动报告，生成后可前往[我的运动记录]查看。",
                            settlement = GenerateReportAction(settlement, noData)
                        )
                    }
                }//智能教学
            }
        }
    }
}
