/*
 * Shows a full-screen animated loading GIF while a countdown runs, and can show the remaining
 * count through the msg format string. When the countdown completes, onFinish runs and the dialog
 * dismisses itself. Dismissing at any time cancels and clears the countdown job.
 */
package com.evvevik.common.dialog

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evvevik.common.R
import com.evvevik.common.databinding.BaseDialogCountdownLoadingBinding
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbCountDownCoroutines
import kotlinx.coroutines.Job

class CountdownLoadingDialog(
    private val mContext: Context,
    private val msg: String? = null,
    private val countDown: Long = 15,
    private val onFinish: () -> Unit
) :
    VBDialog<BaseDialogCountdownLoadingBinding>(mContext) {
    override fun useFullScreen() = true
    override fun initData() {
        Glide.with(mContext).asGif().load(R.mipmap.base_icon_loading)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(mDataBinding.ivLoading)
        // The null check stops a second countdown from starting if initData runs again while one
        // is still active.
        if (job == null) {
            job = vbCountDownCoroutines(countDown, onTick = {
                setCountdownLoading(it)
            }, onFinish = {
                onFinish.invoke()
                dismiss()
            })
        }
    }

    override fun useAnimations() = false

    private fun setCountdownLoading(num: Long) {
        if (!msg.isNullOrEmpty()) {
            // msg is used as a format string; for example, "Wait %d s" with 12 shows "Wait 12 s".
            // A null or empty msg leaves tvMsg untouched.
            mDataBinding.tvMsg.text = String.format(msg, num)
            mDataBinding.tvMsg.visibility = View.VISIBLE
        }
    }

    fun setCanceled(isCancelable: Boolean): CountdownLoadingDialog {
        setDialogCancelable(isCancelable)
        return this
    }

    private var job: Job? = null
    /**
     * Clearing job here lets a later initData start a fresh countdown.
     */
    override fun dismiss() {
        super.dismiss()
        job?.cancel()
        job = null
    }
}
