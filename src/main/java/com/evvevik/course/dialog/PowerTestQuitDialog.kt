/*
 * Quit confirmation with the same stay/quit buttons and 0/1 codes as the no-network dialog, but
 * the callback takes the dialog as a plain first argument instead of as receiver.
 */
package com.evvevik.course.dialog

import android.content.Context
import android.view.View
import com.evvevik.course.databinding.CDialogPowerTestQuitBinding
import com.v.base.dialog.VBDialog

class PowerTestQuitDialog(val hasComplete: Boolean, mContext: Context) :
    VBDialog<CDialogPowerTestQuitBinding>(mContext), View.OnClickListener {

    private var listener: ((PowerTestQuitDialog, Int) -> Unit)? = null

    fun setClickListener(listener: (PowerTestQuitDialog, Int) -> Unit): PowerTestQuitDialog {
        this.listener = listener
        return this
    }


    override fun initData() {
        mDataBinding.v = this
        // When hasComplete is true, the title and quit label are replaced with text about
        // stretching before leaving; otherwise the layout's own text stays.
        if (hasComplete) {
            mDataBinding.tvTitle.text = "运动后进行充分的拉伸更能放松身体，是否继续退出？"
            mDataBinding.tvQuit.text = "退出"
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvStay.id -> {
                dismiss()
                // Stay reports 0 and quit reports 1, each after dismiss.
                listener?.invoke(this, 0)
            }

            mDataBinding.tvQuit.id -> {
                dismiss()
                listener?.invoke(this, 1)
            }
        }
    }
}
