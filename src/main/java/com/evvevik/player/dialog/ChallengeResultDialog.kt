package com.evvevik.player.dialog

import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.evvevik.player.databinding.PDialogChallengeResultBinding
import com.evvevik.player.utils.ToolUtils
import com.v.base.dialog.DialogLifecycleObserver
import com.v.base.dialog.VBDialog

class ChallengeResultDialog(
    val activity: FragmentActivity,
    var rank: String, var time: Long,
    var listener: (() -> Unit)? = null
) :
    VBDialog<PDialogChallengeResultBinding>(activity), View.OnClickListener {

    override fun useFullScreen() = true

    override fun useDimAmount() = 0.1f

    private val autoCloseHandler = Handler(Looper.getMainLooper())

    private val autoClose = Runnable {
        listener?.invoke()
        dismiss()
    }

    override fun initData() {
        mDataBinding.tvRank.text = rank
        // time is narrowed to Int before formatting, so values above Int.MAX_VALUE wrap.
        mDataBinding.tvTime.text = ToolUtils.convertToMinutesAndSeconds(time.toInt())
        // Closes itself after 4000 ms on the main thread, running the listener (the training's
        // report) before dismissing, also when the user closed it sooner; the screen's destroy
        // drops it.
        autoCloseHandler.postDelayed(autoClose, 4000)
        activity.lifecycle.addObserver(DialogLifecycleObserver { autoCloseHandler.removeCallbacks(autoClose) })
    }

    override fun onClick(v: View?) {
    }
}
