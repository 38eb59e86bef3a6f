/*
 * Shows a full-screen dialog with no dim that is anchored to the right and asks whether to
 * continue or quit. It shows a round avatar and reports the choice to a listener as 0 (continue)
 * or 1 (quit). setClickListener returns the dialog, so it can be chained before showing.
 */
package com.evvevik.heartrate.dialog

import android.content.Context
import android.view.View
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.databinding.HrDialogReturnBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbLoadCircle

class ReturnDialog(
    val mContext: Context,
    private val coachPO: String = ""
) : VBDialog<HrDialogReturnBinding>(mContext), View.OnClickListener {
    private var listener: ((type: Int) -> Unit)? = null

    /**
     * 0 代表 继续
     * 1 代表 退出
     */
    fun setClickListener(listener: (type: Int) -> Unit): ReturnDialog {
        this.listener = listener
        return this
    }

    override fun useFullScreen() = true
    override fun useDim() = false
    override fun useDirection() = VBDialogOrientation.RIGHT

    override fun initData() {
        mDataBinding.v = this
        // An empty coachPO makes it load the current host user's avatar instead.
        mDataBinding.ivCoach.vbLoadCircle(
            if (coachPO.isEmpty()) HeartRateHostAccess.currentUser()
                .userBasicDataDTO.avatar else coachPO
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvContinue.id -> {
                // Each button closes the dialog first, then reports; if no listener was set, the
                // tap only closes it.
                dismiss()
                listener?.invoke(0)
            }
            mDataBinding.tvQuit.id -> {
                dismiss()
                listener?.invoke(1)
            }
        }
    }
}
