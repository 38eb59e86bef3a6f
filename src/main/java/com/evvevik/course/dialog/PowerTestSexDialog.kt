/*
 * Two-option dialog that marks the current choice from position and reports the new choice as 1 or
 * 2 before closing.
 */
package com.evvevik.course.dialog

import android.content.Context
import android.view.View
import com.evvevik.course.databinding.CDialogPowerTestSexBinding
import com.v.base.dialog.VBDialog

class PowerTestSexDialog(mContext: Context, private val position: Int) :
    VBDialog<CDialogPowerTestSexBinding>(mContext), View.OnClickListener {

    private var listener: ((Int) -> Unit)? = null

    fun setClickListener(listener: (Int) -> Unit): PowerTestSexDialog {
        this.listener = listener
        return this
    }


    override fun initData() {
        mDataBinding.v = this
        // Position 1 checks cbMan and 2 checks cbWoman; any other value leaves both unchecked.
        mDataBinding.cbMan.isChecked = position.equals(1)
        mDataBinding.cbWoman.isChecked = position.equals(2)
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.btClickMan.id -> {
                // Sets both boxes explicitly so that only one is ever checked, even though the
                // dialog closes right after.
                mDataBinding.cbMan.isChecked = true
                mDataBinding.cbWoman.isChecked = false
                // The callback runs before dismiss, and is skipped when setClickListener was never
                // called.
                listener?.invoke(1)
                dismiss()
            }

            mDataBinding.btClickWoman.id -> {
                mDataBinding.cbMan.isChecked = false
                mDataBinding.cbWoman.isChecked = true
                listener?.invoke(2)
                dismiss()
            }
        }
    }
}
