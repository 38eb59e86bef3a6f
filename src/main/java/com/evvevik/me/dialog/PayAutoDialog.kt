/*
 * Shows a bottom-anchored dialog that asks the user to confirm automatic renewal of a membership
 * product. initData fills a title chosen by payment type and styled text with the product name,
 * price and renewal terms. It also binds this dialog as the click handler, so onClick receives
 * taps on the confirm and cancel views. Each tap dismisses the dialog, then reports 0 for confirm
 * or 1 for cancel to the listener set through setClickListener.
 */
package com.evvevik.me.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import com.evvevik.common.utils.SpanUtils
import com.evvevik.me.R
import com.evvevik.me.bean.MemberProductBean
import com.evvevik.me.databinding.MDialogPayAutoBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

class PayAutoDialog(
    mContext: Context,
    private val bean: MemberProductBean.Ordinary,
    private val payType: Int, //0：微信 1：支付宝
) :
    VBDialog<MDialogPayAutoBinding>(mContext), View.OnClickListener {

    override fun useDirection(): VBDialogOrientation = VBDialogOrientation.BOTTOM

    /**
     * Stays null until setClickListener is called; with no listener, taps only dismiss the dialog.
     */
    private var listener: ((Int) -> Unit)? = null

    /**
     * Returns the dialog itself through apply, so the call can be chained after construction and
     * before the dialog is shown.
     */
    fun setClickListener(listener: (Int) -> Unit) = apply {
        this.listener = listener
    }

    override fun initData() {
        mDataBinding.setV(this)
        // payType 0 picks the WeChat label; any other value, not only 1, picks Alipay.
        mDataBinding.tvTitle.text = "${if (payType == 0) "微信" else "支付宝"}开通自动续费"

        SpanUtils.with(mDataBinding.tvContent)
            .append(bean.name)
            .setForegroundColor(Color.parseColor("#000000"))
            .append("¥${bean.actualAmount}")
            .setForegroundColor(Color.parseColor("#FF5363"))
            .create()

        SpanUtils.with(mDataBinding.tvAutoPayDesc)
            .append("续订：")
            .setForegroundColor(Color.parseColor("#333333"))
            .append("自动续费商品包括“连续包月/连续包季/连续包年”，您确定购买后，会在您的会员到期前24小时通过您签约的支付方式自动发起续费扣款。扣费成功后，您的会员有效期自动延长一个周期。\n\n")
            .append("终止方法：")
            .setForegroundColor(Color.parseColor("#333333"))
            .append("支付宝支付：我的＞设置＞支付设置 ＞免密支付 / 自动扣款页面进行关闭。\n\n")
            .append("温馨提示：")
            .setForegroundColor(Color.parseColor("#333333"))
            .append("如未在会员到期前至少24小时关闭自动续费期，此服务将会自动续订。\n\n")
            .append("注：")
            .setForegroundColor(Color.parseColor("#333333"))
            .append("虚拟商品购买后无法退换，敬请谅解！有任何疑问可添加福利官微信：")
            .append(context.getString(R.string.wx_account))
            .append("\n")
            .create()
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvConfirm.id -> {
                // Dismissing first means the listener runs while the dialog is already closing, so
                // the listener should not rely on its views staying visible.
                dismiss()
                listener?.invoke(0)
            }

            mDataBinding.tvCancel.id -> {
                dismiss()
                listener?.invoke(1)
            }
        }
    }
}
