/*
 * Handles created pay info by dismissing the loading dialog, posting the raw result and choosing a
 * payment path. The path depends on the auto-renew flag, payType and signMode. A two-second timer
 * then hides the creation loader.
 */
package com.evvevik.vip

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.PayResultBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 处理生成支付信息结果
 */
fun createPayInfoResult(
    dialog: Boolean,
    thisMrkRequest: Any,
    resultState: MutableLiveData<Any?>?,
    beanRaw: Any,
    manger: PayManger
) {
    if (dialog && thisMrkRequest is BaseViewModel) {
        thisMrkRequest.loadingChange.dismissDialog.postValue(false)
    }
    resultState?.postValue(beanRaw)


    //生成支付所需内容成功
    val bean = beanRaw as PayResultBean
    manger.loadingCreate.dismiss()
    manger.isOpenPay = true

    //判断是否为自动续费
    if (manger.vipBean.isAuto == 1) {
        // In auto-renew, payType 2 takes the Alipay branch and every other payType takes the
        // WeChat branch; in both, signMode 1 pays directly.
        if (manger.payType == 2) {
            if (bean.signMode == 1) {//支付宝支付
                manger.aliPay(bean)
            } else {//跳转其他应用打开支付内容
                IntentApp.intentOtherApp(manger.context, bean.body)
            }
        } else {
            if (bean.signMode == 1) {//微信支付并签约
                manger.weChatPayAndContract(bean)
            } else {//微信签约
                manger.weChatContract(bean)
            }
        }
    } else {
        //单次支付
        if (manger.payType == 2) {
            manger.aliPay(bean)
        } else if (manger.payType == 1) {
            // For a single payment, a payType other than 1 or 2 starts no payment.
            manger.weChatPay(bean)
        }
    }

    // Cancelling the earlier job stops an old timer from hiding the loader early after a repeat
    // call.
    manger.showJob?.cancel()
    // The cast requires the context to be a LifecycleOwner, whose lifecycle scope runs the timer.
    manger.showJob = (manger.context as LifecycleOwner).lifecycleScope.launch {
        //2秒后隐藏窗口
        delay(2000)
        manger.loadingCreate.hide()
    }

}
