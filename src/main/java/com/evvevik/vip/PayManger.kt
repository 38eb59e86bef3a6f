/*
 * Runs one membership purchase from the moment it is constructed. It creates a server order,
 * requests payment parameters for that order and hands them to the Alipay or WeChat SDK chosen by
 * payType. The order id kept in orderId is later used by checkPayStatus, which polls the server
 * with 3-second pauses. On a confirmed payment it stores a flag under the account id, reports the
 * order id to onSuccess and, for VipActivity, opens a web page. Non-cancelable loading dialogs
 * cover the order request and the status polling.
 */
package com.evvevik.vip

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.alipay.sdk.app.PayTask
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.mmkvSet
import com.evvevik.common.utils.mrkRequest
import com.evvevik.vip.bean.MemberProductBean
import com.evvevik.vip.bean.PayResultBean
import com.evvevik.vip.dialog.PayType
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.v.base.dialog.VBLoadingDialog
import com.v.base.utils.vbToast
import com.v.log.util.log

import java.net.Inet4Address
import java.net.NetworkInterface

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 功能：支付
 */
class PayManger(
    internal val context: FragmentActivity,
    internal val vipBean: MemberProductBean.Ordinary,
    internal val payType: Int,
    internal val pageFrom: String = "",
    internal val onSuccess: ((String) -> Unit)? = null,
    internal val onError: (() -> Unit)? = null,
) : DefaultLifecycleObserver {
    /**
     * Reset to false when polling finishes and when the lifecycle owner is destroyed.
     */
    internal var isOpenPay: Boolean = false
    internal var orderId = ""
    /**
     * Shown only while the order is being created, and dismissed on both the error and the success
     * path.
     */
    internal val loadingCreate: VBLoadingDialog = VBLoadingDialog(context).apply {
        setDialogCancelable(false)
    }
    /**
     * Only the second button (index 1, "我已支付") starts a status query. Either button closes the
     * dialog first.
     */
    internal val checkPayDialog = HintDialog(context).apply {
        setContent("请确认是否已经支付?")
        setButtonText("未支付", "我已支付")
        setClickListener { dialog, which ->
            dialog.dismiss()
            if (which == 1) {
                checkPayStatus()
            }
        }
        setDialogCancelable(false)
    }

    internal val checkIngDialog = VBLoadingDialog(context).apply {
        setMsg("正在查询支付结果...")
        setDialogCancelable(false)
    }


    /**
     * Kotlin runs initializers and init blocks in declaration order, so anything createOrder reads
     * synchronously must be declared above this block. tryCount and showJob are declared below it.
     */
    init {
        createOrder()
    }


    private fun toWeChat() {
        RouterConstant.AWebViewActivity().go(context, WebBean(AppConstant.URL_WECHAT, false))
    }


    private fun createOrder() {
        loadingCreate.show()

        // On failure the caller gets onError. On success the id is saved in orderId before
        // createPayInfo, because checkPayStatus queries with orderId and not with an argument.
        context.mrkRequest(
            request = {
                VipNetwork.mrkReqCreateOrder(vipBean.configId)
            },
            error = {
                loadingCreate.dismiss()
                onError?.invoke()
            },
        ) { id: String ->
            loadingCreate.dismiss()
            orderId = id
            createPayInfo(id)
        }
    }

    internal fun createPayInfo(payId: String) {
        val map = mapOf(
            "orderId" to payId,
            "payType" to payType,
            "terminal" to 1,
            "userIp" to (getLocalIPv4Address() ?: "0.0.0.0"),
        )
        context.mrkRequest(
            request = {
                VipNetwork.mrkReqCreatePayInfo(map)
            },
        ) { bean: PayResultBean ->
            when (payType) {
                PayType.AliPay -> {
                    aliPay(bean)
                }

                PayType.WeChatPay -> {
                    weChatPay(bean)
                }

                PayType.WeChatPayAndContract -> {
                    weChatPayAndContract(bean)
                }

                PayType.WeChatContract -> {
                    weChatContract(bean)
                }
            }
        }
    }


    internal fun aliPay(bean: PayResultBean) {
        // payV2 blocks until the Alipay flow returns, so it runs on a new thread instead of the
        // main thread.
        Thread {
            val alipay = PayTask(context)
            val result: Map<String, String> = alipay.payV2(bean.body, true)
        }.start()
    }

    //微信签约
    internal fun weChatContract(bean: PayResultBean) {
        val api: IWXAPI =
            WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        val request: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
        request.userName = bean.miniprogramUsername
        //path为签约返回页面的path路径
        request.path = bean.miniprogramPath
        request.miniprogramType = 0 // 可选打开 开发版，体验版和正式版
        api.sendReq(request)
    }


    internal fun weChatPayAndContract(bean: PayResultBean) {
        "微信支付：PayResultBean $bean  ".log()

        // Unlike weChatPay, this path takes the app id from the server response and registers the
        // app explicitly before sending.
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, null)
        api.registerApp("YOUR_WECHAT_APP_ID")
        val request = PayReq()
        request.appId = bean.appid
        request.partnerId = bean.partnerid
        request.prepayId = bean.prepayid
        // WeChat app payment expects this fixed package string. The other fields come from the
        // server so that they match its signature.
        request.packageValue = "Sign=WXPay"
        request.nonceStr = bean.noncestr
        request.timeStamp = bean.timestamp
        request.sign = bean.sign
        api.sendReq(request)
    }

    internal fun weChatPay(bean: PayResultBean) {
        "微信支付".log()
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        val request = PayReq()
        request.appId = "YOUR_WECHAT_APP_ID"
        request.partnerId = bean.partnerid
        request.prepayId = bean.prepayid
        request.packageValue = "Sign=WXPay"
        request.nonceStr = bean.noncestr
        request.timeStamp = bean.timestamp
        request.sign = bean.sign
        api.sendReq(request)
    }


    /**
     * The loading dialog is shown only if it is not already up, so recursive retries reuse one
     * dialog.
     */
    internal fun checkPayStatus() {
        if (!checkIngDialog.isShowing) {
            checkIngDialog.show()
        }
        context.mrkRequest(
            request = {
                VipNetwork.mrkReqCheckPayStatus(orderId)
            },
        ) { result: Boolean ->

            "支付结果：$orderId  $result".log()

            // With tryCount starting at 1, three failed queries go 1→2→3 and then stop. That is
            // three server calls about 3 s apart. Each retry runs in the activity's lifecycleScope
            // and is cancelled if the activity is destroyed.
            if (!result && tryCount < 3) {//轮询三次
                context.lifecycleScope.launch {
                    delay(3_000)
                    tryCount++
                    checkPayStatus()
                }
            } else {
                if (result) {
                    // Records a paid state keyed by the current account id.
                    mmkvSet(CommonApp.instance.userInfoBean.userBasicDataDTO.accountId, true)
                    onSuccess?.invoke(orderId)
                    if (pageFrom == "VipActivity") {
                        toWeChat()
                    }
                } else {
                    "系统正在确认支付结果。请勿重复支付，您可稍后在【我的-会员中心】查看状态".vbToast(true)
                }
                isOpenPay = false
                checkIngDialog.dismiss()

            }
        }
    }

    /**
     * This counter is never reset, so after the retries are used up a later call makes exactly one
     * query.
     */
    internal var tryCount = 1

    /**
     * Clears the pay flag and cancels showJob if one was set. This only runs if the instance is
     * registered as an observer on a lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        isOpenPay = false
        showJob?.cancel()
    }


    internal var showJob: Job? = null

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, which may be a
     * private LAN address. It returns null when none exists or the lookup throws.
     */
    fun getLocalIPv4Address(): String? {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            for (intf in interfaces) {
                val addrs = intf.inetAddresses
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress && addr is Inet4Address) {
                        return addr.hostAddress
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
