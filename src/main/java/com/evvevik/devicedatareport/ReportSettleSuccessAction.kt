/*
 * Used for the end-training branch. After settlement succeeds, it opens the training-details web
 * page for the stored record if that record has a training record id, then closes the settlement
 * dialog.
 */
package com.evvevik.devicedatareport

import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.v.log.util.logI

internal class ReportSettleSuccessAction(private val settlement: DealNotSettlement) : () -> Unit {
    override fun invoke() {
        logI("结算成功", "DealNotSettlement")
        // With no record id, no page opens and only the dismiss below runs.
        settlement.mUnsettledBean?.trainingRecordId?.let {
            val bean = WebBean(it, AppConstant.URL_SHARE_TRAINING_DETAILS, settlement.mUnsettledBean?.productId, true)
            bean.isNew = true
            RouterConstant.AWebViewActivity().go(settlement.mContext, bean)
            settlement.dialog.dismiss()
        }
        settlement.dialog.dismiss()
    }
}
