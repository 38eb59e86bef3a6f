/*
 * Shows a version-update prompt filled from a VersionBean with its name and remark text. The
 * dialog cannot be cancelled, and the close icon appears only when the bean's type is 1. Taps on
 * the submit and close views go to the single callback set through setClickListener, which
 * receives the dialog and 1 for submit or 0 for close.
 */
package com.evvevik.home.dialog

import android.content.Context
import android.view.View
import com.evvevik.home.bean.VersionBean
import com.evvevik.home.databinding.HDialogVersionUpdateBinding
import com.v.base.dialog.VBDialog

class VersionUpdateDialog(mContext: Context, private val bean: VersionBean) :
        VBDialog<HDialogVersionUpdateBinding>(mContext), View.OnClickListener {

    private var listener: ((VersionUpdateDialog, Int) -> Unit)? = null

    fun setClickListener(listener: ((VersionUpdateDialog, Int) -> Unit)): VersionUpdateDialog {
        this.listener = listener
        return this
    }

    override fun initData() {
        mDataBinding.setV(this)

        setDialogCancelable(false)

        mDataBinding.tvVersionName.text = bean.name
        mDataBinding.tvContent.text = bean.remark
        var type = bean.type
        // Only type 1 shows the close icon. Any other value hides it, which leaves submit as the
        // only control, since cancelling is turned off above.
        mDataBinding.ivClose.visibility = if (type != 1) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvSubmit.id -> {
                // Nothing here dismisses the dialog. If no listener was set, a tap does nothing
                // and the dialog stays open.
                listener?.invoke(this, 1)
            }
            mDataBinding.ivClose.id -> {
                listener?.invoke(this, 0)
            }
        }
    }
}
