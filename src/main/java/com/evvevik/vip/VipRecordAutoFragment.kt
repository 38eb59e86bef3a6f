/*
 * Shows the user's auto-renewing VIP subscription and lets them cancel it. initData asks the view
 * model for the auto-pay info, and createObserver fills the title, prices, next pay date and pay
 * channel each time that LiveData emits. The submit button branches on a stored flag: either an
 * explanatory dialog about cancelling on each channel, or a confirm dialog that calls
 * cancelSubscribe with the contract id of the last loaded info.
 */
package com.evvevik.vip

import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.SpanUtils
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.toast
import com.evvevik.vip.databinding.VFragmentVipRecordAutoBinding
import com.evvevik.vip.utils.VipUtils
import com.evvevik.vip.viewmodel.VipRecordViewModel
import com.v.base.VBFragment
import android.view.View

class VipRecordAutoFragment : VBFragment<VFragmentVipRecordAutoBinding, VipRecordViewModel>(),
    View.OnClickListener {

    override fun initData() {
        mDataBinding.v = this
        mViewModel.getPayAutoInfoBean()
    }

    override fun createObserver() {
        mViewModel.payAutoInfoBean.observe(this) {
            mDataBinding.tvPayTitle.text = it.productName
            mDataBinding.tvPrice.text = it.autoPrice
            mDataBinding.tvOriginalPrice.text = "原价${it.showPrice}"
            mDataBinding.tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中划线
            // Assigning flags replaces every paint flag, which drops anti-aliasing, so it is
            // switched back on here.
            mDataBinding.tvOriginalPrice.paint.isAntiAlias = true
            mDataBinding.tvNextPayTime.text = it.autoDate
            // Codes 1, 2 and 3 each pick a channel label; any other code falls back to the same
            // label as 1.
            mDataBinding.tvPayType.text = when (it.payType) {
                1 -> "微信"
                2 -> "支付宝"
                3 -> "IAP支付"
                else -> "微信"
            }
            VipUtils.setVipHint(mDataBinding.tvAutoPayDesc, "#333333", it.payType)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvSubmit.id -> {
                // A missing key reads as 0, so the default path is the information dialog rather
                // than cancellation.
                val memberUnSign = mmkvGet("MMKV_IS_MEMBER_UNSIGN", 0)
                if (memberUnSign == 0) {
                    val dialog = HintDialog(mContext)
                    dialog.setTitle("取消自动续费说明")
                    dialog.dataBinding.tvContent.gravity = Gravity.LEFT
                    // setForegroundColor styles the segment appended just before it, so headings
                    // get the dark colour and explanations the grey one.
                    SpanUtils.with(dialog.dataBinding.tvContent)
                        .append("\nIOS取消续订：\n")
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append("如果取消自动续费功能，请在当前订阅周期到期前24小时前取消订阅。到期前24小时内取消，将收取订阅费用。由于苹果账号属于国际支付渠道，取消订阅后，续费状态存在显示滞后，但无需担心再次扣费。\n\n")
                        .setForegroundColor(Color.parseColor("#ff999999"))
                        .append("支付宝取消续订：\n")
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append("如果取消自动续费功能，请在当前订阅周期到期前24小时前取消订阅。到期前24小时内取消，将收取订阅费用。\n\n")
                        .setForegroundColor(Color.parseColor("#ff999999"))
                        .append("微信取消续订：\n")
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append("如果取消自动续费功能，请在当前订阅周期到期前72小时取消订阅。到期前24小时内取消，将收取订阅费用。")
                        .setForegroundColor(Color.parseColor("#ff999999"))
                        .create()
                    dialog.show()
                } else {
                    //弹窗提示
                    HintDialog(mContext).setContent("确认取消自动续费？")
                        .setButtonText("确认", "再想想")
                        .setClickListener { dialog, index ->
                            dialog.dismiss()
                            // Index 0 is the first button given to setButtonText, the confirm one;
                            // the dialog is dismissed for either choice.
                            if (index == 0) {
                                // contractId comes from the last emitted auto-pay info, or an
                                // empty string if none has arrived; the callback toasts and
                                // finishes the host activity.
                                mViewModel.cancelSubscribe(mViewModel.payAutoInfoBean.value?.contractId ?: "") {
                                    toast("取消成功")
                                    mContext.finish()
                                }
                            }
                        }.show()
                }
            }
        }
    }
}
