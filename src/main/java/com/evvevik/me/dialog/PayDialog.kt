/*
 * Shows a bottom-anchored payment picker for a membership product. Its WeChat and Alipay rows have
 * check boxes that act as a single choice. initData sets the first choice from the product's
 * isAuto flag and links the two boxes. onClick, bound through the binding, closes the dialog,
 * opens the auto-renew terms page, or confirms. On confirm it requires the agreement box, maps the
 * choice to 1 for WeChat and 2 for Alipay, and checks that Alipay can be opened. Only then does it
 * call onCallback and dismiss.
 */
package com.evvevik.me.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.SpanUtils
import com.evvevik.common.utils.toast
import com.evvevik.me.R
import com.evvevik.me.bean.MemberProductBean
import com.evvevik.me.databinding.MDialogPayBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbGone

class PayDialog(
    private val context: Context,
    private val bean: MemberProductBean.Ordinary,
    private val onCallback: ((Int) -> Unit)? = null
) :
    VBDialog<MDialogPayBinding>(context), View.OnClickListener {


    override fun useDirection(): VBDialogOrientation = VBDialogOrientation.BOTTOM

    override fun initData() {
        mDataBinding.setV(this)
        // When isAuto is 1, only Alipay is offered: the WeChat row and divider are hidden and the
        // Alipay box is checked and disabled, so confirm can only yield payType 2.
        if (bean.isAuto() == 1) {
            //自动续费
            vbGone(mDataBinding.includeWechatRl.rl)
            vbGone(mDataBinding.tvLine)
            mDataBinding.includeAlipayRl.cbPayCheck.isChecked = true
            mDataBinding.includeAlipayRl.cbPayCheck.isEnabled = false//自动续费 禁用选择
            mDataBinding.includeWechatRl.cbPayCheck.isChecked = false
        } else {
            mDataBinding.includeWechatRl.cbPayCheck.isChecked = true
        }
        mDataBinding.includeWechatRl.ivPayIcon.setImageResource(R.mipmap.m_icon_wechat_pay)
        mDataBinding.includeWechatRl.tvName.text = "微信支付"

        // The listeners are attached after the initial states are set, so those setup calls do not
        // trigger them. Each listener sets the other box to the opposite state, so one box stays
        // checked. The mirrored call ends there because setting a CompoundButton to the state it
        // already has does not notify again.
        mDataBinding.includeAlipayRl.cbPayCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            mDataBinding.includeWechatRl.cbPayCheck.isChecked = !isChecked
        }
        mDataBinding.includeWechatRl.cbPayCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            mDataBinding.includeAlipayRl.cbPayCheck.isChecked = !isChecked
        }
        SpanUtils.with(mDataBinding.tvNum)
            .append(bean.name)
            .setForegroundColor(Color.parseColor("#999999"))
            .append("¥${bean.actualAmount}")
            .setForegroundColor(Color.parseColor("#FF5363"))
            .create()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mDataBinding.ivCloseNew.id -> {
                dismiss()
            }

            mDataBinding.tvHint.id -> {
                RouterConstant.AWebViewActivity().go(context, WebBean(AppConstant.URL_AUTO_RENEW, true))
            }

            mDataBinding.tvConfirm.id -> {
                // Confirm does nothing but show a toast until the agreement box is checked; the
                // dialog stays open.
                if (!mDataBinding.checkHint.isChecked) {
                    toast("请先阅读并勾选会员服务协议")
                    return
                }
                // Any state in which the WeChat box is unchecked counts as Alipay.
                var payType = 1
                if (!mDataBinding.includeWechatRl.cbPayCheck.isChecked) {
                    payType = 2
                }
                // Returning here keeps the dialog open and skips the callback, so no payment type
                // is reported without an app that can handle it.
                if (payType == 2 && !checkAliPayInstalled()) {
                    toast("未安装支付宝，请先安装后支付")
                    return
                }
                onCallback?.invoke(payType)
                dismiss()
            }
        }
    }

    /**
     * Reports whether any installed activity can resolve a view intent for an alipays: URI, which
     * is taken as the sign that Alipay is present.
     */
    private fun checkAliPayInstalled(): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }
}
