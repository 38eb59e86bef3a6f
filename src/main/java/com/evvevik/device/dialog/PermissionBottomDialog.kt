/*
 * A bottom-anchored dialog that shows a title and a message with cancel and confirm buttons and
 * reports the choice to one callback. The setters return the dialog so calls can be chained.
 * setType stores a caller-chosen category that is passed back unchanged with the click.
 */
package com.evvevik.device.dialog

import android.content.Context
import android.view.View
import com.evvevik.device.databinding.DDialogPermissionBottomBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

class PermissionBottomDialog(context: Context) : VBDialog<DDialogPermissionBottomBinding>(context), View.OnClickListener {

    companion object {
        /**
         * These are plain vals, not consts. They are meant as values for setType and come back as
         * the callback's third argument.
         */
        val TYPE_PERMISSION = 0//权限
        val TYPE_LOCATION = 1//定位
        val TYPE_BLUETOOTH = 2//蓝牙
    }

    private var listener: ((PermissionBottomDialog, index: Int, type: Int) -> Unit)? =
        null
    /**
     * Defaults to 0, so an unset type reports as TYPE_PERMISSION.
     */
    private var mType = 0

    override fun initData() {
        mDataBinding?.setV(this)
    }

    fun setType(type: Int) {
        mType = type
    }

    /**
     * The binding is accessed with ?., so if it is null the text is silently dropped.
     */
    fun setTitle(title: String): PermissionBottomDialog {
        mDataBinding?.tvTitle?.text = title
        return this
    }

    fun setContent(content: String): PermissionBottomDialog {
        mDataBinding?.tvContent?.text = content
        return this
    }

    fun setClickListener(listener: (PermissionBottomDialog, index: Int, type: Int) -> Unit): PermissionBottomDialog {
        this.listener = listener
        return this
    }

    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }

    override fun onClick(v: View?) {
        // Clicks from any view other than the two buttons are ignored.
        when (v?.id) {
            mDataBinding.tvCancel.id -> {
                dismiss()
                // The dialog is dismissed before the callback runs, so the callback already sees
                // it closed. Cancel reports index 0 with the stored type.
                listener?.invoke(this, 0, mType)
            }

            mDataBinding.tvConfirm.id -> {
                dismiss()
                // Confirm reports index 1.
                listener?.invoke(this, 1, mType)
            }
        }
    }
}
