/*
 * Full-screen, undimmed, non-cancelable prompt shown when a device connection drops. The message
 * depends on deviceType, and the left button's label depends on the train type. The caller
 * registers a listener through setClickListener, which returns the dialog for chaining. The right
 * button passes code 1, and the left button passes code 0 only in ROUTE or HEART_TEST training.
 */
package com.evvevik.player.dialog

import android.content.Context
import android.view.View

import com.evvevik.player.databinding.PDialogDisconnectBinding
import com.evvevik.player.utils.TrainTypeEnum
import com.v.base.dialog.VBDialog

class DisconnectDialog(mContext: Context, private val deviceType: String, private val trainTypeEnum: TrainTypeEnum) :
    VBDialog<PDialogDisconnectBinding>(mContext), View.OnClickListener {

    private var listener: ((DisconnectDialog, Int) -> Unit)? = null

    fun setClickListener(listener: (DisconnectDialog, Int) -> Unit): DisconnectDialog {
        this.listener = listener
        return this
    }

    override fun useFullScreen() = true

    override fun useDim() = false

    override fun initData() {
        mDataBinding.v = this
        // Only the two values "100" and "HRS_BROADCAST" get the first message; every other device
        // type gets the second.
        mDataBinding.tvContent.text =
            if (deviceType == "100" || deviceType == "HRS_BROADCAST") "心率设备中断，是否连接？" else "设备中断，是否连接?"
        if (trainTypeEnum == TrainTypeEnum.ROUTE || trainTypeEnum == TrainTypeEnum.HEART_TEST) {
            mDataBinding.tvLeft.text = "结束运动"
        }
        setDialogCancelable(false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvLeft.id -> {
                // The dialog is dismissed before the listener is called. In other training types
                // the left button only closes the dialog and calls nothing.
                dismiss()
                if (trainTypeEnum == TrainTypeEnum.ROUTE || trainTypeEnum == TrainTypeEnum.HEART_TEST) {
                    listener?.invoke(this, 0)
                }
            }

            mDataBinding.tvRight.id -> {
                dismiss()
                listener?.invoke(this, 1)
            }
        }
    }
}
