/*
 * Shows a dialog that reports the user's choice through onClick: 0 for the llFinish control and 1
 * for tvStart, after which it closes itself. The closing flag lets onDetachedFromWindow tell a
 * self-initiated dismiss apart from any other detach. setCutDownTime swaps both buttons for a text
 * view, turning the dialog into a countdown display.
 */
package com.evvevik.device.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.device.databinding.DDialogTreamillStartBinding
import com.v.base.dialog.VBDialog

open class TreadmillStartDialog(
    context: Context,
    private val onClick: (Int) -> Unit
) : VBDialog<DDialogTreamillStartBinding>(context), View.OnClickListener {

    /**
     * Set to true just before a button-driven dismiss, so the detach that follows does not call
     * dismiss a second time.
     */
    private var closing = false

    override fun onClick(v: View) {

        when (v.id) {
            mDataBinding.llFinish.id -> {
                onClick.invoke(0)
                closing = true
                dismiss()
            }

            mDataBinding.tvStart.id -> {
                onClick.invoke(1)
                closing = true
                dismiss()
            }
        }
    }

    override fun initData() {
        mDataBinding.v = this
        setDialogCancelable(false)
        // Moves rlTitle down by the status bar height. This only happens when its params are
        // FrameLayout.LayoutParams, and setLayoutParams is needed for the new margin to take
        // effect.
        var layoutParams = mDataBinding.rlTitle.layoutParams
        if (null != layoutParams && layoutParams is FrameLayout.LayoutParams) {
            layoutParams.setMargins(
                0,
                DisplayUtil.getStatusBarHeight(context),
                0,
                0
            )
            mDataBinding.rlTitle.setLayoutParams(layoutParams)
        }
    }

    /**
     * With both buttons hidden, onClick can no longer fire, so the callback is never invoked while
     * the countdown is shown.
     */
    fun setCutDownTime(time: String) {
        mDataBinding.llFinish.visibility = View.GONE
        mDataBinding.tvStart.visibility = View.GONE
        mDataBinding.tvExcessTime.visibility = View.VISIBLE
        mDataBinding.tvExcessTime.text = time
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After a button press the flag is only reset. Any other detach goes through dismiss.
        if (closing) closing = false else dismiss()
    }
}
