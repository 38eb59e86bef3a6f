/*
 * Shows a non-cancelable first-login notice whose hint text has two tappable ranges that open web
 * pages, and reports the user's choice through a callback. initData builds the styled text once
 * the binding exists; onClick handles the two buttons. Choosing the right button also stores a
 * false flag under "MMKV_FIRST_LOGIN" before dismissing. The listener receives the dialog and 0
 * for the left button or 1 for the right button.
 */
package com.evvevik.login.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.mmkvSet
import com.evvevik.login.R
import com.evvevik.login.databinding.LDialogFirstLoginBinding
import com.v.base.dialog.VBDialog

class FirstLoginDialog(private val mContext: Context) :
    VBDialog<LDialogFirstLoginBinding>(mContext), View.OnClickListener {

    /**
     * Null until setClickListener is called; button clicks then still dismiss the dialog but
     * report nothing.
     */
    private var listener: ((FirstLoginDialog, Int) -> Unit)? = null

    fun setClickListener(listener: ((FirstLoginDialog, Int) -> Unit)): FirstLoginDialog {
        this.listener = listener
        return this
    }

    override fun initData() {
        mDataBinding.v = this
        // The dialog can only be closed by one of the two buttons.
        setDialogCancelable(false)

        val spannable = SpannableString(mContext.getString(R.string.login_hint))


// 创建ClickableSpan对象
        val clickableSpan1 = object : ClickableSpan() {
            // Opens the agreement page in the web view route.
            override fun onClick(widget: View) {
                RouterConstant.AWebViewActivity().go(mContext, WebBean(AppConstant.URL_AGREEMENT, true))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#16D2E3")
                // 去掉链接的下划线
                ds.isUnderlineText = false
            }
        }

        val clickableSpan2 = object : ClickableSpan() {
            // Opens the clause page in the web view route.
            override fun onClick(widget: View) {
                RouterConstant.AWebViewActivity().go(mContext, WebBean(AppConstant.URL_CLAUSE, true))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#16D2E3")
                // 去掉链接的下划线
                ds.isUnderlineText = false
            }
        }

// 设置点击事件的范围
        spannable.setSpan(clickableSpan1, 37, 43, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The offsets are fixed character positions in login_hint: 37 to 43 and 44 to 50, end
        // exclusive. The string must be at least 50 characters long, or setSpan throws.
        spannable.setSpan(clickableSpan2, 44, 50, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

// 设置TextView的Spannable和MovementMethod
        mDataBinding.tvContent.text = spannable
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        mDataBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()

    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvLeft.id -> {
                this.dismiss()
                // Runs after dismissing, so the callback sees an already closed dialog.
                listener?.invoke(this, 0)
            }

            mDataBinding.tvRight.id -> {
                // Stored before dismissing, so the flag is saved even if the listener fails.
                mmkvSet("MMKV_FIRST_LOGIN", false)
                this.dismiss()
                listener?.invoke(this, 1)
            }
        }
    }
}
