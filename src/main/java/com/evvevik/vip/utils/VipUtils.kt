/*
 * Builds the membership agreement text and the auto-renewal notices as styled spans on a TextView,
 * and opens the agreement pages. showAgreementDialog fills a HintDialog's content view through
 * setAgreement. The link spans there call the go* methods, and each of those routes to the web
 * view activity with one URL constant. Every hint builder writes the same four headed sections,
 * changing the charge window and the cancellation steps by payment channel. Each one reads the
 * stored MMKV_IS_MEMBER_UNSIGN flag to choose between an in-app cancellation route and the payment
 * platform's own steps. Every builder passes titleColor to Color.parseColor, so it must be a
 * colour string that method accepts.
 */
package com.evvevik.vip.utils

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.SpanUtils
import com.evvevik.common.utils.mmkvGet

/**
 * Holds no state: every member takes its Context or TextView on each call, so nothing carries over
 * between calls.
 */
object VipUtils {


    /**
     *  展示协议提示弹窗
     */
    fun showAgreementDialog(
        context: Context,
        isAuto: Boolean,
        isFamily: Boolean = false,
        onSuccess: () -> Unit
    ) {
        // The dialog's content TextView is filled before show(), so the links are already in place
        // when the dialog appears.
        val dialog = HintDialog(context)
        val textView = dialog.dataBinding.tvContent
        setAgreement(context, textView, isAuto, isFamily)
        dialog.setTitle("请先阅读并同意")
            .setButtonText("不同意", "同意并继续")
            .setClickListener { dia, b ->
                dia.dismiss()
                // Every button dismisses the dialog first. Only a click reported as 1 runs
                // onSuccess, and any other value just closes the dialog without calling back.
                if (b == 1) {
                    onSuccess()
                }
            }
            .show()
    }

    // 设置协议文字
    fun setAgreement(
        context: Context,
        textView: TextView,
        isAuto: Boolean,
        isFamily: Boolean = false
    ) {
        // The service agreement link is always present, and the optional links follow it in a
        // fixed order. With isAuto and isFamily both true, the text reads service, auto-renew,
        // family, joined by 和.
        val span = SpanUtils.with(textView).append("《会员服务协议》")
            .setUnderline()
            .setClickSpan(object : ClickableSpan() {
                // This override does not call super, which drops ClickableSpan's default link
                // colour and underline. The colour is set here instead, and the underline comes
                // from setUnderline().
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#16D2E3")
                }

                // Clicking the link opens the service agreement page through goVipAgreement, using
                // the context the text was built with.
                override fun onClick(widget: View) {
                    goVipAgreement(context)
                }
            })
        if (isAuto) {
            // The connecting 和 gets its own foreground colour, so it reads as plain text between
            // the two links.
            span.append("和")
                .setForegroundColor(Color.parseColor("#363A44"))
                .append("《自动续费服务协议》")
                .setUnderline()
                .setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor("#16D2E3")
                    }

