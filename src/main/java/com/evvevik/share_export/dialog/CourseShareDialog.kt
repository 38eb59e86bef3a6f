/*
 * Bottom sheet for sharing a course. A caller may place a preview view into its container, and
 * each button closes the sheet and reports a code to one optional callback: cbSavePic -1, cbWechat
 * 0, cbMoments 1, cbQq 2, cbWeibo 3, ivCancel -2.
 */
package com.evvevik.share_export.dialog

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.evvevik.share_export.databinding.SeDialogCourseShareBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

/**
 * 课程分享
 */
class CourseShareDialog(val mContext: Context) : VBDialog<SeDialogCourseShareBinding>(mContext), View.OnClickListener {
    /**
     * Only one callback is kept, and a later setClickListener replaces it; with none set, a button
     * only dismisses.
     */
    private var listener: ((dialog: CourseShareDialog, code: Int) -> Unit)? = null

    fun setClickListener(listener: (dialog: CourseShareDialog, code: Int) -> Unit): CourseShareDialog {
        this.listener = listener
        return this
    }

    override fun useDirection() = VBDialogOrientation.BOTTOM

    override fun initData() {
        mDataBinding.v = this
    }

    /**
     * Stretches the given view to fill flContainer and makes the save-picture button visible, so
     * saving is offered once there is content to save.
     */
    fun addShareImage(v: View) {
        v.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        mDataBinding.flContainer.addView(v)
        mDataBinding.cbSavePic.visibility = View.VISIBLE
    }

    override fun onClick(v: View) {
        // Each branch dismisses before calling back, so the callback runs while the sheet is
        // already closing; other ids do nothing.
        when (v.id) {
            mDataBinding.cbSavePic.id -> {
                dismiss()
                listener?.invoke(this, -1)
            }

            mDataBinding.cbWechat.id -> {
                dismiss()
                listener?.invoke(this, 0)
            }

            mDataBinding.cbMoments.id -> {
                dismiss()
                listener?.invoke(this, 1)
            }

            mDataBinding.cbQq.id -> {
                dismiss()
                listener?.invoke(this, 2)
            }

            mDataBinding.cbWeibo.id -> {
                dismiss()
                listener?.invoke(this, 3)
            }

            mDataBinding.ivCancel.id -> {
                dismiss()
                listener?.invoke(this, -2)
            }
        }
    }
}
