/*
 * Shows a device's OTA version details in a dialog and reports when the right button is pressed.
 * initData attaches the click handler, passes the screen height to the content layout in
 * landscape, and makes the dialog non-cancelable. initConfig then fills the bean and the
 * Bluetooth-name and model labels. The setters return the dialog so calls can be chained. The left
 * button only dismisses. The right button sends code 1 to the listener but leaves the dialog open,
 * so the caller decides when to close it.
 */
package com.evvevik.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.graphics.Color
import android.view.View
import com.evvevik.common.bean.DeviceOtaVerBean
import com.evvevik.common.databinding.BaseDialogOtaUpdateBinding
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbGetScreenHeight
import com.v.base.utils.vbSetViewLayoutParams

class OtaUpdateDialog(mContext: Context) : VBDialog<BaseDialogOtaUpdateBinding>(mContext),
    View.OnClickListener {
    /**
     * Holds an empty bean until initConfig replaces it.
     */
    var mOtaBean = DeviceOtaVerBean()

    /**
     * Called with this dialog and an action code. Only code 1 (right button) is ever sent.
     */
    private var listener: ((OtaUpdateDialog, Int) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun initData() {

        mDataBinding?.v = this
        if (context.resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            mDataBinding?.layoutContent?.vbSetViewLayoutParams(context.vbGetScreenHeight())
        }
        // Starts non-cancelable. A later setCanceled(true) overrides this.
        setCanceled(false)
    }

    /**
     * If the binding is not yet created, only mOtaBean is stored and no labels change. The labels
     * get the prefixes "Bluetooth name:" and "Model:".
     */
    fun initConfig(otaBean: DeviceOtaVerBean) {
        mOtaBean = otaBean
        mDataBinding?.bean = otaBean
        mDataBinding?.tvBluetoothName?.text = String.format("蓝牙名称：%s", mOtaBean.bluetoothName)
        mDataBinding?.tvModelName?.text = String.format("型号：%s", mOtaBean.modelName)
    }

    fun setTitle(text: String): OtaUpdateDialog {
        mDataBinding?.apply {
            tvTitle.text = text
            tvTitle.visibility = View.VISIBLE
        }
        return this
    }

    /**
     * Writes into the same label initConfig fills, so whichever of the two is called last decides
     * the text.
     */
    fun setContent(content: String): OtaUpdateDialog {
        mDataBinding?.tvBluetoothName?.text = content
        return this
    }


    fun setClickListener(listener: (OtaUpdateDialog, Int) -> Unit): OtaUpdateDialog {
        this.listener = listener
        return this
    }

    /**
     * One color applies to the right button only. Two colors go to the left and then the right
     * button. Zero or more than two colors throw IllegalStateException, and Color.parseColor
     * throws on a string it cannot parse.
     */
    fun setButtonTextColor(vararg btTextColors: String): OtaUpdateDialog {
        if (btTextColors.isEmpty() || btTextColors.size > 2) {

            throw IllegalStateException("range of param btnTexts length is [1,2]!")
        }

        if (btTextColors.size == 1) {
            mDataBinding?.tvRight?.setTextColor(Color.parseColor(btTextColors[0]))
        } else if (btTextColors.size == 2) {
            mDataBinding?.apply {
                tvLeft.setTextColor(Color.parseColor(btTextColors[0]))
                tvRight.setTextColor(Color.parseColor(btTextColors[1]))
            }
        }
        return this
    }

    fun setCanceled(isCancelable: Boolean): OtaUpdateDialog {
        setDialogCancelable(isCancelable)
        return this
    }


    /**
     * If the binding is null, both branch ids are null and never equal v.id, so the click is
     * ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding?.tvLeft?.id -> {
                dismiss()
            }

            mDataBinding?.tvRight?.id -> {
                listener?.invoke(this, 1)
            }

        }
    }
}
