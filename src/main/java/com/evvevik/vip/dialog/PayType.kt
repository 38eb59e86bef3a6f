package com.evvevik.vip.dialog

/**
 * 支付方式
 */
object PayType {
    /**
     * 微信支付
     */
    const val WeChat=1

    /**
     * 支付宝支付
     */
    const val AliPay=2
}
