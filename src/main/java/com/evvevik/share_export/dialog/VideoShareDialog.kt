/*
 * A bottom dialog presents fixed share views and reports which one was tapped. Codes 0 to 3 come
 * from the four share views and -2 from the close view. The dialog does no sharing itself; the
 * caller acts on the code it receives.
 */
package com.evvevik.share_export.dialog

import android.content.Context
import android.view.View
import com.evvevik.share_export.databinding.SeDialogVideoShareBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

class VideoShareDialog(val mContext: Context) :
    VBDialog<SeDialogVideoShareBinding>(mContext),
    View.OnClickListener {

    /**
     * Receives the dialog itself along with the code. Stays null until setClickListener is called,
     * and taps then only dismiss.
     */
    private var listener : ((VideoShareDialog,Int)->Unit)? = null


    /**
     * Returns this so it can be chained with show().
     */
    fun setClickListener(listener : ((VideoShareDialog,Int)->Unit)) : VideoShareDialog{
        this.listener = listener
        return this
    }



    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }

    override fun initData() {
        mDataBinding.v = this
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.cbWechat.id -> {
                // Each branch dismisses before it notifies. The listener therefore runs with the
                // dialog already closed, and calling dismiss on it again is not needed.
                dismiss()
                listener?.invoke(this,0)
            }
            mDataBinding.cbMoments.id -> {
                dismiss()
                listener?.invoke(this,1)
            }
            mDataBinding.cbQq.id -> {
                dismiss()
                listener?.invoke(this,2)
            }
            mDataBinding.cbWeibo.id -> {
                dismiss()
                listener?.invoke(this,3)
            }
            mDataBinding.ivClose.id -> {
                dismiss()
                // Close uses -2, which none of the share views use.
                listener?.invoke(this,-2)
            }
        }
    }
}
