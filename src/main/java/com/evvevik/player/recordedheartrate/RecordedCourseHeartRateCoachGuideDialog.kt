/*
 * Full-screen guide dialog with a 0.7 dim. The binding variable v is set to this dialog so layout
 * clicks reach onClick, where only the confirm view dismisses it.
 */
package com.evvevik.player.recordedheartrate

import android.content.Context
import android.view.View
import com.evvevik.player.databinding.PDialogRecordedHrCoachGuideBinding
import com.v.base.dialog.VBDialog

class RecordedCourseHeartRateCoachGuideDialog(context: Context) :
    VBDialog<PDialogRecordedHrCoachGuideBinding>(context), View.OnClickListener {

    override fun initData() {
        mDataBinding.v = this
    }

    override fun onClick(v: View?) {
        if (v?.id == mDataBinding.tvConfirm.id) {
            dismiss()
        }
    }

    override fun useFullScreen(): Boolean = true

    override fun useDimAmount(): Float = 0.7f
}
