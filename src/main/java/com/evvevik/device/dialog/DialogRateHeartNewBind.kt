/*
 * Shows a two-button prompt and records an exposure event once its data is set up. Either button
 * records a click event, closes the dialog and then reports the choice to the single registered
 * callback: 0 for tvCancel, 1 for tvBind.
 */
package com.evvevik.device.dialog

import android.content.Context
import android.view.View
import com.evvevik.device.databinding.DDialogRateModeBinding
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.v.base.dialog.VBDialog

class DialogRateHeartNewBind(context: Context) :
    VBDialog<DDialogRateModeBinding>(context),
    View.OnClickListener {
    /**
     * Only one callback is kept, so a later setClickListener replaces the earlier one. With none
     * set, the buttons still close the dialog.
     */
    private var listener: ((DialogRateHeartNewBind, Int) -> Unit)? = null

    override fun initData() {
        // Exposes this dialog to the binding as v, so the layout can route taps to onClick.
        mDataBinding.v = this
        tagExposure("smart_mode_bind_alert")
    }

    override fun dismiss () {
        super.dismiss()
    }

    fun setClickListener(listener: (dialog: DialogRateHeartNewBind, tag: Int) -> Unit) {
        this.listener = listener
    }

    override fun onClick(v: View?) {
        when(v?.id){
            mDataBinding.tvCancel.id->{
                tagClick("smart_mode_cancel_btn","smart_mode_bind_alert")
                // The dialog is closed before the callback runs, so the callback sees it already
                // dismissed.
                dismiss()
                listener?.invoke(this, 0)
            }
            mDataBinding.tvBind.id->{
                tagClick("smart_mode_bind_btn","smart_mode_bind_alert")
                dismiss()
                listener?.invoke(this,1)
            }
            else->{

            }
        }
    }
}
