/*
 * Phone number and verification code login form. Text watchers on both fields call check, which
 * shows the clear icon once a number is typed and enables submit only for an 11-character number
 * and a 6-character code. The send-code button rejects an empty number, asks
 * LoginViewModel.sendCode, and starts a 60-step countdown only from that call's callback. Submit
 * and the one-tap link forward to loginListener. The area code dialog is filled in initData and
 * opened from the tvAreaCode click set in createObserver.
 */
package com.evvevik.login

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText

import androidx.lifecycle.lifecycleScope

import com.evvevik.common.utils.toast
import com.evvevik.login.bean.AreaBean
import com.evvevik.login.databinding.LFragmentLoginManualBinding
import com.evvevik.login.dialog.UserAreaCodeSelectDialog
import com.evvevik.login.viewmodel.LoginViewModel
import com.evvevik.track.tagClick
import com.noober.background.drawable.DrawableCreator
import com.v.base.VBFragment
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbInvisible
import com.v.base.utils.vbVisible

class LoginManualFragment: VBFragment<LFragmentLoginManualBinding, LoginViewModel>(), View.OnClickListener {

    var loginListener: LoginListener? = null

    /**
     * Lazy, so the dialog is first built when initData calls setData.
     */
    private val codeSelectDialog by lazy { UserAreaCodeSelectDialog(mContext) }

    override fun initData() {
        mDataBinding.v = this
        setEditTextChangeListener(mDataBinding.etAccount)
        setEditTextChangeListener(mDataBinding.etCode)

        val areaList = mutableListOf<AreaBean>()
        areaList.add(AreaBean("中国", "+86"))
        areaList.add(AreaBean("中国台湾", "+886"))
        codeSelectDialog.setData(areaList)
    }

    override fun createObserver() {
        mDataBinding.tvAreaCode.setOnClickListener {
            "点击事件触发".toast()
            codeSelectDialog.showAsDropDown(
                mDataBinding.tvAreaCode,
                Gravity.CENTER,
                0,
                0
            )
        }
    }

    override fun viewModelSyn(): Boolean {
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Clearing both fields fires afterTextChanged, so check hides the clear icon and
            // disables submit.
            mDataBinding.ivClose.id -> {
                mDataBinding.etAccount.setText("")
                mDataBinding.etCode.setText("")
            }

            // There is no length check here; this relies on check having enabled the button only
            // for 11 and 6 characters.
            mDataBinding.tvSubmit.id -> { //登录
                val tel = mDataBinding.etAccount.text.toString().trim()
                val code = mDataBinding.etCode.text.toString().trim()

                tagClick("btn_login")

                loginListener?.onLoginCode(tel, code)
            }

            mDataBinding.tvLoginAuto.id -> {
                loginListener?.switchLoginAuto()

                tagClick("btn_login_clickTo_login")
            }

            mDataBinding.tvSendCode.id -> {
                val tel = mDataBinding.etAccount.text.toString().trim()
                // Only emptiness is checked after trimming, so a number of any other length is
                // still sent.
                if (tel.isEmpty()) {
                    "请先输入您的手机号".toast()
                    return
                }

                tagClick("btn_login_code_login")

                // The countdown starts only if LoginViewModel invokes this callback.
                mViewModel.sendCode(tel) {
                    countDown()
                }
            }
        }
    }

    /**
     * 监听输入变化
     */
    private fun setEditTextChangeListener(editText: EditText) {
        // Only afterTextChanged does work, and it re-checks both fields whichever one changed.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                check()
            }
        })
    }

    /**
     * 开启倒计时
     */
    private fun countDown() {
        // Runs in the fragment's lifecycleScope, which cancels its coroutines when the fragment is
        // destroyed. The button stays disabled from onStart until onFinish restores its text and
        // color.
        vbCountDownCoroutines(
            total = 60,
            onStart = {
                "验证码发送成功".toast()
                mDataBinding.tvSendCode.isEnabled = false
                mDataBinding.tvSendCode.setTextColor(Color.parseColor("#818599"))
            },
            onTick = {
                mDataBinding.tvSendCode.text = "${it}s后重新获取"
            },
            onFinish = {
                mDataBinding.tvSendCode.isEnabled = true
                mDataBinding.tvSendCode.text = "获取验证码"
                mDataBinding.tvSendCode.setTextColor(Color.parseColor("#ff16d2e3"))
            },
            scope = lifecycleScope
        )
    }

    /**
     * 检查按钮状态
     */
    private fun check() {
        val tel = mDataBinding.etAccount.text.toString().trim()
        val code = mDataBinding.etCode.text.toString().trim()
        // A new rounded drawable with a 25 dp corner radius is built on every call and replaces
        // the submit background.
        val btnDrawable = DrawableCreator.Builder().setCornersRadius(25.vbDp2px2Float())

        if (tel.isNotEmpty()) {
            mDataBinding.ivClose.vbVisible()
        } else {
            mDataBinding.ivClose.vbInvisible()
        }

        // Lengths are counted after trimming, with no digit check. For example, 11 characters with
        // a 5-character code gives a pale, disabled button, and typing a sixth character enables
        // it.
        if (tel.length == 11 && code.length == 6) {
            mDataBinding.tvSubmit.isEnabled = true
            btnDrawable.setSolidColor(Color.parseColor("#16D2E3"))
        } else {
            btnDrawable.setSolidColor(Color.parseColor("#98D9EC"))
            mDataBinding.tvSubmit.isEnabled = false
        }
         mDataBinding.tvSubmit.background = btnDrawable.build()
    }
}
