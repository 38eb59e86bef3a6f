/*
 * Asks the user whether to go to an assessment. Cancel only closes the dialog; confirm closes it
 * and then runs onGoAssess.
 */
package com.evvevik.heartrate.dialog

import android.content.Context
import android.view.View
import com.evvevik.heartrate.databinding.HrDialogHeartPlanImproveAssessBinding
import com.v.base.dialog.VBDialog

class HeartPlanImproveAssessDialog(
    mContext: Context,
    private val onGoAssess: () -> Unit
) : VBDialog<HrDialogHeartPlanImproveAssessBinding>(mContext), View.OnClickListener {

    override fun initData() {
        mDataBinding.v = this
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvCancel.id -> dismiss()
            mDataBinding.tvConfirm.id -> {
                // The dialog is dismissed before the callback runs, so anything the callback opens
                // is not stacked under this dialog.
                dismiss()
                onGoAssess()
            }
        }
    }
}
