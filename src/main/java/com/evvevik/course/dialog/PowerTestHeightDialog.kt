/*
 * Centred height picker that keeps a scale and a text view in step and returns the text as a
 * string when the user confirms.
 */
package com.evvevik.course.dialog

import android.content.Context
import android.view.View
import com.evvevik.course.databinding.CDialogPowerTestHeightBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

class PowerTestHeightDialog(mContext: Context, private val onBtClickListener: (Int, String) -> Unit) :
    VBDialog<CDialogPowerTestHeightBinding>(mContext), View.OnClickListener {
    /**
     * 居中显示
     * */
    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.CENTRE
    }


    override fun initData() {
        mDataBinding.v = this

        // Each scale change overwrites the text with the value's toString, so the returned string
        // no longer has the unit suffix.
        mDataBinding.scaleWeight.setValueChangeListener {
            mDataBinding.tvWeight.text = it.toString()
        }
    }

    fun setValue(value: String) {
        // Strips the 厘米 unit, so "170厘米" becomes "170"; the rest must parse as a float, or toFloat
        // throws NumberFormatException.
        val s = value.replace("厘米", "")
        mDataBinding.tvWeight.text = s
        mDataBinding.scaleWeight.setValue(s.toFloat())
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvLeft.id -> {
                dismiss()
            }
            mDataBinding.tvRight.id -> {
                // Always sends code 1, and calls back before dismissing; tvLeft closes without a
                // callback.
                onBtClickListener.invoke(1, mDataBinding.tvWeight.text.toString())
                dismiss()
            }
        }
    }
}
