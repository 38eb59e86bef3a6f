/*
 * Shows a full-screen, undimmed loading dialog over an Activity, with an optional tip message and
 * a back control. When canFinish is true, both the back control and the hardware back key close
 * the dialog and finish the host Activity. Otherwise the control is hidden and the back key does
 * nothing.
 */
package com.evvevik.common.dialog

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.visible
import com.v.base.dialog.VBDialog
import com.evvevik.common.databinding.DeviceLoadDialogBinding

/**
 * @Description 设备加载dialog
 */
class DeviceLoadDialog(private val mContext: Activity, private val canFinish:Boolean = true) :
    VBDialog<DeviceLoadDialogBinding>(mContext), View.OnClickListener {

    override fun useDimAmount() = 0f
    override fun useFullScreen() = true

    override fun initData() {
        mDataBinding.v = this
        mDataBinding.tvBack.visibility = if(canFinish) View.VISIBLE else View.GONE
    }

    fun setLoadingText(text: String) {
        // An empty text hides the tip view rather than leaving a blank line.
        if (text.isEmpty()) {
            mDataBinding.tvTipMessage.gone()
        } else {
            mDataBinding.tvTipMessage.visible()
        }
        mDataBinding.tvTipMessage.text = text
    }


    override fun dismiss() {
        // Stops the loading animation before the window is dismissed.
        mDataBinding.miniLoadingView.stop()
        super.dismiss()
    }

    override fun onClick(v: View) {
        if(v.id == mDataBinding.tvBack.id){
            this.dismiss()
            mContext.finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK && canFinish){
            this.dismiss()
            mContext.finish()
        }
        // Returning true consumes every key, so default back handling never runs, even when
        // canFinish is false.
        return true
    }

}
