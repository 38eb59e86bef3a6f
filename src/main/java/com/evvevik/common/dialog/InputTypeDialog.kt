/*
 * Shows a numeric input dialog with a title, hint, unit and cancel/confirm buttons. While the user
 * types, a text watcher caps the number at an upper bound chosen by type and clears values that
 * are zero or below. On confirm, empty text is rejected, and so is any value that is not an
 * integer inside the range, if one was set. Accepted text goes to clickListener with id 1 and the
 * dialog is dismissed. Setters return the dialog so they can be chained.
 */
package com.evvevik.common.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.evvevik.common.R
import com.evvevik.common.databinding.BaseInputTypeDialogBinding
import com.evvevik.common.utils.toast
import com.v.base.dialog.VBDialog

class InputTypeDialog(mContext: Context, private var clickListener: ((value: String, id: Int) -> Unit)? = null) :
    VBDialog<BaseInputTypeDialogBinding>(mContext), View.OnClickListener {
    /**
     * Type 0 caps input at 9999 and type 1 at 999; any other value skips both the cap and the
     * positivity check.
     */
    private var type = 0
    /**
     * While this is null, confirm skips range checking.
     */
    private var valueRange: IntRange? = null // 存储范围区间
    private var rangeErrorMessage = "" // 范围校验失败提示信息

    override fun initData() {
        mDataBinding.v = this
        mDataBinding.etAlter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val edit = s.toString()
                // A lone space is cleared; the setText call re-enters the watcher with empty text,
                // which passes through without checks.
                if (edit == " ") {
                    mDataBinding.etAlter.setText("")
                    return
                }
                if (edit.isNotEmpty()) {
                    // Text that is not a number, such as "-" or ".", is left alone; input is
                    // parsed as Double, so "12.5" is checked too.
                    val number = edit.toDoubleOrNull() ?: return
                    when (type) {
                        1 -> {
                            if (number >= 1000) {
                                // With type 1, typing "1000" becomes "999"; that setText fires the
                                // watcher again, and 999 passes unchanged.
                                mDataBinding.etAlter.setText("999")
                            } else if (number <= 0) {
                                // Input such as "0" or "0.0" is cleared with a toast.
                                toast("不能小于等于0")
                                mDataBinding.etAlter.setText("")
                            }
                        }

                        0 -> {
                            if (number >= 10000) {
                                mDataBinding.etAlter.setText("9999")
                            } else if (number <= 0) {
                                toast("不能小于等于0")
                                mDataBinding.etAlter.setText("")
                            }
                        }
                    }
                }
            }
        })
    }

    fun setContent(title: String, hint: String? = null,
                   unit: String? = null,cancelText:String?=null,confirm: String?=null): InputTypeDialog {
        mDataBinding.tvTitle.text = title
        if (hint != null) {
            mDataBinding.etAlter.hint = hint
        }
        if (unit != null) {
            mDataBinding.tvUnit.text = unit
        }
        if(cancelText!=null){
            mDataBinding.tvCancel.text= cancelText
        }
        if(confirm!=null){
            mDataBinding.tvConfirm.text = confirm
        }
        return this
    }

    //设置类型  0 上限9999  1 上限999
    fun setType(type: Int): InputTypeDialog {
        this.type = type
        return this
    }

    fun setValue(value: String): InputTypeDialog {
        mDataBinding.etAlter.setText(value)
        // Puts the cursor after the inserted text.
        mDataBinding.etAlter.setSelection(value.length)
        return this
    }

    // 范围校验方法
    fun setValueRange(range: IntRange, errorMessage: String): InputTypeDialog {
        this.valueRange = range
        this.rangeErrorMessage = errorMessage
        return this
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvCancel -> {
                dismiss()
            }

            R.id.tvConfirm -> {
                val value = mDataBinding.etAlter.text.toString()
                if (value.isEmpty()) {
                    toast("不能为空")
                    return
                }
                // 范围区间校验
                valueRange?.let { range ->
                    val intValue = value.toIntOrNull() // 安全转换
                    // With range 1..100, "50" passes, while "150" or "12.5" shows
                    // rangeErrorMessage and keeps the dialog open.
                    if (intValue == null || intValue !in range) {
                        toast(rangeErrorMessage)
                        return
                    }
                }
                // The id passed is always 1, and the dialog dismisses whether or not a listener is
                // set.
                clickListener?.invoke(value, 1)
                dismiss()
            }
        }
    }
}
