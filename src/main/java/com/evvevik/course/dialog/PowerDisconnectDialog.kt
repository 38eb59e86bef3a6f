/*
 * Tells the user a device connection was lost, showing an icon and name chosen from the device
 * code, and reports the user's choice through a callback. The dialog is not cancelable, so it
 * closes only through quit or the caller. Reconnect passes 0 and leaves the dialog open; quit
 * dismisses first, then passes 1.
 */
package com.evvevik.course.dialog

import android.content.Context
import android.view.View
import com.evvevik.course.R
import com.evvevik.course.databinding.CDialogPowerDisConnectBinding
import com.v.base.dialog.VBDialog

class PowerDisconnectDialog(private val device: String, mContext: Context) :
    VBDialog<CDialogPowerDisConnectBinding>(mContext), View.OnClickListener {

    /**
     * Null until setClickListener is called; until then reconnect does nothing and quit only
     * dismisses.
     */
    private var listener: ((PowerDisconnectDialog, Int) -> Unit)? = null

    /**
     * Returns the dialog itself so the call can be chained.
     */
    fun setClickListener(listener: (PowerDisconnectDialog, Int) -> Unit) = this.apply {
        this.listener = listener
    }

    override fun initData() {
        mDataBinding.v = this
        setDialogCancelable(false)
        // Codes 1, 2, 5 and 6 each get their own icon and label; any other code falls back to the
        // same entry as 2.
        when (device) {
            "1" -> {
                mDataBinding.ivDevice.setImageResource(R.mipmap.icon_device_danche)
                mDataBinding.tvContent.text = "动感单车"
            }
            "2" -> {
                mDataBinding.ivDevice.setImageResource(R.mipmap.icon_device_pao)
                mDataBinding.tvContent.text = "跑步机"
            }
            "5" -> {
                mDataBinding.ivDevice.setImageResource(R.mipmap.icon_device_hua)
                mDataBinding.tvContent.text = "划船机"
            }
            "6" -> {
                mDataBinding.ivDevice.setImageResource(R.mipmap.icon_device_tuo)
                mDataBinding.tvContent.text = "椭圆机"
            }
            else -> {
                mDataBinding.ivDevice.setImageResource(R.mipmap.icon_device_pao)
                mDataBinding.tvContent.text = "跑步机"
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvGoConnect.id -> {
                listener?.invoke(this, 0)
            }
            mDataBinding.tvQuit.id -> {
                dismiss()
                listener?.invoke(this, 1)
            }

        }
    }
}
