/*
 * Shows a non-cancelable loading dialog whose ivLoading image is loaded on show and cleared on
 * dismiss.
 */
package com.evvevik.device.dialog

import android.content.Context

import com.evvevik.device.R
import com.evvevik.device.databinding.DDialogTreamillLoadBinding
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbLoad

open class TreadmillLoadDialog(context: Context) :VBDialog<DDialogTreamillLoadBinding>(context){

    private var dismissing = false

    override fun initData() {
        mDataBinding.v=this
        setDialogCancelable(false)
    }
    override fun show() {
        mDataBinding.ivLoading.vbLoad(R.drawable.stop_loading)
        super.show()
    }

    override fun dismiss() {

        mDataBinding.ivLoading.vbLoad(0)
        // The flag marks a dismiss in progress, so onDetachedFromWindow does not call dismiss
        // again if it runs during super.dismiss; finally resets the flag even if that call throws.
        dismissing = true
        try {
            super.dismiss()
        } finally {
            dismissing = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A detach not caused by dismiss still runs dismiss, so the image is cleared.
        if (!dismissing) dismiss()
    }

}
