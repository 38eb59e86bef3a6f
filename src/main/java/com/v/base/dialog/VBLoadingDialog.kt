/*
 * Shows a progress indicator with optional text in the vb_layout_loading layout, with no
 * background dim and no enter or exit animation. setMsg and setCanceled return the dialog so calls
 * can be chained before show, and hideLoad dismisses it.
 */
package com.v.base.dialog

import android.content.Context
import android.view.View
import com.v.base.databinding.VbLayoutLoadingBinding

/**
 * 加载框
 */
class VBLoadingDialog(context: Context) : VBDialog<VbLayoutLoadingBinding>(context) {

    override fun initData() {
    }

    override fun useDim(): Boolean = false

    override fun useAnimations(): Boolean = false

    /**
     * 提示文字，为空时只显示进度
     */
    fun setMsg(msg: String): VBLoadingDialog {
        mDataBinding.tvMsg.text = msg
        // The text view is hidden when msg is empty: setMsg("") leaves only the progress bar,
        // while a non-empty text shows below it.
        mDataBinding.tvMsg.visibility = if (msg.isEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setCanceled(cancelable: Boolean): VBLoadingDialog {
        // Applies the same value to back-key cancel and outside-touch cancel.
        setDialogCancelable(cancelable)
        return this
    }

    /**
     * Closes the loading box (the app's screens call it by this name).
     */
    fun hideLoad() {
        dismiss()
    }
}
