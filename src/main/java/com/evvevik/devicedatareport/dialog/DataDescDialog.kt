package com.evvevik.devicedatareport.dialog

import android.content.Context
import android.view.View
import com.evvevik.devicedatareport.databinding.DrDataDescDialogBinding
import com.v.base.dialog.VBDialog

/**
 * A full-screen explanation dialog with no background dimming. initData binds it as the layout's
 * click handler, and the tvKnow button simply dismisses it.
 */
class DataDescDialog(context: Context) :
    VBDialog<DrDataDescDialogBinding>(context), View.OnClickListener {
    override fun useFullScreen(): Boolean {
        return true
    }

    override fun useDimAmount(): Float {
        return 0.0f
    }

    override fun initData() {
        mDataBinding.setV(this)
    }

    /**
     * Clicks on any view other than tvKnow are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            mDataBinding.tvKnow.id -> {
                dismiss()
            }
        }
    }
}
