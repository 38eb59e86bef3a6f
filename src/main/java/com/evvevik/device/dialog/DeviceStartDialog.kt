/*
 * Shows a non-cancelable start screen with a finish button and a start button, and reports 0 or 1
 * to the onClick callback given at construction. setCutDownTime later replaces both buttons and
 * the optional hint with a countdown text.
 */
package com.evvevik.device.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.device.databinding.DDialogDeviceStartBinding
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible

open class DeviceStartDialog(
    context: Context,
    private val isShowHint: Boolean = false,
    private val isStartDismiss: Boolean = true,
    private val onClick: (Int) -> Unit,
) : VBDialog<DDialogDeviceStartBinding>(context),
    View.OnClickListener {

    override fun onClick(v: View) {
        when (v.id) {
            // Finish always dismisses the dialog. Start dismisses only when isStartDismiss is true
            // and otherwise leaves the dialog open, for example for setCutDownTime.
            mDataBinding.llFinish.id -> {
                onClick.invoke(0)
                dismiss()
            }

            mDataBinding.tvStart.id -> {
                onClick.invoke(1)
                if (isStartDismiss) {
                    dismiss()
                }
            }
        }
    }


    override fun initData() {
        mDataBinding.v = this
        setDialogCancelable(false)
        val rlParams = mDataBinding.rlTitle.layoutParams
        // The status bar height becomes the top margin only when the params are FrameLayout
        // params. Reassigning layoutParams makes the view take the change.
        if (rlParams != null && rlParams is FrameLayout.LayoutParams) {
            rlParams.setMargins(0, DisplayUtil.getStatusBarHeight(context), 0, 0)
            mDataBinding.rlTitle.layoutParams = rlParams
        }
        // Without isShowHint, the tip keeps whatever visibility the layout gives it.
        if (isShowHint)
            mDataBinding.tvStatusDeviceTip.vbVisible()

    }

    /**
     * After this call neither button is visible, so onClick can no longer be reached through them.
     */
    open fun setCutDownTime(time: String) {
        mDataBinding.tvStatusDeviceTip.vbGone()
        mDataBinding.llFinish.visibility = View.GONE
        mDataBinding.tvStart.visibility = View.GONE
        mDataBinding.tvExcessTime.visibility = View.VISIBLE
        mDataBinding.tvExcessTime.text = time

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dismisses the dialog whenever its window is detached.
        dismiss()
    }

    override fun useDimAmount(): Float {
        return 0.8f
    }

    override fun useAnimations(): Boolean {
        return false
    }
}
