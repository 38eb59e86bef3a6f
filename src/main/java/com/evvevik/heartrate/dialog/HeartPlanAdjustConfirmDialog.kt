/*
 * Asks the user to confirm applying an adjusted plan, either to the current week or to the whole
 * plan. The scope chooses the text, and confirm closes the dialog and then runs onConfirm.
 */
package com.evvevik.heartrate.dialog

import android.content.Context
import android.view.View
import com.evvevik.heartrate.databinding.HrDialogHeartPlanAdjustConfirmBinding
import com.v.base.dialog.VBDialog

class HeartPlanAdjustConfirmDialog(
    context: Context,
    private val applyScope: Int,
    private val onConfirm: () -> Unit
) : VBDialog<HrDialogHeartPlanAdjustConfirmBinding>(context), View.OnClickListener {

    override fun initData() {
        mDataBinding.v = this
        // Only APPLY_WEEK gets the week wording. APPLY_PLAN and any other value get the whole-plan
        // wording for both the content and the button text.
        mDataBinding.tvContent.text = if (applyScope == APPLY_WEEK) {
            "确定将调整后的计划应用于本周"
        } else {
            "确定将调整后的计划应用于整个计划"
        }
        mDataBinding.tvConfirm.text = if (applyScope == APPLY_WEEK) {
            "应用本周"
        } else {
            "应用整个计划"
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            mDataBinding.tvCancel.id -> dismiss()
            // Cancel only closes the dialog, and onConfirm is not called.
            mDataBinding.tvConfirm.id -> {
                dismiss()
                onConfirm()
            }
        }
    }

    companion object {
        const val APPLY_WEEK = 1
        const val APPLY_PLAN = 2
    }
}
