/*
 * Bottom weight picker. Moving the scale rewrites the weight label, and setValue sets both the
 * label and the scale from a string. Each button passes its view, a status (0 cancel, 1 affirm)
 * and the label's current text to the callback, then dismisses.
 */
package com.evvevik.common.dialog

import android.content.Context
import android.view.View
import com.evvevik.common.databinding.DialogWeightPickerBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

class WeightPickerDialog(
    private val mContext: Context,
    private val onBtClickListener: (View, status: Int, weight: String) -> Unit
) :
    VBDialog<DialogWeightPickerBinding>(mContext), View.OnClickListener {
    override fun initData() {
        mDataBinding?.apply {
            v = this@WeightPickerDialog
            // Keeps the label in step with the scale, so the label text is the value reported on
            // click.
            scaleWeight.setValueChangeListener {
                tvWeight.text = it.toString()
            }
        }
    }

    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }

    /**
     * Strips the "公斤" (kg) suffix, so "65.5公斤" becomes "65.5" and the scale gets 65.5f. The
     * remainder must parse as a float.
     */
    fun setValue(value: String) {
        val replace = value.replace("公斤", "")

        mDataBinding?.apply {
            tvWeight.text = replace
            scaleWeight.setValue(replace.toFloat())
        }
    }

    override fun onClick(v: View) {

        when (v.id) {
            mDataBinding?.tvCancel?.id -> {
                // This branch matches only when the binding exists, because a null id never equals
                // v.id, so the !! calls here hold.
                onBtClickListener.invoke(mDataBinding!!.tvCancel,0, mDataBinding!!.tvWeight.text.toString())
                dismiss()
            }

            mDataBinding?.tvAffirm?.id -> {
                onBtClickListener.invoke(mDataBinding!!.tvAffirm,1, mDataBinding!!.tvWeight.text.toString())
                dismiss()
            }
        }
    }

}
