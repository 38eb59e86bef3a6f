/*
 * Shows an information dialog with a lighter dim amount of 0.6. Its know button only dismisses it,
 * and the dialog gives no result back to a caller.
 */
package com.evvevik.heartrate.dialog

import android.content.Context
import android.view.View
import com.evvevik.heartrate.databinding.HrDialogHeartAssessmentDimensionBinding
import com.v.base.dialog.VBDialog

class HeartAssessmentDimensionDialog(mContext: Context) :
    VBDialog<HrDialogHeartAssessmentDimensionBinding>(mContext),
    View.OnClickListener {

    override fun initData() {
        mDataBinding.setV(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvKnow.id -> dismiss()
        }
    }

    override fun useDimAmount(): Float {
        return 0.6f
    }

}
