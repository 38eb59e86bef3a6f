/*
 * Full-screen notice dialog with a don't-remind-again checkbox; each toggle writes the checkbox
 * state to MMKV, and shouldShowNotice reads it back. Both buttons pass a type code to the caller's
 * listener and fall back to dismiss when no listener is set. A static flag follows visibility
 * through show and dismiss.
 */
package com.evvevik.heartrate.dialog

import android.content.Context
import android.view.View
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet
import com.evvevik.heartrate.databinding.HrDialogAiHeartAssessmentNoticeBinding
import com.v.base.dialog.VBDialog

class AiHeartAssessmentNoticeDialog(mContext: Context, private val equipmentId: String) :
    VBDialog<HrDialogAiHeartAssessmentNoticeBinding>(mContext),
    View.OnClickListener {

    /**
     * Receives 0 for not starting and 1 for acknowledged; when a listener is set the dialog does
     * not dismiss itself, so the listener has to.
     */
    private var listener: ((
        dialog: AiHeartAssessmentNoticeDialog,
        type: Int // 0-不开始，1-知道
    ) -> Unit)? = null

    override fun initData() {
        mDataBinding.v = this

        // ============================================================
        // 设备特定文案
        // ============================================================
        if (equipmentId == "2") {
            // 设备 2：替换为自动调速相关文案
            mDataBinding.tvItemTitle1.text = "请勿手动调速"
            mDataBinding.tvItemMsg1.text = "测评期间速度和坡度将自动调整，请勿手动干预。"
        }

        mDataBinding.cbNotAlertAgain.setOnCheckedChangeListener { _, isChecked ->
            mmkvSet("MMKV_AI_HEART_ASSESSMENT_NOTICE", isChecked)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvNotStart.id -> listener?.invoke(this, 0) ?: dismiss()
            mDataBinding.tvKnow.id -> listener?.invoke(this, 1) ?: dismiss()
        }
    }

    override fun show() {
        isNoticeShowing = true
        super.show()
    }

    fun setClickListener(listener: (dialog: AiHeartAssessmentNoticeDialog, type: Int) -> Unit): AiHeartAssessmentNoticeDialog {
        this.listener = listener
        return this
    }

    fun setCanceled(isCancelable: Boolean): AiHeartAssessmentNoticeDialog {
        setDialogCancelable(isCancelable)
        return this
    }

    override fun dismiss() {
        isNoticeShowing = false
        super.dismiss()
    }

    override fun useDimAmount(): Float = 0.9f

    override fun useFullScreen() = true

    companion object {
        /**
         * One flag for the whole process: set in show and cleared in dismiss. Volatile makes its
         * writes visible across threads.
         */
        @Volatile
        var isNoticeShowing = false
        /**
         * True until the checkbox has been checked; unchecking it stores false, which brings the
         * notice back.
         */
        fun shouldShowNotice() = !mmkvGet("MMKV_AI_HEART_ASSESSMENT_NOTICE", false)
    }
}
