/*
 * Bottom-anchored dialog with three options: cancel just closes it, while the other two pass index
 * 0 or 1 to the optional callback and then close.
 */
package com.evvevik.me.dialog

import android.content.Context
import android.view.View
import com.evvevik.me.databinding.MReportDataDialogBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

class ReportDataSelectDialog(
    context: Context,
    private var listener: ((pos: Int) -> Unit)? = null
) : VBDialog<MReportDataDialogBinding>(context), View.OnClickListener {

    override fun useDirection() = VBDialogOrientation.BOTTOM


    override fun initData() {
        // Gives the layout binding this dialog as its v variable.
        mDataBinding.v = this@ReportDataSelectDialog
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        // A null view or an unmatched id falls through, so the dialog stays open.
        when (viewId) {
            mDataBinding.tvCancel.id -> {
                dismiss()
            }
            mDataBinding.tvToMeasure.id -> {
                // With no listener the choice is dropped, but the dialog still dismisses.
                listener?.invoke(0)
                dismiss()
            }
            mDataBinding.tvReport.id -> {
                listener?.invoke(1)
                dismiss()
            }

        }
    }
}
