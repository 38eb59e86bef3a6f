/*
 * Shows the user's auto-renewing membership. On start it asks the view model for the renewal
 * details, and the payAutoInfoBean observer fills in the product, prices, next charge date, pay
 * channel and a styled terms text. Tapping the submit view opens a dialog with cancellation
 * instructions.
 */
package com.evvevik.me

import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.View

import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.SpanUtils
import com.evvevik.me.viewmodel.VipRecordViewModel
import com.v.base.VBFragment
import com.evvevik.me.databinding.MFragmentVipRecordAutoBinding

class VipRecordAutoFragment : VBFragment<MFragmentVipRecordAutoBinding, VipRecordViewModel>(),
    View.OnClickListener {
    override fun initData() {
        mDataBinding.v = this
        // Only starts the fetch; the result reaches the screen solely through payAutoInfoBean,
        // observed in createObserver.
        mViewModel.getPayAutoInfoBean_2()
    }

    override fun createObserver() {
        // Runs on every emission, overwriting each field and rebuilding the whole terms text, so a
        // repeat emission leaves nothing stale.
        mViewModel.payAutoInfoBean.observe(this) { bean ->
            run {
                mDataBinding.tvPayTitle.text = bean.productName
                mDataBinding.tvPrice.text = bean.autoPrice
                mDataBinding.tvOriginalPrice.run {
                    text = "原价" + bean.showPrice
                    // Assigning flags replaces the earlier paint flags instead of adding to them,
                    // which is why anti-aliasing is switched back on right after.
                    paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    paint.isAntiAlias = true
                }
                mDataBinding.tvNextPayTime.text = bean.autoDate
                // Maps the numeric channel: 2 shows Alipay and 3 in-app purchase, while 1 and any
                // unknown code, 0 included, show the WeChat label.
                mDataBinding.tvPayType.text = when (bean.payType) {
                    1 -> "微信"
                    2 -> "支付宝"
                    3 -> "IAP支付"
                    else -> "微信"
                }

                // Each heading segment is followed by a #333333 color call and then its plain body
                // text; create() writes the finished spans into tvAutoPayDesc.
                SpanUtils.with(mDataBinding.tvAutoPayDesc).apply {


                    append("续订：").setForegroundColor(Color.parseColor("#333333"))
                        .append("自动续费商品包括“连续包月/连续包季/连续包年”，您确定购买后，会在您的会员到期前24小时通过您签约的支付方式自动发起续费扣款。扣费成功后，您的会员有效期自动延长一个周期。\n\n")
                        .append("终止方法：").setForegroundColor(Color.parseColor("#333333"))
                        .append("支付宝支付：我的＞设置＞支付设置 ＞免密支付 / 自动扣款页面进行关闭。\n\n")
                        .append("温馨提示：").setForegroundColor(Color.parseColor("#333333"))
                        .append("如未在会员到期前至少24小时关闭自动续费期，此服务将会自动续订。\n\n")
                        .append("注：").setForegroundColor(Color.parseColor("#333333"))
                        .append("虚拟商品购买后无法退换，敬请谅解！有任何疑问可添加福利官微信：")
                        .append(getString(R.string.wx_account))
                        .append("\n")
                        .create()
                }
            }
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            // Only tvSubmit is handled; clicks from any other view fall through and do nothing.
            mDataBinding.tvSubmit.id -> {
                HintDialog(mContext).apply {
                    setTitle("取消自动续费说明")
                    dataBinding.tvContent.gravity = Gravity.LEFT
                    // Headings get #333333 and body paragraphs the lighter #ff999999; create()
                    // applies the text before show() displays the dialog.
                    SpanUtils.with(dataBinding.tvContent)
                        .append("\nIOS取消续订：\n").setForegroundColor(Color.parseColor("#333333"))
                        .append("如果取消自动续费功能，请在当前订阅周期到期前24小时前取消订阅。到期前24小时内取消，将收取订阅费用。由于苹果账号属于国际支付渠道，取消订阅后，续费状态存在显示滞后，但无需担心再次扣费。\n\n")
                        .setForegroundColor(Color.parseColor("#ff999999"))
                        .append("支付宝取消续订：\n").setForegroundColor(Color.parseColor("#333333"))
                        .append("如果取消自动续费功能，请在当前订阅周期到期前24小时前取消订阅。到期前24小时内取消，将收取订阅费用。")
                        .setForegroundColor(Color.parseColor("#ff999999"))
                        .create()
                }.show()
            }
        }
    }
}
