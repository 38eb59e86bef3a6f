package com.evvevik.devicedatareport

import com.v.log.util.logI

internal class SettleSuccessAction(private val settlement: DealNotSettlement) : () -> Unit {
    override fun invoke() {
        logI("结算成功", "DealNotSettlement")
        // Throws if mUnsettledBean was not set; UnsettledBeanHandler sets it before settling.
        val bean = settlement.mUnsettledBean!!
        settlement.showResultDialog(bean.trainingRecordId, "运动暂停超过90分钟，已自动生成报告", EmptySettleCallback)
        settlement.dialog.dismiss()
    }
}
