/*
 * Shows a tip with a checkbox that stores a per-account flag as soon as the box changes. Its
 * single button closes the dialog and reports 0.
 */
package com.evvevik.device.dialog

import android.content.Context
import android.view.View
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.SPUtils
import com.evvevik.device.databinding.DDialogRateTipDialogBinding
import com.v.base.dialog.VBDialog

class RateTipDialogDialog(mContext: Context) :
    VBDialog<DDialogRateTipDialogBinding>(mContext), View.OnClickListener {
    private var listener: ((dialog: RateTipDialogDialog, tag: Int) -> Unit)? = null

    /**
     * 设置点击事件回调
     */
    fun setClickListener(listener: (dialog: RateTipDialogDialog, tag: Int) -> Unit): RateTipDialogDialog {
        this.listener = listener
        return this
    }

    override fun initData() {
        mDataBinding.v = this
        // The stored value is the inverse of the box: checking it writes false. The key is
        // "sp_rate_tip" followed by the accountId, so each account keeps its own flag.
        mDataBinding.cbTip.setOnCheckedChangeListener { _, isChecked ->
            SPUtils.putBooleanValue(
                "sp_rate_tip" + CommonApp.instance.getUserInfoBean().userBasicDataDTO.accountId,
                !isChecked
            )
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvIKnow.id -> {
                dismiss()
                listener?.invoke(this, 0)
            }
        }
    }
}
