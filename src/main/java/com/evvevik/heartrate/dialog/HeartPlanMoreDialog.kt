/*
 * Bottom-sheet menu with three actions: adjust training days, history and regenerate. Each tap
 * closes the sheet and then calls the matching callback, so the action runs after the menu is
 * gone.
 */
package com.evvevik.heartrate.dialog

import android.content.Context
import android.view.View
import com.evvevik.heartrate.databinding.HrDialogHeartPlanMoreBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

class HeartPlanMoreDialog(
    mContext: Context,
    private val onAdjustTrainingDaysClick: () -> Unit,
    private val onHistoryClick: () -> Unit,
    private val onRegenerateClick: () -> Unit
) : VBDialog<HrDialogHeartPlanMoreBinding>(mContext), View.OnClickListener {

    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }

    override fun initData() {
        mDataBinding.v = this
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvCancel.id -> dismiss()

            // The row container, its label and its arrow each count as the same action, so a tap
            // on any of them has the same result.
            mDataBinding.layoutAdjustTrainingDays.id,
            mDataBinding.tvAdjustTrainingDays.id,
            mDataBinding.ivAdjustTrainingDaysArrow.id -> {
                dismiss()
                onAdjustTrainingDaysClick()
            }

            mDataBinding.layoutHistory.id,
            mDataBinding.tvHistory.id,
            mDataBinding.ivHistoryArrow.id -> {
                dismiss()
                onHistoryClick()
            }

            mDataBinding.layoutRegenerate.id,
            mDataBinding.tvRegenerate.id,
            mDataBinding.ivRegenerateArrow.id -> {
                dismiss()
                onRegenerateClick()
            }
        }
    }
}
