/*
 * Bottom-sheet dialog for picking a height on a scale view, mirroring the current value in a text
 * view and reporting the result through a callback. Both buttons pass the current text and a state
 * code, then dismiss.
 */
package com.evvevik.common.dialog

import android.content.Context
import android.view.View
import com.evvevik.common.databinding.DialogHeightPickerBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

/**
 * 身高选择器 弹窗
 */
class HeightPickerDialog : VBDialog<DialogHeightPickerBinding>, View.OnClickListener {

    private val mContext: Context
    private val onBtClickListener: (view: View, state: Int, keyword: String) -> Unit

    constructor(
        mContext: Context,
        onBtClickListener: (view: View, state: Int, keyword: String) -> Unit,
    ) : super(mContext) {
        this.mContext = mContext
        this.onBtClickListener = onBtClickListener
    }

    override fun initData() {
        // Registers this dialog as the binding's click handler, which is how taps reach onClick.
        mDataBinding.setV(this)
        mDataBinding.tvTitle.text = "选择身高"
        mDataBinding.scaleWeight.setValueChangeListener { value ->
            mDataBinding.tvWeight.text = value.toString()
        }
    }

    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }

    fun setValue(value: String) {
        // For example, "170厘米" becomes "170", which parses to 170f; text that still is not numeric
        // makes toFloat throw.
        val v = value.replace("厘米", "")
        mDataBinding.tvWeight.text = v
        mDataBinding.scaleWeight.setValue(v.toFloat())
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvCancel.id -> {
                // State 0 means cancel and 1 means confirm; both pass whatever value is currently
                // shown.
                onBtClickListener.invoke(mDataBinding.tvCancel, 0, mDataBinding.tvWeight.text.toString())
                dismiss()
            }

            mDataBinding.tvAffirm.id -> {
                onBtClickListener.invoke(mDataBinding.tvAffirm, 1, mDataBinding.tvWeight.text.toString())
                dismiss()
            }
        }
    }
}
