/*
 * Edits one value in a dialog: either a device alias of up to 15 characters, or a number checked
 * against a range. Callers build it with a type and register a callback. Numeric modes are opened
 * with initValue, which stores the range and error text in companion fields that onClick reads on
 * confirm. Confirm or cancel reports through the callback and closes the dialog, and closing
 * empties the edit field.
 */
package com.evvevik.device.dialog

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.toast
import com.evvevik.device.databinding.DDialogAlterBinding
import com.v.base.dialog.VBDialog

/**
 * alterType defaults to alias mode and alone decides whether onClick range-checks input; the type
 * given to initValue only picks bounds and input type.
 */
class AlterDialog(
    mContext: Context,
    private var alterType: Int = 1
) : VBDialog<DDialogAlterBinding>(mContext), View.OnClickListener {

    companion object {
        //设备别名修改
        const val D_ALTER_ALIAS = 1

        //静息心率
        const val M_ALTER_RESTING_RATE = 2

        //最大心率
        const val M_ALTER_MAX_RATE = 3

        //储备心率
        const val M_ALTER_RESERVE_RATE = 4

        //预警心率
        const val M_ALTER_WARNING_RATE = 5

        //体脂率
        const val M_ALTER_FAT = 6

        //取消修改
        const val D_ALTER_CANCEL = -1

        /**
         * These live in the companion, so every AlterDialog instance shares them and the latest
         * initValue call on any dialog sets what confirm checks against.
         */
        var maxValue: Int = 0
        var minValue: Int = 0
        var toastHint: String = ""
    }

    init {
        // Only alias mode is configured at construction; numeric modes get their setup from
        // initValue.
        if (alterType == D_ALTER_ALIAS) {
            mDataBinding.etAlter.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
            mDataBinding.etAlter.inputType = InputType.TYPE_CLASS_TEXT
            mDataBinding.etAlter.hint = "请输入1-15以内的中英文、数字和符号"
            mDataBinding.tvTitle.text = "添加设备备注"
            mDataBinding.tvUnit.text = ""
        }
    }

    /**
     * May stay null; confirm and cancel still dismiss without reporting anything.
     */
    private var clickListener: ((String, Int) -> Unit)? = null

    fun setOnClickListener(clickListener: (String, Int) -> Unit) {
        this.clickListener = clickListener
    }

    fun alterAlias(alias: String) {
        if (alias.isNotEmpty()) {
            mDataBinding.etAlter.setText(alias)
        }
    }

    fun initValue(type: Int, title: Int, hint: Int, unit: Int, value: String) {
        val title1 = context.resources.getString(title)
        val hint1 = context.resources.getString(hint)
        val unit1 = context.resources.getString(unit)
        initValue(type, title1, hint1, unit1, value)
    }

    fun initValue(type: Int, title: String, hint: String, unit: String, value: String) {
        // A type outside the five numeric constants, such as D_ALTER_ALIAS, leaves the earlier
        // bounds and message unchanged. Example: M_ALTER_RESTING_RATE sets 40..100, so 35 is
        // rejected and 72.5 accepted.
        when (type) {
            M_ALTER_RESTING_RATE -> {
                minValue = 40
                maxValue = 100
                toastHint = " 静息心率必须在40-100之间"
            }

            M_ALTER_MAX_RATE -> {
                minValue = 150
                maxValue = 210
                toastHint = "最大心率必须在150-210之间"
            }

            M_ALTER_RESERVE_RATE -> {
                minValue = 20
                maxValue = 110
                toastHint = "储备心率必须在20-110之间"
            }

            M_ALTER_WARNING_RATE -> {
                minValue = 100
                maxValue = 210
                toastHint = "预警心率必须在100-210之间"
            }

            M_ALTER_FAT -> {
                minValue = 0
                maxValue = 100
                toastHint = "体脂率必须在0-100之间"
                // Only body-fat mode switches the field to decimal number input; the other modes
                // keep the field's existing input type.
                mDataBinding.etAlter.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
        }
        mDataBinding.tvTitle.text = title
        mDataBinding.etAlter.hint = hint
        mDataBinding.tvUnit.text = unit
        mDataBinding.etAlter.setText(value)
        mDataBinding.etAlter.setSelection(value.length)
        this.show()
    }

    override fun initData() {
        mDataBinding.v = this

        // Clears text that is exactly one space; the cleared text re-enters afterTextChanged as an
        // empty string, which does not match, so there is no loop, while longer all-space text is
        // kept.
        mDataBinding.etAlter.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString() == " "){
                    mDataBinding.etAlter.setText("")
                }
            }

        })
    }

    override fun show() {
        super.show()
        Utils.showInput(mDataBinding.etAlter)
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvAffirm.id -> {
                val alert = mDataBinding.etAlter.text.toString()
                when {
                    TextUtils.isEmpty(alert) -> toast("请输入内容")
                    alterType != D_ALTER_ALIAS -> {
                        // input such as "." is not a number and is treated as out of range
                        val toFloat = alert.toFloatOrNull()
                        // Bounds are inclusive, and the raw string rather than the parsed float
                        // goes to the callback, so "72.50" is reported as typed.
                        if (toFloat == null || toFloat < minValue || toFloat > maxValue) {
                            toast(toastHint)
                        } else {
                            clickListener?.invoke(alert, alterType)
                            dismiss()
                        }
                    }

                    else -> {
                        // Alias mode accepts any non-empty text; the 15-character cap comes from
                        // the input filter.
                        clickListener?.invoke(alert, alterType)
                        dismiss()
                    }
                }
            }

            mDataBinding.tvCancel.id -> {
                // Cancel sends an empty string with D_ALTER_CANCEL, so the callback can tell it
                // from a confirmed value.
                clickListener?.invoke("", D_ALTER_CANCEL)
                dismiss()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing after super.dismiss() means a reopened dialog starts empty unless alterAlias or
        // initValue fills it again.
        mDataBinding.etAlter.setText("")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Routes detachment through dismiss so the field is cleared on that path too.
        dismiss()
    }
}
