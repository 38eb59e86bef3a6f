/*
 * Shows playback controls over a landscape video and passes taps to the caller's play, pause and
 * end callbacks. setLandPlayerStatus shows only the start panel on a translucent background and
 * hides the dialog after three seconds. setLandPauseStatus shows the pause and end panels on
 * opaque black. The shared handler holds that timer, and a start tap cancels it.
 */
package com.evvevik.motion.dialog

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.View
import com.evvevik.motion.databinding.MVideoControllerDialogBinding
import com.v.base.dialog.VBDialog

class VideoLandControllerDialog(
    context: Context,
    val play: () -> Unit,
    val pause: () -> Unit,
    val end: () -> Unit,
) : VBDialog<MVideoControllerDialogBinding>(context),
    View.OnClickListener {
    val handler = Handler()
    override fun initData() {
        // Exposes this dialog to the layout as its variable v.
        mDataBinding.v = this
    }

    fun setLandPauseStatus() {
        showPauseUi()
    }

    fun setLandPlayerStatus() {
        // Clears any earlier timer, so repeated calls restart the 3000 ms countdown instead of
        // stacking dismissals.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            dismiss()
        }, 3000)
        showPlayerUi()
    }

    /**
     * True while the pause and end panels show, and false while the start panel shows.
     */
    var isPause = false;

    private fun showPauseUi() {
        isPause = true;
        mDataBinding.rlStart.visibility = View.GONE;
        mDataBinding.rlPause.visibility = View.VISIBLE;
        mDataBinding.rlEnd.visibility = View.VISIBLE;
        mDataBinding.llContainer.setBackgroundColor(Color.parseColor("#000000"));
    }

    private fun showPlayerUi() {
        setDialogCancelable(true)
        isPause = false;
        mDataBinding.rlPause.visibility = View.GONE;
        mDataBinding.rlEnd.visibility = View.GONE;
        mDataBinding.rlStart.visibility = View.VISIBLE;
        mDataBinding.llContainer.setBackgroundColor(Color.parseColor("#99000000"));
    }


    override fun onClick(v: View?) {
        val id = v?.id
        // A tap on any of the four pause views runs pause and then closes the dialog.
        if (id == mDataBinding.ivPause.id ||
            id == mDataBinding.rlPause.id ||
            id == mDataBinding.tvContinue.id ||
            id == mDataBinding.llPause.id
        ) {
            pause();
            dismiss();
        } else if (id == mDataBinding.rlStart.id ||
            id == mDataBinding.llStart.id ||
            id == mDataBinding.ivStart.id ||
            id == mDataBinding.tvPlay.id
        ) {
            // Stops the pending auto-dismiss and blocks cancel, so the pause layout stays until
            // its pause or end view closes it.
            handler.removeCallbacksAndMessages(null)
            setDialogCancelable(false)
            showPauseUi();
            play();
        } else if (id == mDataBinding.ivEnd.id ||
            id == mDataBinding.tvEnd.id ||
            id == mDataBinding.rlEnd.id ||
            id == mDataBinding.llEnd.id
        ) {
            end();
            dismiss();
        };
    }
}
