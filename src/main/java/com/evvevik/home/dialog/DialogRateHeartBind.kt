/*
 * Shows a dialog whose binding routes taps to onClick and reports which button closed it through
 * one callback: 0 for the close icon, 1 for the bind button.
 */
package com.evvevik.home.dialog

import android.content.Context
import android.view.View
import com.evvevik.home.databinding.HDialogRateModeBinding
import com.v.base.dialog.VBDialog

class DialogRateHeartBind(context: Context) : VBDialog<HDialogRateModeBinding>(context),
        View.OnClickListener {
    private var listener: ((DialogRateHeartBind, Int) -> Unit)? = null

    override fun initData() {
        // Binding variable v gets this dialog so the layout can call onClick.
        mDataBinding.v = this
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
                // The dialog is dismissed before the callback runs, so the callback can open
                // another dialog.
                dismiss()
                listener?.invoke(this@DialogRateHeartBind, 0)
            }
            mDataBinding.tvBind.id -> {
                dismiss()
                listener?.invoke(this@DialogRateHeartBind, 1)
            }
        }
    }
}
