/*
 * Collects one number whose input layout depends on the `type` code. Codes "10", "21" and "27"
 * take a single integer field of up to 4 characters. Every other code uses an integer field plus a
 * decimal field. `show(value)` raises the keyboard, splits `value` with `buildInputParts` to
 * prefill both fields, then opens the dialog. The affirm tap validates the fields against `hint`
 * and, for decimal types, a 500 ceiling. It then passes a string to `valuesListener` and
 * dismisses.
 */
package com.evvevik.device.dialog

import android.content.Context
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.toast
import com.evvevik.device.databinding.DDialogTrainDistanceBinding
import com.v.base.dialog.VBDialog

/**
 * 训练的时候编辑
 *
 */
class TrainDistanceDialog(
    val mContext: Context,
    val type: String,
    private val valuesListener: (String) -> Unit
) :
    VBDialog<DDialogTrainDistanceBinding>(mContext), View.OnClickListener {

    /**
     * Exclusive lower bound for the entered value. It stays 0 unless the type is "10" or "27",
     * where it becomes 50.
     */
    private var hint: Int = 0


    override fun initData() {
        mDataBinding.v = this
        setDialogCancelable(false)

        when (type) {
            "10", "27" -> {
                // Values must be strictly above 50, so 50 itself is rejected.
                hint = 50
                mDataBinding.etNum.gravity = Gravity.CENTER
                mDataBinding.tvDot.visibility = View.GONE
                mDataBinding.etFloat.visibility = View.GONE
                mDataBinding.tvUnit.text = "个"
                // The 4-character limit matches the `take(4)` that `buildInputParts` applies to
                // integer types.
                mDataBinding.etNum.filters = arrayOf(InputFilter.LengthFilter(4))
            }

            "21" -> {
                mDataBinding.etNum.gravity = Gravity.CENTER
                mDataBinding.tvDot.visibility = View.GONE
                mDataBinding.etFloat.visibility = View.GONE
                mDataBinding.tvUnit.text = "圈"
                mDataBinding.etNum.filters = arrayOf(InputFilter.LengthFilter(4))
            }
            else -> {
                // This branch sets no length filter. Only the prefill is trimmed, to 3 integer and
                // 2 decimal characters.
                mDataBinding.tvUnit.text = "公里"
                mDataBinding.etNum.gravity = Gravity.RIGHT
                mDataBinding.etFloat.gravity = Gravity.LEFT
            }
        }

    }

    fun show(value: String) {
        Utils.showInput(mDataBinding.etNum)
        val parts = buildInputParts(type, value)
        mDataBinding.etNum.setText(parts.integerPart)
        mDataBinding.etFloat.setText(parts.decimalPart)
        // Puts the cursor after the prefilled integer text.
        mDataBinding.etNum.setSelection(mDataBinding.etNum.text?.length ?: 0)
        show()
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvCancel.id -> {
                dismiss()
            }

            mDataBinding.tvAffirm.id -> {
                val num = mDataBinding.etNum.text.toString()
                val floatValue = mDataBinding.etFloat.text.toString()
                // An empty decimal field counts as "0", so "12" joins to "12.0" before parsing.
                val floatValue2 = if (floatValue.isEmpty()) {
                    "0"
                } else {
                    floatValue
                }
                // Example: with type "10", "50" parses to 50.0 ≤ 50 and is rejected, while "51"
                // passes. An empty integer field is always rejected. A message is shown only when
                // `hint` is 0 or 50.
                if (num.isEmpty() || (num + "." + floatValue2).toFloat() <= hint) {
                    if (hint == 0) "请输入大于0的数字".toast()
                    if (hint == 50) "个数最少50个".toast()
                    return
                }
                when (type) {
                    "10", "21", "27" -> {
                        // Integer types send the raw integer text; the hidden decimal field is
                        // ignored.
                        valuesListener(num)
                    }

                    else -> {
                        // Example: "499" and "5" give 499.5 and pass, while "500" and "5" give
                        // 500.5 and are rejected.
                        val float = (num + "." + floatValue2).toFloat()
                        if (float > 500) {
                            "上限为500公里".toast()
                            return
                        }
                        // The value is passed through `Utils.Float2` before it reaches the
                        // listener.
                        valuesListener(Utils.Float2(float.toDouble()))
                    }
                }
                // Reached only after validation passes; the early returns keep the dialog open for
                // correction.
                dismiss()
            }
        }

    }

    /**
     * Dims the background strongly and opens the dialog without animation.
     */
    override fun useDimAmount(): Float {
        return 0.9f
    }

    override fun useAnimations(): Boolean {
        return false
    }

    data class InputParts(
        val integerPart: String,
        val decimalPart: String
    )

    companion object {
        private fun isIntegerOnlyType(type: String): Boolean {
            return type == "10" || type == "21" || type == "27"
        }

        /**
         * No rounding happens; the text is only cut. Integer types keep the first 4 characters,
         * for example "12345" becomes "1234". Other types split at the first dot, for example
         * "1234.567" becomes "123" and "56". A value with no dot gives an empty decimal part, so
         * "3" becomes "3" and "".
         */
        internal fun buildInputParts(type: String, value: String): InputParts {
            if (isIntegerOnlyType(type)) {
                return InputParts(value.take(4), "")
            }
            val dotIndex = value.indexOf(".")
            val num = if (dotIndex >= 0) {
                value.substring(0, dotIndex)
            } else {
                value
            }
            val floatStr = if (dotIndex >= 0) {
                value.substring(dotIndex + 1)
            } else {
                ""
            }
            return InputParts(num.take(3), floatStr.take(2))
        }
    }
}
