/*
 * Notice dialog whose checkbox writes to MMKV under MMKV_AI_HEART_NOTICE, the key shouldShowNotice
 * reads to decide whether to show it. isNoticeShowing is set in show and cleared in dismiss, so
 * callers can check it without an instance. The two buttons report 0 or 1 to the click listener.
 */
package com.evvevik.heartrate.dialog

import android.content.Context
import android.view.View
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet
import com.evvevik.heartrate.databinding.HrDialogAiHeartNoticeBinding
import com.v.base.dialog.VBDialog

class AiHeartNoticeDialog(
    mContext: Context,
) : VBDialog<HrDialogAiHeartNoticeBinding>(mContext), View.OnClickListener {
    private var listener: ((AiHeartNoticeDialog, Int) -> Unit)? = null

    companion object {
        @Volatile
        var isNoticeShowing = false

        fun shouldShowNotice(): Boolean {
            return !mmkvGet("MMKV_AI_HEART_NOTICE", false)
        }
    }

    override fun initData() {
        mDataBinding.v = this
        // Saved on every toggle rather than on close, so unchecking before closing restores the
        // prompt.
        mDataBinding.cbNotAlertAgain.setOnCheckedChangeListener { _, isChecked ->
            mmkvSet("MMKV_AI_HEART_NOTICE", isChecked)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvNotStart.id -> {
                // invoke returns Unit, never null, so the elvis dismisses only when no listener is
                // set. With a listener, the listener must dismiss the dialog itself.
                listener?.invoke(this, 0) ?: dismiss()
            }

            mDataBinding.tvKnow.id -> {
                listener?.invoke(this, 1) ?: dismiss()
            }
        }
    }

    override fun useDimAmount(): Float = 0.9f

    override fun useFullScreen(): Boolean = true

    override fun show() {
        isNoticeShowing = true
        super.show()
    }

    fun setClickListener(listener: ((AiHeartNoticeDialog, Int) -> Unit)): AiHeartNoticeDialog {
        this.listener = listener
        return this
    }

    fun setCanceled(isCancelable: Boolean): AiHeartNoticeDialog {
        setDialogCancelable(isCancelable)
        return this
    }

    override fun dismiss() {
        isNoticeShowing = false
        super.dismiss()
    }

}
