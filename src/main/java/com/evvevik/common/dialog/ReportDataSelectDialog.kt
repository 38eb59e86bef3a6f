/*
 * Bottom sheet offering two actions plus cancel. The listener, which is optional and passed to the
 * constructor, gets 0 for measure or 1 for report. Unlike the other dialogs here, it is invoked
 * before dismiss. Cancel only dismisses.
 */
package com.evvevik.common.dialog

import android.content.Context
import android.view.View
import com.evvevik.common.databinding.BaseReportDataDialogBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

class ReportDataSelectDialog(context: Context, private var listener: ((Int) -> Unit)? = null) :
    VBDialog<BaseReportDataDialogBinding>(context),
    View.OnClickListener {


    override fun initData() {


        mDataBinding?.v = this

    }


    override fun onClick(v: View?) {

        when (v?.id) {

            mDataBinding?.tvCancel?.id -> {
                dismiss()
            }

            mDataBinding?.tvToMeasure?.id -> {
                listener?.invoke(0)
                dismiss()
            }

            mDataBinding?.tvReport?.id -> {
                listener?.invoke(1)
                dismiss()
            }


        }
    }

    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }




}
