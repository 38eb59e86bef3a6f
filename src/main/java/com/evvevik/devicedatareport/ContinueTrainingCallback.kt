/*
 * Handles the latest unsettled-training string during a free-training reconnect. An empty string
 * ends the flow: the report for the held record id is shown, with an empty id when that id is
 * null, and the dialog is closed. Otherwise the parsed bean's alias renames the device in the
 * dialog. If the record ids match, local data are compared and ReconnectChoiceCallback acts on the
 * chosen value. If they differ, the newer record's report is shown, and know runs through
 * KnowCallback.
 */
package com.evvevik.devicedatareport

import com.cc.control.vbToBean
import com.evvevik.common.bean.UnsettledBean
import com.v.log.util.logSave

internal class ContinueTrainingCallback(
    private val settlement: DealNotSettlement,
    private val trainingRecordId: String?,
    private val know: (() -> Unit)?,
    private val value: Int,
    private val onContinue: (() -> Unit)?,
    private val cancel: (() -> Unit)?,
    private val productId: String,
    private val blueName: String,
    private val communicationProtocol: Int,
    private val communicationType: Int
) : (String) -> Unit {
    override fun invoke(settleTaskLatest: String) {
        "自由训练中的--继续训练获取平台问题--$settleTaskLatest".logSave()
        if (settleTaskLatest.isEmpty()) {
            settlement.showResultDialog(
                trainingRecordId.orEmpty(),
                "运动已结束,已自动生成报告",
                know
            )
            settlement.dialog.dismiss()
        } else {
            val latestTrainingBean =
                vbToBean(settleTaskLatest, UnsettledBean::class.java)
            // The device name in the dialog is only replaced when the parsed bean carries an
            // alias.
            latestTrainingBean.deviceAlias?.let {
                settlement.dialog.setDeviceName(it)
            }
            // Kotlin == also matches two nulls, so a null held id matches only a parsed bean whose
            // id is also null.
            if (latestTrainingBean.trainingRecordId == trainingRecordId) {
                settlement.withCompareLocalData(
                    latestTrainingBean,
                    ReconnectChoiceCallback(
                        settlement, value, onContinue, cancel, latestTrainingBean,
                        productId, blueName, communicationProtocol, communicationType, know
                    )
                )
            } else {
                settlement.showResultDialog(
                    latestTrainingBean.trainingRecordId,
                    "运动已结束，已自动生成报告",
                    KnowCallback(know)
                )
            }
        }
    }
}
