/*
 * Dialog shown at the bottom that reads the hour, minute and second fields and returns them joined
 * with colons through an optional receiver-typed callback.
 */
package com.evvevik.course.dialog

import android.content.Context
import android.view.View
import com.evvevik.course.databinding.CDialogRateCustomTimeBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

class RateCustomTimeDialog(mContext: Context) :
    VBDialog<CDialogRateCustomTimeBinding>(mContext), View.OnClickListener {

    private var listener: (RateCustomTimeDialog.(String) -> Unit)? = null

    fun setClickListener(listener: RateCustomTimeDialog.(String) -> Unit): RateCustomTimeDialog {
        this.listener = listener
        return this
    }

    /**
     * 底部显示
     * */
    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }


    override fun initData() {
        mDataBinding.v = this
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvLeft.id -> {
                dismiss()
            }
            mDataBinding.tvRight.id -> {
                // Dismisses first, then builds the string from the current field text.
                dismiss()
                // Empty fields fall back to "00" for the hour and "0" for minutes and seconds,
                // with no padding, so an empty hour, minute "5" and empty second give "00:5:0";
                // typed values pass through unchanged.
                listener?.invoke(
                    this,
                    "${mDataBinding.etHour.text.ifEmpty { "00" }}:${mDataBinding.etMin.text.ifEmpty { "0" }}:${mDataBinding.etSec.text.ifEmpty { "0" }}"
                )
            }
        }
    }
}
