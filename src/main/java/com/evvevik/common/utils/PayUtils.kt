/*
 * Starts an in-app payment through either the Alipay SDK or the WeChat SDK, using fields taken
 * from a PayResultBean. Alipay's result comes back in the same call and is reported through
 * optional callbacks. The WeChat request only opens the WeChat app, and this code does not report
 * its outcome.
 */
package com.evvevik.common.utils

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.alipay.sdk.app.PayTask
import com.evvevik.common.bean.PayResultBean
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object PayUtils {
    fun aliPay(context: FragmentActivity, bean: PayResultBean, paySuccess: (() -> Unit)? = null, cancelPay: (() -> Unit)? = null) {
        var mPayTask = PayTask(context)
        var mPayResult = mPayTask.payV2(bean.body, true)
        // Only the resultStatus entry of the returned map is read. Any status other than these two
        // invokes neither callback and shows nothing.
        when (mPayResult["resultStatus"]) {
            "6001" -> {
                // 取消
                cancelPay?.invoke()
                // The toast is shown after the cancelPay callback has run.
                toast("取消支付")
            }
            "9000" -> {
                //成功
                paySuccess?.invoke()
            }
        }
    }

    fun weChatPay(context: Activity, bean: PayResultBean) {
        val iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true) // 初始化微信api
        val payRequest = PayReq()
        payRequest.appId = "YOUR_WECHAT_APP_ID"
        payRequest.partnerId = bean.partnerid
        payRequest.prepayId = bean.prepayid
        // Every request field except packageValue and appId is copied from the bean.
        payRequest.packageValue = "Sign=WXPay"
        payRequest.nonceStr = bean.noncestr
        payRequest.timeStamp = bean.timestamp
        payRequest.sign = bean.sign
        iwxapi.sendReq(payRequest)// 发送调起微信的请求
    }
}
