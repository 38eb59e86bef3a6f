/*
 * Runs a completion sequence. It starts `MusicService` with a "job_done" action and plays a
 * fireworks animation that hides itself when it ends. Two seconds later it fades in the background
 * and animates the content in. If the app is in the foreground, a 10-step coroutine countdown
 * rewrites `tvCountdown` on each tick. When the countdown finishes it calls `onSubmit` and
 * dismisses, which is the same result as tapping submit. `job` holds that countdown, and `dismiss`
 * cancels and clears it.
 */
package com.evvevik.device.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.animation.AnimationUtils
import com.evvevik.common.CommonApp
import com.evvevik.common.MusicService
import com.evvevik.common.utils.SpanUtils
import com.evvevik.device.R
import com.evvevik.device.databinding.DDialogTargetTrainBinding
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbVisible
import com.v.log.util.log
import kotlinx.coroutines.Job

class TargetTrainDialog(private val mContext: Context, private val onSubmit: () -> Unit) :
    VBDialog<DDialogTargetTrainBinding>(mContext), View.OnClickListener {

    /**
     * Set only when the countdown starts, and reset to null on dismiss.
     */
    private var job: Job? = null
    override fun initData() {
        mDataBinding.v = this
        setDialogCancelable(false)
        jobDone()
        // Content appears 2000 ms after the fireworks start.
        mDataBinding.layoutContent.postDelayed({ showContent() }, 2000)
    }

    override fun onClick(v: View) {
        if (v.id == mDataBinding.tvSubmit.id) {
            // `onSubmit` runs first. The following `dismiss` cancels the countdown so its
            // `onFinish` cannot call `onSubmit` a second time.
            onSubmit()
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling here covers every close path: the submit tap and the countdown's own finish.
        job?.cancel()
        job = null
    }

    private fun jobDone() {
        playBeep()
        mDataBinding.lottieFireworks.apply {
            visibility = View.VISIBLE
            playAnimation()
            // Only the end callback acts: it hides the Lottie view once playback completes. The
            // other callbacks are empty.
            addAnimatorListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    mDataBinding.lottieFireworks.visibility = View.GONE
                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }

            })
        }

    }

    /**
     * No dim layer is drawn behind this dialog.
     */
    override fun useDim(): Boolean {
        return false
    }

    private fun showContent() {
        // Fades the background alpha from 0 to 1 over 1000 ms. The content slide-in starts at the
        // same time.
        ObjectAnimator.ofFloat(
            mDataBinding.ivBg, "alpha",
            0f, 1f
        )
            .apply {
                duration = 1000
            }.start()
        val animation = AnimationUtils.loadAnimation(mContext, R.anim.vb_dialog_in)
        mDataBinding.layoutContent.startAnimation(animation)
        mDataBinding.layoutContent.vbVisible()

        // When the app is in the background no countdown starts, so nothing closes the dialog
        // until submit is tapped.
        if (!CommonApp.activityManger.isAppRunningBackground()){
            // Each tick writes the tick value with an "s" suffix in one color, followed by a fixed
            // suffix in a second color.
            job = vbCountDownCoroutines(10, onTick = {
                SpanUtils.with(mDataBinding.tvCountdown)
                    .append("$it" + "s").setForegroundColor(Color.parseColor("#16D2E3"))
                    .append(" 后自动跳转至训练报告").setForegroundColor(Color.parseColor("#363A44"))
                    .create()
            }, onFinish = {
                "倒计时跳转".log()
                countDownCoroutines()
                dismiss()
            })

        }
    }

    /**
     * Calls `onSubmit` only; dismissing is left to the caller.
     */
    fun countDownCoroutines() {
        onSubmit()
    }

    private fun playBeep() {
        val playIntent = Intent(mContext, MusicService::class.java)
        // The action string is the only instruction sent to `MusicService`.
        playIntent.action = "job_done"
        mContext.startService(playIntent)

    }


}
