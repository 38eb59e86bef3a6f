/*
 * Hint dialog with a title, body text and one or two buttons, set up through chained setters that
 * write straight into the data binding and return the dialog. It opens from the right, full screen
 * and without dimming, and initData stores the dialog itself in the binding. Button taps go to the
 * click listener as position 0 for submit and 1 for cancel. When no listener is set, a tap simply
 * dismisses the dialog.
 */
package com.evvevik.player.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.evvevik.player.databinding.PDialogVideoHintBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

class VideoHintDialog(mContext: Context) :
    VBDialog<PDialogVideoHintBinding>(mContext),
    View.OnClickListener {
    //按钮点击
    private var listener: ((thisDialog: VideoHintDialog, position: Int) -> Unit)? = null

    //设置按钮点击监听
    fun setClickListener(listener: (thisDialog: VideoHintDialog, position: Int) -> Unit): VideoHintDialog {
        // A listener replaces the default dismissal, so it must call dismiss on thisDialog itself
        // if the dialog should close.
        this.listener = listener
        return this
    }

    override fun useDim(): Boolean {
        return false
    }
    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.RIGHT
    }
    override fun useFullScreen(): Boolean {
        return true
    }

    override fun initData() {
        mDataBinding.v = this
    }

    override fun onClick(v: View) {
        when (v.id) {
            //提交按钮
            mDataBinding.tvSubmit.id -> {
                if (listener == null) {
                    dismiss()
                } else {
                    listener!!(this, 0)
                }
            }
            //取消按钮
            mDataBinding.tvCancel.id -> {
                if (listener == null) {
                    dismiss()
                } else {
                    listener!!(this, 1)
                }
            }
        }
    }

    /**
     * 标题
     */
    fun setTitle(text: String): VideoHintDialog {
        mDataBinding.tvTitle.text = text
        mDataBinding.tvTitle.visibility = View.VISIBLE
        return this
    }

    /**
     * 内容文字
     */
    fun setContent(content: String, contentGravity: Int = Gravity.LEFT): VideoHintDialog {
        mDataBinding.tvContent.text = content
        // Gravity defaults to Gravity.LEFT, so the layout's own gravity is replaced unless another
        // value is passed.
        mDataBinding.tvContent.gravity = contentGravity
        return this
    }

    /**
     * 设置底部按钮的数量和文字 btnTexts.size ∈ {1,2}
     * @param btTexts   按钮文字
     */
    fun setButtonText(vararg btTexts: String): VideoHintDialog {
        //非法值判断
        if (btTexts.isEmpty() || btTexts.size > 2) {
            // Passing no labels or more than two throws, so callers must pass exactly one or two.
            throw IllegalStateException("range of param btnTexts length is [1,2]!")
        }
        //判断数量
        btTexts.also {
            when {
                // With one label only submit is relabeled; cancel keeps its current visibility, so
                // it stays shown after an earlier two-label call.
                btTexts.size == 1 -> {
                    mDataBinding.tvSubmit.text = btTexts[0]
                }
                btTexts.size == 2 -> {
                    mDataBinding.tvCancel.visibility = View.VISIBLE
                    mDataBinding.tvSubmit.text = btTexts[0]
                    mDataBinding.tvCancel.text = btTexts[1]
                }
            }
        }
        return this
    }
}
