/*
 * Lets the user edit a name in a text field and hands the result to an AffirmParamOnclickListener.
 * Confirming an empty field shows a toast and keeps the dialog open. A non-empty name dismisses
 * the dialog, is passed to Affirm, and the field is then cleared. Cancelling reuses the same
 * callback with a fixed string, and a text watcher hides the delete icon while the field is empty.
 */
package com.evvevik.common.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.evvevik.common.databinding.BaseDialogAlterNameBinding
import com.evvevik.common.interfaces.AffirmParamOnclickListener
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.toast
import com.evvevik.common.utils.visible
import com.v.base.dialog.VBDialog

class AlterNameDialog(
    mContext: Context,
    private var mAffirmParamOnclickListener: AffirmParamOnclickListener? = null
) : VBDialog<BaseDialogAlterNameBinding>(mContext), View.OnClickListener {
    /**
     * The watcher is attached during construction, so mDataBinding must already be usable at that
     * point.
     */
    init {
        initUI()
    }

    override fun initData() {
        mDataBinding.v = this
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mDataBinding.affirmTv.id -> {
                val name = mDataBinding.alterEt.text.toString()
                if (name.isEmpty()) {
                    toast("输入1-15的字符；可由中英文、数字和符号组成")
                    return
                }
                dismiss()
                mAffirmParamOnclickListener?.Affirm(name)
                // Cleared after Affirm so the field starts empty if the dialog is shown again.
                mDataBinding.alterEt.setText("")
            }

            mDataBinding.cancelTv.id -> {
                // Cancel goes through the same Affirm callback with the literal "4" instead of a
                // separate method.
                mAffirmParamOnclickListener?.Affirm("4")
                dismiss()
            }

            mDataBinding.deleteIv.id -> {
                mDataBinding.alterEt.setText("")
            }

            else -> {}
        }
    }

    private fun initUI() {
        mDataBinding.alterEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    mDataBinding.deleteIv.gone()
                } else {
                    mDataBinding.deleteIv.visible()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * A null or empty name leaves the current text unchanged. Otherwise the field is filled, which
     * fires the watcher and shows the delete icon.
     */
    fun setName(name: String?) {
        name?.run {
            if (TextUtils.isEmpty(this)) return@run
            mDataBinding.alterEt.setText(this)
        }
    }
}
