/*
 * Button handler for a result dialog. Position 0 calls know and then dismisses. Position 1 opens a
 * web page for the training record using the share URL constant and the productId of the current
 * unsettled record (null if none was parsed), marks it new, dismisses, then calls know.
 */
package com.evvevik.devicedatareport

import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.HintDialog

private class ShowResultDialogAction(
    private val know: (() -> Unit)?,
    private val trainingRecordId: String,
    private val dealNotSettlement: DealNotSettlement
) :
    Function2<HintDialog, Int, Unit> {
    override fun invoke(dialog: HintDialog, position: Int) {
        when (position) {
            0 -> {
                know?.invoke()
                dialog.dismiss()
            }

            1 -> {
                val bean = WebBean(
                    trainingRecordId,
                    AppConstant.URL_SHARE_TRAINING_DETAILS,
                    dealNotSettlement.mUnsettledBean?.productId,
                    true
                )
                bean.isNew = true
                RouterConstant.AWebViewActivity().go(dealNotSettlement.mContext, bean)
                dialog.dismiss()
                know?.invoke()
            }
        }
    }
}
