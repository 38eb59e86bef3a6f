/*
 * Landscape version of the rest countdown: a bottom-anchored, undimmed, non-cancelable dialog. It
 * shows the next motion's name and cover image, then starts pgView. The lambda it passes to pgView
 * calls success and then dismisses. The extend button and the skip button work as in the portrait
 * dialog, but click tags use the landscape page name. The dismiss override restores the extend
 * button and releases pgView.
 */
package com.evvevik.motion.dialog

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ThreadUtils
import com.evvevik.motion.databinding.MRestLandDialogBinding
import com.evvevik.track.tagClick
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbLoad

class RestLandDialog(context: Context, var success: (() -> Unit)? = null) :
    VBDialog<MRestLandDialogBinding>(context) {
    override fun initData() {
        setDialogCancelable(false)
        mDataBinding.tvDelay.setOnClickListener {
            // The new duration is the current time plus 20, so a current time of 5 becomes 25.
            mDataBinding.pgView.setDuration(mDataBinding.pgView.getCurrentTime() + 20)
            // GONE removes the button from the layout and from clicks, so the rest can be extended
            // only once until dismiss.
            mDataBinding.tvDelay.visibility = View.GONE
            mDataBinding.pgView.start {
                // The wrapper runs success and dismiss on the UI thread, whatever thread pgView
                // calls the lambda from.
                ThreadUtils.runOnUiThread {
                    success?.invoke()
                    dismiss()
                }
            }
            tagClick("btn_extend_rest","page_course_landscape_play")
        }
        mDataBinding.tvSkip.setOnClickListener {
            tagClick("btn_skip_rest","page_course_landscape_play")
            // Skipping keeps the countdown order: success first, then dismiss.
            success?.invoke()
            dismiss()
        }
    }

    override fun useDim(): Boolean = false

    override fun useDirection(): VBDialogOrientation = VBDialogOrientation.BOTTOM

    fun setCountDownValue(count: Int, name: String, cover: String) {
        mDataBinding.tvNextMotion.text = name
        mDataBinding.ivCover.vbLoad(cover, 10)
        // The countdown starts at one more than count: a count of 10 starts pgView at 11.
        mDataBinding.pgView.start(count + 1) {
            ThreadUtils.runOnUiThread {
                success?.invoke()
                dismiss()
            }
        }
    }

    fun setPauseStatus(){
        mDataBinding.pgView.pause()
    }

    fun setOnResumeStatus(){
        mDataBinding.pgView.resume()
    }


    /**
     * Every exit path goes through this override, so the extend button is shown again and pgView
     * is released before the base dismiss.
     */
    override fun dismiss() {
        mDataBinding.tvDelay.visibility = View.VISIBLE
        mDataBinding.pgView.release()
        super.dismiss()
    }
}
