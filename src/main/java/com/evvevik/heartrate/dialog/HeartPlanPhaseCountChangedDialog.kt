/*
 * Shows the message that the plan's phase count changed and waits for confirmation. Confirm does
 * not close the dialog. It disables the button and calls confirmListener, and the caller then
 * re-enables the button through setConfirmEnabled or dismisses the dialog.
 */
package com.evvevik.heartrate.dialog

import android.content.Context
import android.view.View
import com.evvevik.heartrate.bean.HeartPlanDetailResponse
import com.evvevik.heartrate.databinding.HrDialogHeartPlanPhaseCountChangedBinding
import com.v.base.dialog.VBDialog

class HeartPlanPhaseCountChangedDialog(
    context: Context,
    private val detail: HeartPlanDetailResponse
) : VBDialog<HrDialogHeartPlanPhaseCountChangedBinding>(context), View.OnClickListener {
    var confirmListener: (() -> Unit)? = null

    override fun initData() {
        mDataBinding.v = this
        // If there is no message, the text is set to an empty string.
        mDataBinding.tvContent.text = detail.phaseCountChangedMessage() ?: ""
    }

    override fun onClick(view: View) {
        if (view.id == mDataBinding.tvConfirm.id) {
            // The button is disabled before the listener runs, which blocks repeat taps while the
            // caller handles the first one.
            mDataBinding.tvConfirm.isEnabled = false
            confirmListener?.invoke()
        }
    }

    fun setConfirmEnabled(enabled: Boolean) {
        mDataBinding.tvConfirm.isEnabled = enabled
    }
}
