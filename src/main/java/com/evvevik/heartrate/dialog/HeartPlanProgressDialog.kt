/*
 * Shows a bottom progress dialog whose fill bar grows to 95% over 3 s while a plan result is
 * awaited. showSuccess and showFailure only record a status, and checkResultAndSwitch acts on it
 * once the first animation has ended, so a fast result still waits out the 3 s. On success a 500
 * ms fill to 100% and a 1 s pause come before the dialog closes and the stored callback runs. On
 * failure the bar stays put and a retry button appears. isFinished and isCancelled hold back
 * updates and results that arrive after the dialog has settled or closed.
 */
package com.evvevik.heartrate.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.evvevik.heartrate.R
import com.evvevik.heartrate.databinding.HrDialogHeartPlanProgressBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

/**
 * 计划生成进度弹窗
 * 动画在 3 秒内完成，结果可提前返回但真正关闭等待动画结束
 * 计划生成分支：进度条先走到 95%，接口返回成功后走到 100%，然后关闭
 */
class HeartPlanProgressDialog(
    private val mContext: Context,
    private val equipmentId: String
) : VBDialog<HrDialogHeartPlanProgressBinding>(mContext), View.OnClickListener {

    override fun useDirection(): VBDialogOrientation = VBDialogOrientation.BOTTOM

    private var animator: ValueAnimator? = null
    /**
     * Last value drawn by the 3 s animator, used as the start of the success fill. After a full
     * run it is 0.95, so the fill goes 0.95 → 1.0 with no jump back.
     */
    private var currentProgressVal: Float = 0f
    /**
     * Set only when the first animator ends; until then result calls just store their status.
     */
    private var isAnimationTimeUp: Boolean = false
    private var responseStatus: Int? = null   // 1=SUCCESS, 2=FAILED, null=未返回
    /**
     * Held until the fill and the 1 s delay finish, then invoked once after dismiss.
     */
    private var pendingSuccessCallback: (() -> Unit)? = null
    private var isFinished: Boolean = false
    private var isCancelled: Boolean = false

    override fun initData() {
        mDataBinding.v = this
        startGenerateProgress()
    }

    private fun startGenerateProgress() {
        // Resets all shared state so each run starts from an empty bar with no stored result.
        isCancelled = false
        isFinished = false
        isAnimationTimeUp = false
        responseStatus = null
        pendingSuccessCallback = null
        currentProgressVal = 0f
        setProgress(0f)
        applyProgressIndicator(equipmentId)
        mDataBinding.tvTips.text = "计划正在生成中..."
        mDataBinding.btnRecreate.visibility = View.GONE

        // Stops any animator still running before a new one replaces it.
        animator?.cancel()
        // Stops at 0.95 so the last 5% is left for the success path.
        animator = ValueAnimator.ofFloat(0f, 0.95f).apply {
            duration = 3000L
            addUpdateListener { anim ->
                if (isFinished || isCancelled) return@addUpdateListener
                val value = anim.animatedValue as Float
                currentProgressVal = value
                setProgress(value)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // ValueAnimator.cancel also fires onAnimationEnd, so without this check a
                    // cancel from dismiss would count as time up.
                    if (isCancelled) return
                    isAnimationTimeUp = true
                    // If no result has arrived yet, this returns at once, and the later
                    // showSuccess or showFailure call does the switch.
                    checkResultAndSwitch()
                }
            })
            start()
        }
    }

    private fun setProgress(progress: Float) {
        // The fill width is a fraction of its constraints, so 0.5 gives half the track.
        // Reassigning layoutParams makes the change take effect.
        val params = mDataBinding.viewProgressFill.layoutParams as ConstraintLayout.LayoutParams
        params.matchConstraintPercentWidth = progress
        mDataBinding.viewProgressFill.layoutParams = params
    }

    /** equipmentId 为 "1" 时使用单车指示图，否则使用跑步指示图 */
    private fun applyProgressIndicator(equipmentId: String) {
        mDataBinding.ivBikeIndicator.setImageResource(
            if (equipmentId == "1") {
                R.drawable.hr_detail_resource_progress_indicator_bike
            } else {
                R.drawable.hr_detail_resource_progress_indicator_run
            }
        )
    }

    /**
     * 由外部调用：提示返回成功，进度走到100%，等动画完成后关闭
     * [onComplete] 进度条动画完毕、弹窗关闭后回调
     */
    fun showSuccess(onComplete: () -> Unit) {
        if (isFinished || isCancelled) return
        responseStatus = 1
        pendingSuccessCallback = onComplete
        // Before the 3 s run ends, the status is only stored and the animator's end listener acts
        // on it.
        if (isAnimationTimeUp) {
            checkResultAndSwitch()
        }
    }

    /**
     * 由外部调用：提示返回失败，进度条停住，提示重试
     */
    fun showFailure() {
        if (isFinished || isCancelled) return
        responseStatus = 2
        if (isAnimationTimeUp) {
            checkResultAndSwitch()
        }
    }

    private fun checkResultAndSwitch() {
        // A null status leaves every flag unchanged.
        val status = responseStatus ?: return
        // Set first so repeated results and stray update ticks are ignored, and the switch runs
        // only once.
        isFinished = true
        animator?.cancel()

        if (status == 1) {
            // 成功：进度条在 500ms 内走到100%，然后等待 1s 再关闭弹窗
            val fillAnimator = ValueAnimator.ofFloat(currentProgressVal, 1.0f).apply {
                duration = 500L
                addUpdateListener { anim ->
                    val value = anim.animatedValue as Float
                    setProgress(value)
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (isCancelled) return
                        // Posted on the view so the close happens on the main thread 1 s after the
                        // bar fills.
                        mDataBinding.tvCancel.postDelayed({
                            if (isCancelled) return@postDelayed
                            // Closes before invoking the callback, which is still read after
                            // dismiss has set isCancelled.
                            dismiss()
                            pendingSuccessCallback?.invoke()
                        }, 1000L)
                    }
                })
                start()
            }
            // Stored so that dismiss can stop the fill as well.
            animator = fillAnimator
        } else if (status == 2) {
            // 失败：停止动画，提示重试
            mDataBinding.tvTips.text = "计划生成过程中出现了点问题，请重试"
            // The bar keeps its last width; only the text and the button change.
            mDataBinding.btnRecreate.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvCancel.id -> {
                isCancelled = true
                animator?.cancel()
                dismiss()
            }
            mDataBinding.btnRecreate.id -> {
                // 重新生成：关闭弹窗
                dismiss()
            }
        }
    }

    /**
     * Every close path passes through here, and it marks the dialog cancelled so that pending
     * animator listeners and the delayed close do nothing.
     */
    override fun dismiss() {
        isCancelled = true
        animator?.cancel()
        super.dismiss()
    }
}