                    override fun onClick(widget: View) {
                        goAutoAgreement(context)
                    }
                })
        }
        // This check is independent of isAuto: with isFamily true and isAuto false, only the
        // service and family links appear.
        if (isFamily) {
            span.append("和")
                .setForegroundColor(Color.parseColor("#363A44"))
                .append("《家庭会员服务协议》")
                .setUnderline()
                .setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor("#16D2E3")
                    }

                    override fun onClick(widget: View) {
                        goFamilyAgreement(context)
                    }
                })
        }
        // The builder was bound to textView by with(), and create()'s result is not returned, so
        // this method's only effect is on that view.
        span.create()
    }

    // 会员协议
    fun goVipAgreement(context: Context) {
        // The three go* methods differ only in the URL constant given to WebBean; the second
        // argument is true in all of them.
        RouterConstant.AWebViewActivity()
            .go(context, WebBean(AppConstant.URL_AGREEMENT, true))
    }

    // 家庭协议
    fun goFamilyAgreement(context: Context) {
        RouterConstant.AWebViewActivity()
            .go(context, WebBean(AppConstant.FAMILY_AGREEMENT, true))
    }

    // 自动续费
    fun goAutoAgreement(context: Context) {
        RouterConstant.AWebViewActivity()
            .go(context, WebBean(AppConstant.URL_AUTO_RENEW, true))
    }

    /**
     * Unlike setVipHint, this one text lists both Alipay's 24-hour and WeChat's 72-hour charge
     * windows. When the flag is not 1, it also shows both platforms' cancellation steps, separated
     * by a line break.
     */
    fun setVipPageHint(textView: TextView, titleColor: String) {
        // Each heading is appended and coloured with titleColor before its body text. The body
        // keeps the builder's default colour, so only the four headings take the caller's colour.
        SpanUtils.with(textView)
            .append("续订：").setForegroundColor(Color.parseColor(titleColor))
            .append("自动续费商品包括“连续包月/连续包季/连续包半年”，您确定购买后，会在您会员到期前通过您签约的支付方式自动发起续费扣款（支付宝到期前24小时发起扣款，微信到期前72小时发起扣款）。扣费成功后，您的会员有效期自动延长一个周期。\n\n")
            .append("终止方法：").setForegroundColor(Color.parseColor(titleColor))
            .append(if (mmkvGet("MMKV_IS_MEMBER_UNSIGN", 0) == 1) {
                "我的-会员中心-右上角【开通记录】>关闭自动续费服务\n\n"
            } else {
                "支付宝支付：我的＞设置＞支付设置 ＞免密支付 / 自动扣款页面进行关闭。\n微信支付:我的-钱包-支付设置>自动续费>选择相应的订单即可取消\n\n"
            })
            .append("温馨提示：").setForegroundColor(Color.parseColor(titleColor))
            .append("如未在会员到期前至少24小时关闭自动续费期，此服务将会自动续订。\n\n")
            .append("注：").setForegroundColor(Color.parseColor(titleColor))
            .append("虚拟商品购买后无法退还，敬请谅解。有任何疑问可在【我的-右上角🎧-帮助与疑问】咨询客服。")
            .append("\n").create()
    }


    /**
     * 设置文案引导
     * @param isAliPay 是否是支付宝支付
     */
    fun setVipHint(textView: TextView, titleColor: String, isAliPay: Boolean = true) {
        // tip is the in-app cancellation route, and it is used only when MMKV_IS_MEMBER_UNSIGN
        // reads 1, with 0 passed to mmkvGet as the default.
        val tip = "我的-会员中心-右上角【开通记录】>关闭自动续费服务\n\n"
        // true, the default, gives the Alipay wording: a 24-hour window and a half-year plan.
        // false gives WeChat's 72-hour window and a yearly plan instead.
        if (isAliPay) {
            SpanUtils.with(textView)
                .append("续订：").setForegroundColor(Color.parseColor(titleColor))
                .append("自动续费商品包括“连续包月/连续包季/连续包半年”，您确定购买后，会在您的会员到期前24小时通过您签约的支付方式自动发起续费扣款。扣费成功后，您的会员有效期自动延长一个周期。\n\n")
                .append("终止方法：").setForegroundColor(Color.parseColor(titleColor))
                .append(
                    if (mmkvGet("MMKV_IS_MEMBER_UNSIGN", 0) == 1) {
                        tip
                    } else {
                        "支付宝支付:我的＞设置＞支付设置 ＞免密支付 / 自动扣款页面进行关闭。\n\n"
                    }
                )
                .append("温馨提示：").setForegroundColor(Color.parseColor(titleColor))
                .append("如未在会员到期前至少24小时关闭自动续费期，此服务将会自动续订。\n\n")
                .append("注：").setForegroundColor(Color.parseColor(titleColor))
                .append("虚拟商品购买后无法退还，敬请谅解。有任何疑问可在【我的-右上角🎧-帮助与疑问】咨询客服。")
                .append("\n").create()
        } else {
            // Apart from the window, the plan list and the cancellation steps, this branch appends
            // the same reminder and note sections as the Alipay branch.
            SpanUtils.with(textView)
                .append("续订：").setForegroundColor(Color.parseColor(titleColor))
                .append("自动续费商品包括“连续包月/连续包季/连续包年”，您确定购买后，会在您的会员到期前72小时通过您签约的支付方式自动发起续费扣款。扣费成功后，您的会员有效期自动延长一个周期。\n\n")
                .append("终止方法：").setForegroundColor(Color.parseColor(titleColor))
                .append(
                    if (mmkvGet("MMKV_IS_MEMBER_UNSIGN", 0) == 1) {
                        tip
                    } else {
                        "微信支付:我的-钱包-支付设置>自动续费>选择相应的订单即可取消\n\n"
                    }
                )
                .append("温馨提示：").setForegroundColor(Color.parseColor(titleColor))
                .append("如未在会员到期前至少24小时关闭自动续费期，此服务将会自动续订。\n\n")
                .append("注：").setForegroundColor(Color.parseColor(titleColor))
                .append("虚拟商品购买后无法退还，敬请谅解。有任何疑问可在【我的-右上角🎧-帮助与疑问】咨询客服。")
                .append("\n").create()
        }
    }

    /**
     * 设置文案引导
     * @param payType 1微信支付  2支付宝支付  其他为苹果支付
     */
    fun setVipHint(textView: TextView, titleColor: String, payType: Int) {
        // Calls with no third argument or with a Boolean resolve to the Boolean overload, and an
        // Int resolves to this one; both use the same tip.
        val tip = "我的-会员中心-右上角【开通记录】>关闭自动续费服务\n\n"
        // Example: payType 1 shows the 72-hour WeChat text and 2 the 24-hour Alipay text. 0, 3 or
        // any other value shows the Apple-device text with a 24-hour window.
        when (payType) {
            1 -> {
                SpanUtils.with(textView)
                    .append("续订：").setForegroundColor(Color.parseColor(titleColor))
                    .append("自动续费商品包括“连续包月/连续包季/连续包年”，您确定购买后，会在您的会员到期前72小时通过您签约的支付方式自动发起续费扣款。扣费成功后，您的会员有效期自动延长一个周期。\n\n")
                    .append("终止方法：").setForegroundColor(Color.parseColor(titleColor))
                    .append(
                        if (mmkvGet("MMKV_IS_MEMBER_UNSIGN", 0) == 1) {
                            tip
                        } else {
                            "微信支付:我的-钱包-支付设置>自动续费>选择相应的订单即可取消\n\n"
                        }
                    )
                    .append("温馨提示：").setForegroundColor(Color.parseColor(titleColor))
                    .append("如未在会员到期前至少24小时关闭自动续费期，此服务将会自动续订。\n\n")
                    .append("注：").setForegroundColor(Color.parseColor(titleColor))
                    .append("虚拟商品购买后无法退还，敬请谅解。有任何疑问可在【我的-右上角🎧-帮助与疑问】咨询客服。")
                    .append("\n").create()
            }
            2 -> {
                SpanUtils.with(textView)
                    .append("续订：").setForegroundColor(Color.parseColor(titleColor))
                    .append("自动续费商品包括“连续包月/连续包季/连续包半年”，您确定购买后，会在您的会员到期前24小时通过您签约的支付方式自动发起续费扣款。扣费成功后，您的会员有效期自动延长一个周期。\n\n")
                    .append("终止方法：").setForegroundColor(Color.parseColor(titleColor))
                    .append(
                        if (mmkvGet("MMKV_IS_MEMBER_UNSIGN", 0) == 1) {
                            tip
                        } else {
                            "支付宝支付:我的＞设置＞支付设置 ＞免密支付 / 自动扣款页面进行关闭。\n\n"
                        }
                    )
                    .append("温馨提示：").setForegroundColor(Color.parseColor(titleColor))
                    .append("如未在会员到期前至少24小时关闭自动续费期，此服务将会自动续订。\n\n")
                    .append("注：").setForegroundColor(Color.parseColor(titleColor))
                    .append("虚拟商品购买后无法退还，敬请谅解。有任何疑问可在【我的-右上角🎧-帮助与疑问】咨询客服。")
                    .append("\n").create()
            }
            else -> {
                // When the flag reads 1, this branch still shows the in-app tip rather than the
                // Apple settings steps, the same as the other channels.
                SpanUtils.with(textView)
                    .append("续订：").setForegroundColor(Color.parseColor(titleColor))
                    .append("自动续费商品包括“连续包月/连续包季/连续包年“，您确定购买后，会在您的会员到期前24小时通过您签约的支付方式自动发起续费扣款。扣费成功后，您的会员有效期自动延长一个周期。\n\n")
                    .append("终止方法：").setForegroundColor(Color.parseColor(titleColor))
                    .append(
                        if (mmkvGet("MMKV_IS_MEMBER_UNSIGN", 0) == 1) {
                            tip
                        } else {
                            "苹果设备：“设置”>进入“iTunes Store/App Store” >点击“Apple ID”，在管理订阅中关闭自动续费的功能。\n\n"
                        }
                    )
                    .append("温馨提示：").setForegroundColor(Color.parseColor(titleColor))
                    .append("如未在会员到期前至少24小时关闭自动续费期，此服务将会自动续订。\n\n")
                    .append("注：").setForegroundColor(Color.parseColor(titleColor))
                    .append("虚拟商品购买后无法退还，敬请谅解。有任何疑问可在【我的-右上角🎧-帮助与疑问】咨询客服。")
                    .append("\n").create()
            }
        }
    }
}
