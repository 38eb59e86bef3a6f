/*
 * Shows a two-button confirmation dialog whose texts, colors and outside-tap behavior come from a
 * nested Builder. The Builder collects values through chainable setters, and build() passes the
 * Builder itself to the dialog, which reads it in initData to fill the layout. Button taps go
 * through onClick, which reports 0 for cancel or 1 for affirm to the Builder's optional callback
 * and then dismisses.
 */
package com.evvevik.device.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import com.evvevik.device.databinding.DDeviceDialogBinding
import com.v.base.dialog.VBDialog

class DeviceDialog(mContext: Context, val builder: Builder) : VBDialog<DDeviceDialogBinding>(mContext), View.OnClickListener {

    override fun initData() {
        // Exposes this dialog to the layout binding as its v variable.
        mDataBinding.v = this
        mDataBinding.tvDialogTitle.text = builder.title
        mDataBinding.tvDialogTitle.setTextColor(builder.titleColor)
        // The title and bottomLine are shown in opposite cases: an empty title hides the title and
        // shows bottomLine, while any non-empty title shows the title and hides bottomLine.
        mDataBinding.tvDialogTitle.visibility = if (builder.title.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mDataBinding.bottomLine.visibility = if (builder.title.isEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // An empty cancel label hides the cancel button without setting its text, though the color
        // below is still applied. The affirm button has no such check and always stays visible,
        // even with an empty label.
        if (builder.cancel.isEmpty()) {
            mDataBinding.tvDialogCancel.visibility = View.GONE
        } else {
            mDataBinding.tvDialogCancel.text = builder.cancel
        }
        mDataBinding.tvDialogCancel.setTextColor(builder.cancelColor)
        mDataBinding.tvDialogAffirm.text = builder.affirm
        mDataBinding.tvDialogAffirm.setTextColor(builder.affirmColor)
        mDataBinding.tvDialogContent.setTextColor(builder.contentColor)
        mDataBinding.tvDialogContent.text = builder.content
        setDialogCancelable(builder.outSideDismiss)
    }

    /**
     * onBtClick may stay null, and then taps only dismiss the dialog. All fields are public vars,
     * so they can be set directly as well as through the chainable setters.
     */
    class Builder(private val mContext: Context, var onBtClick: ((v: View, i: Int) -> Unit)? = null) {
        var title: String = ""
        /**
         * Each color is parsed from an ARGB string whose ff prefix makes it fully opaque.
         */
        var titleColor: Int = Color.parseColor("#ff333333")
        var content: String = "文案"
        var contentColor: Int = Color.parseColor("#ff666666")
        var cancelColor: Int = Color.parseColor("#ff333333")
        var cancel: String = "取消"
        var affirm: String = "确定"
        var affirmColor: Int = Color.parseColor("#ff17D2E3")
        var outSideDismiss: Boolean = true

        fun setOutSideDismiss(outSideDismiss: Boolean): Builder {
            this.outSideDismiss = outSideDismiss
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setTitleColor(titleColor: Int): Builder {
            this.titleColor = titleColor
            return this
        }

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setContentColor(contentColor: Int): Builder {
            this.contentColor = contentColor
            return this
        }

        fun setCancel(cancel: String): Builder {
            this.cancel = cancel
            return this
        }

        fun setCancelColor(cancelColor: Int): Builder {
            this.cancelColor = cancelColor
            return this
        }

        fun setAffirm(affirm: String): Builder {
            this.affirm = affirm
            return this
        }

        fun setAffirmColor(affirmColor: Int): Builder {
            this.affirmColor = affirmColor
            return this
        }


        /**
         * The dialog keeps a reference to this Builder, not a copy of its values.
         */
        fun build(): DeviceDialog {
            return DeviceDialog(mContext, this)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The callback runs before dismiss, and views with any other id are ignored.
            mDataBinding.tvDialogCancel.id -> {
                builder.onBtClick?.invoke(mDataBinding.tvDialogCancel, 0)
                dismiss()
            }

            mDataBinding.tvDialogAffirm.id -> {
                builder.onBtClick?.invoke(mDataBinding.tvDialogAffirm, 1)
                dismiss()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dismisses the dialog whenever its window is detached.
        dismiss()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }
}
