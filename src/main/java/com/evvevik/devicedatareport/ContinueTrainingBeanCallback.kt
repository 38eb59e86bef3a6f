/*
 * Handles the latest unsettled-training string fetched after the user picks an option in the
 * connect dialog. An empty string means nothing is pending: the stored record's report is shown
 * and the dialog is closed. Otherwise the string is parsed and stored on the settlement. A record
 * that differs from the one the dialog was opened for gets its own report. A matching record is
 * compared with local data and then handed to UnsettledBeanReconnectHandler.
 */
package com.evvevik.devicedatareport

import com.cc.control.vbToBean
import com.evvevik.common.bean.UnsettledBean
import com.v.log.util.logSave

internal class ContinueTrainingBeanCallback(
    private val settlement: DealNotSettlement,
    private val unsettledBean: UnsettledBean,
    private val value: Int,
    private val onStartConnectDevice: () -> Unit,
) : (String) -> Unit {
    override fun invoke(settleTaskLatest: String) {
        "自由训练--继续训练获取平台问题--$settleTaskLatest".logSave()
        // When no bean or record id is stored, no result dialog appears, but the connect dialog is
        // still dismissed.
        if (settleTaskLatest.isEmpty()) {
            settlement.mUnsettledBean?.trainingRecordId?.let {
                settlement.showResultDialog(
                    it,
                    "运动已结束,已自动生成报告"
                )
            }
            settlement.dialog.dismiss()
        } else {
            val latestTrainingBean =
                vbToBean(settleTaskLatest, UnsettledBean::class.java)
            // The bean is stored before branching, so later steps that read mUnsettledBean see the
            // fresh data.
            settlement.mUnsettledBean = latestTrainingBean
            // The id being compared is the one held by the bean the dialog was built from, not the
            // bean just stored.
            if (latestTrainingBean.trainingRecordId != unsettledBean.trainingRecordId) {
                settlement.showResultDialog(
                    latestTrainingBean.trainingRecordId,
                    "运动已结束,已自动生成报告"
                )
            } else {
                settlement.withCompareLocalData(
                    latestTrainingBean,
                    UnsettledBeanReconnectHandler(settlement, value, onStartConnectDevice, unsettledBean, latestTrainingBean)
                )
            }
        }
    }
}
