/*
 * Bottom dialog that shows the last recorded weight and its date, with three choices. initData
 * builds the text "Last weight: date weight kg", converting the date from "yyyy-MM-dd HH:mm:ss" to
 * the year-month-day Chinese form. Every button dismisses first and then reports cancel as 0,
 * report as 1 and update as 2.
 */
package com.evvevik.common.dialog

import android.content.Context
import android.view.View
import com.evvevik.common.databinding.BaseDialogWeightUpdateHintBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import java.text.SimpleDateFormat
import java.util.Locale

class WeightUpdateHintDialog(mContext: Context,private val date:String, private val weight:String) : VBDialog<BaseDialogWeightUpdateHintBinding>(mContext),
    View.OnClickListener {

    private var listener: ((WeightUpdateHintDialog, Int) -> Unit)? = null


    fun setClickListener(listener: (WeightUpdateHintDialog, Int) -> Unit): WeightUpdateHintDialog {
        this.listener = listener
        return this
    }

    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }

    override fun initData() {

        mDataBinding?.apply {
            v = this@WeightUpdateHintDialog
            tvContent.text="上次体重：${formatToChineseDate(date)} ${weight}公斤"
        }

    }

    /**
     * Any parse failure, including an input that does not start with the expected pattern, is
     * caught. The date part of the label is then left blank instead of crashing the dialog.
     */
    private fun formatToChineseDate(inputTime: String): String {
        return try {
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(inputTime)
            val format = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
            format.format(date!!)
        } catch (e: Exception) {
            // 如果日期格式错误或解析失败，处理异常
            ""
        }
    }


    override fun onClick(v: View) {
        when (v.id) {

            mDataBinding?.tvCancel?.id -> {
                dismiss()
                listener?.invoke(this, 0)
            }


            mDataBinding?.tvReport?.id -> {
                dismiss()
                listener?.invoke(this, 1)
            }

            mDataBinding?.tvUpdate?.id -> {
                dismiss()
                listener?.invoke(this, 2)
            }


        }
    }
}
