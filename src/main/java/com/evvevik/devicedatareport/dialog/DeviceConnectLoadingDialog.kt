package com.evvevik.devicedatareport.dialog

import android.content.Context
import android.view.KeyEvent
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.visible
import com.evvevik.devicedatareport.databinding.DrDeviceConnectLoadingDialogBinding
import com.v.base.dialog.VBDialog

/**
 * A full-screen loading dialog with no dimming, showing an optional tip message. Dismissing it
 * first stops the mini loading animation, and the back key closes it.
 */
class DeviceConnectLoadingDialog(private val mContext: Context) :
    VBDialog<DrDeviceConnectLoadingDialogBinding>(mContext) {


    fun setLoadingText(text: String) {
        mDataBinding.run {
            // Empty text hides the tip view instead of leaving blank space. The text is still
            // assigned in both cases.
            if (text.isEmpty()) {
                tvTipMessage.gone()
            } else {
                tvTipMessage.visible()
            }
            tvTipMessage.text = text
        }
    }


    override fun useDimAmount(): Float {
        return 0f
    }

    override fun useFullScreen(): Boolean {
        return true
    }

    override fun initData() {

    }

    override fun dismiss() {
        // Stopped before super.dismiss(), so the animation ends together with the dialog.
        mDataBinding.miniLoadingView.stop()
        super.dismiss()
    }

    /**
     * Every key, not only BACK, is reported as handled, so other keys have no effect while the
     * dialog shows.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
        }
        // 返回true表示事件被消耗，不传递给父窗口
        return true;
    }


}
