/*
 * Shows a close-or-bind dialog. Each of its two buttons dismisses the dialog and then reports to
 * one listener, passing the dialog and 0 for close or 1 for bind.
 */
package com.evvevik.heartrate.dialog

import android.content.Context
import android.view.View
import com.evvevik.heartrate.databinding.HrDialogRateModeBinding
import com.v.base.dialog.VBDialog

class DialogRateHeartBind(context: Context) : VBDialog<HrDialogRateModeBinding>(context), View.OnClickListener {

    /**
     * Only one listener is held, and a later setClickListener replaces it. With none set, a click
     * only dismisses the dialog.
     */
    private var listener: ((DialogRateHeartBind, Int) -> Unit)? = null

    override fun initData() {
        mDataBinding.setV(this)
    }

    override fun dismiss() {
        super.dismiss()
    }

    fun setClickListener(listener: ((DialogRateHeartBind, Int) -> Unit)) {
        this.listener = listener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mDataBinding.ivClose.id -> {
                dismiss()
                listener?.invoke(this, 0)
            }

            mDataBinding.tvBind.id -> {
                dismiss()
                listener?.invoke(this, 1)
            }
        }
    }
}
