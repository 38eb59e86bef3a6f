/*
 * Bottom-anchored permission prompt. The caller sets a type, title, content and listener, and both
 * buttons close the dialog and then report. The listener receives the dialog, 0 for cancel or 1
 * for confirm, and the stored type, so one callback can serve every prompt kind listed in the
 * companion.
 */
package com.evvevik.common.dialog

import android.content.Context
import android.view.View
import com.evvevik.common.databinding.DDialogPermissionBottomBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

class PermissionBottomDialog(context: Context) : VBDialog<DDialogPermissionBottomBinding>(context),
    View.OnClickListener {
    private var listener: ((PermissionBottomDialog, Int, Int) -> Unit)? = null
    /**
     * Defaults to 0, the same value as TYPE_PERMISSION, when setType is never called.
     */
    private var mType: Int = 0

    override fun initData() {
        mDataBinding?.v = this
    }

    fun setType(type: Int) {
        mType = type
    }

    fun setTitle(title: String): PermissionBottomDialog {
        mDataBinding?.tvTitle?.text = title
        return this
    }

    fun setContent(content: String): PermissionBottomDialog {
        mDataBinding?.tvContent?.text = content
        return this
    }

    fun setClickListener(listener: (PermissionBottomDialog, Int, Int) -> Unit): PermissionBottomDialog {
        this.listener = listener
        return this
    }

    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }


    /**
     * dismiss runs before the listener in both branches.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            mDataBinding?.tvCancel?.id -> {
                dismiss()
                listener?.invoke(this, 0, mType)
            }

            mDataBinding?.tvConfirm?.id -> {
                dismiss()
                listener?.invoke(this, 1, mType)
            }
        }
    }

    /**
     * Declared as plain vals rather than const, so callers read them through the companion's
     * getters.
     */
    companion object {
        val TYPE_PERMISSION: Int = 0
        val TYPE_LOCATION: Int = 1
        val TYPE_BLUETOOTH: Int = 2
        val TYPE_SELF_START: Int = 3
    }


}
