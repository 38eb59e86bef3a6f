/*
 * Asks the user to confirm regenerating a plan. Cancel only closes the dialog; confirm closes it
 * first and then calls onConfirm.
 */
package com.evvevik.heartrate.dialog

import android.content.Context
import android.view.View
import com.evvevik.heartrate.databinding.HrDialogHeartPlanRegenerateConfirmBinding
import com.v.base.dialog.VBDialog

/**
 * 确定更新心率计划？（再生前二次确认）
 */
class HeartPlanRegenerateConfirmDialog(
    mContext: Context,
    private val onConfirm: () -> Unit
) : VBDialog<HrDialogHeartPlanRegenerateConfirmBinding>(mContext), View.OnClickListener {

    override fun initData() {
        // Gives the dialog to the binding as variable v so the layout can route clicks to onClick.
        mDataBinding.v = this
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvCancel.id -> dismiss()
            mDataBinding.tvConfirm.id -> {
                dismiss()
                onConfirm.invoke()
            }
        }
    }
}
