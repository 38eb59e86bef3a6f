/*
 * Shows a full-screen tip that closes itself after a countdown or when the know button is tapped,
 * and then passes its status code to the listener. initData fills the description and starts the
 * countdown. Both the countdown finish and the click go through completeAndDismiss, whose flag
 * lets the callback fire at most once. show and dismiss set and clear the shared isNoticeShowing
 * flag.
 */
package com.evvevik.heartrate.dialog

import android.content.Context
import android.view.View
import com.evvevik.heartrate.databinding.HrDialogAiHeartResistanceTipBinding
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbCountDownCoroutines
import kotlinx.coroutines.Job

/**
 * AI心率抗阻提示弹窗。
 *
 * 倒计时结束或点击“知道了”后关闭，并以 [status] 回调 [setCompleteListener] 设置的监听。
 */
class AiHeartResistanceTipDialog(
    mContext: Context,
    private val status: Int = 1,
    private val customDesc: String? = null,
    private val countDown: Long = 5L,
) : VBDialog<HrDialogAiHeartResistanceTipBinding>(mContext), View.OnClickListener {

    private var completeListener: ((Int) -> Unit)? = null
    /**
     * Set on the first completeAndDismiss call, so a click arriving with the countdown finish, or
     * a second click, cannot call the listener again.
     */
    private var callbackConsumed = false
    /**
     * Kept so dismiss can cancel the countdown, which stops onFinish from running after the dialog
     * is gone.
     */
    private var countDownJob: Job? = null

        /**
         * isNoticeShowing lives in the companion, so it is shared by every instance: any
         * instance's show sets it and any instance's dismiss clears it.
         */
        companion object {
            /**
             * 全局提示弹窗显示标记。
             * true 表示当前正在显示提示弹窗。
             */
            @Volatile
            var isNoticeShowing: Boolean = false

            /** 默认倒计时（秒） */
            const val DEFAULT_COUNT_DOWN = 5L

            /** 状态：踏频偏离停止 */
            const val STATUS_CADENCE_DEVIATION_STOP = 3

            /** 状态：心率丢失停止 */
            const val STATUS_HEART_LOST_STOP = 1

            /** 状态：背景警告 */
            const val STATUS_BACKGROUND_WARN = 5
        }

    override fun useFullScreen(): Boolean = true

    override fun useAnimations(): Boolean = false

    override fun useDimAmount(): Float = 0.90f

    override fun show() {
        isNoticeShowing = true
        super.show()
    }

    override fun initData() {
        // Turned off so that closing goes through the countdown or the button, the two paths that
        // deliver the callback.
        setDialogCancelable(false)
        mDataBinding.setV(this)
        mDataBinding.tvDesc.text = resolveDesc()
        startCountDown()
    }

    /**
     * 启动（或重新启动）倒计时，结束时关闭弹窗并回调。
     */
    private fun startCountDown() {
        // Cancels any earlier job first, so a restart never leaves two countdowns both calling
        // completeAndDismiss.
        countDownJob?.cancel()
        countDownJob = vbCountDownCoroutines(
            total = countDown,
            onTick = { second ->
                mDataBinding.tvKnow.text = "知道了 ${second}s"
            },
            onFinish = {
                completeAndDismiss()
            },
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvKnow.id -> completeAndDismiss()
        }
    }

    private fun resolveDesc(): String {
        // Trims customDesc, so null, empty or whitespace-only input all give an empty description.
        val content = customDesc?.trim().orEmpty()
        if (content.isNotBlank()) {
            return content
        }
        return ""
    }

    private fun completeAndDismiss() {
        if (callbackConsumed) {
            return
        }

        callbackConsumed = true
        // The listener is captured and dismiss runs before it is invoked, so the listener sees the
        // dialog already closed and isNoticeShowing already false.
        val listener = completeListener
        dismiss()
        listener?.invoke(status)
    }

    override fun dismiss() {
        // Cancelling here covers every close path, including an outside call to dismiss.
        countDownJob?.cancel()
        countDownJob = null
        isNoticeShowing = false
        super.dismiss()
    }

    fun setCompleteListener(listener: (Int) -> Unit) : AiHeartResistanceTipDialog {
        this.completeListener = listener
        return this
    }

}
