/*
 * Dialog with stay and quit buttons that it reports as 0 and 1 through an optional receiver-typed
 * callback; it does not override useDirection, so VBDialog decides where it sits.
 */
package com.evvevik.course.dialog

import android.content.Context
import android.view.View
import com.evvevik.course.databinding.CDialogPowerTestNotNetBinding
import com.v.base.dialog.VBDialog

class PowerTestNotNetDialog(mContext: Context) :
    VBDialog<CDialogPowerTestNotNetBinding>(mContext), View.OnClickListener {

    /**
     * Null until setClickListener is called; without it, either button only dismisses.
     */
    private var listener: (PowerTestNotNetDialog.(Int) -> Unit)? = null

    fun setClickListener(listener: PowerTestNotNetDialog.(Int) -> Unit): PowerTestNotNetDialog {
        this.listener = listener
        return this
    }

    override fun initData() {
        mDataBinding.v = this
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvStay.id -> {
                // Both branches dismiss first and then call back.
                dismiss()
                listener?.invoke(this, 0)
            }

            mDataBinding.tvQuit.id -> {
                dismiss()
                listener?.invoke(this, 1)
            }
        }
    }
}
