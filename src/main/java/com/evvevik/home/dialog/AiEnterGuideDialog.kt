/*
 * Shows a dialog with no dim and no animation; tapping the next button runs the optional callback
 * before dismissing, so the caller reacts while the dialog is still open.
 */
package com.evvevik.home.dialog

import android.content.Context
import com.evvevik.home.databinding.HDialogAiEnterGuideBinding
import com.v.base.dialog.VBDialog

class AiEnterGuideDialog(context: Context, val mDismiss: (() -> Unit)? = null) :
    VBDialog<HDialogAiEnterGuideBinding>(context) {
    override fun initData() {
        // Exposes this dialog to the layout binding as v.
        mDataBinding.v = this
        mDataBinding.tvNext.setOnClickListener {
            mDismiss?.invoke()
            dismiss()
        }
    }

    override fun useDim(): Boolean {
        return false
    }

    override fun useAnimations(): Boolean {
        return false
    }
}
