/*
 * Full-screen guide dialog opened from the rating dialog's info button. Any view the binding wires
 * to this listener simply dismisses it, whichever one is clicked.
 */
package com.evvevik.heartrate.dialog

import android.content.Context
import android.view.View
import com.evvevik.heartrate.databinding.HrDialogAiHeartFatigueRatingGuideBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

class AiHeartFatigueRatingGuideDialog(
    mContext: Context,
) : VBDialog<HrDialogAiHeartFatigueRatingGuideBinding>(mContext), View.OnClickListener {

    override fun useDim(): Boolean = false

    override fun useFullScreen(): Boolean = true

    override fun useDirection(): VBDialogOrientation = VBDialogOrientation.RIGHT

    override fun initData() {
        mDataBinding.v = this
    }

    override fun onClick(v: View) {
        dismiss()
    }
}
