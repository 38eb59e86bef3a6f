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

    /**
     * 微信支付 (the pay flow's name for [WeChat])
     */
    const val WeChatPay=WeChat

    /**
     * 微信支付并签约 and 微信签约: codes of the contract flows; no screen in the tree selects them
     * (the payment dialog sends 1 or 2).
     */
    const val WeChatPayAndContract=4
    const val WeChatContract=5
}
