/*
 * Shows a two-button pause dialog that the user cannot cancel. The left button closes the dialog
 * and reports 0. The right button reports 1 and leaves the dialog open, so the caller must close
 * it. Every dismiss notifies the dismiss listener.
 */
package com.evvevik.device.dialog

import android.content.Context
import android.view.View
import com.evvevik.device.databinding.DDialogRatePauseBinding
import com.v.base.dialog.VBDialog

class RatePauseDialog(mContext: Context) :
    VBDialog<DDialogRatePauseBinding>(mContext),
    View.OnClickListener {

    override fun initData() {
        mDataBinding.v = this
        setDialogCancelable(false)
    }

    /**
     * 点击事件回调
     */
    private var listener: ((dialog: RatePauseDialog, tag: Int) -> Unit)? = null

    /**
     * 关闭事件回调
     */
    private var dismissListener: ((dialog: RatePauseDialog) -> Unit)? = null

    /**
     * 设置点击事件回调
     */
    fun setClickListener(listener: (dialog: RatePauseDialog, tag: Int) -> Unit): RatePauseDialog {
        this.listener = listener
        return this
    }

    /**
     * 设置关闭事件回调
     */
    fun setDismissListener(listener: (dialog: RatePauseDialog) -> Unit): RatePauseDialog {
        this.dismissListener = listener
        return this
    }

    override fun dismiss() {
        super.dismiss()
        // The dismiss listener runs on every dismiss call, whether it comes from the left button
        // or from outside.
        dismissListener?.invoke(this)
    }


    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvLeft.id -> {
                // Because dismiss runs first, the dismiss listener fires before the click callback
                // receives tag 0.
                dismiss()
                listener?.invoke(this, 0)
            }

            mDataBinding.tvRight.id -> {
                listener?.invoke(this, 1)
            }
        }
    }

}
