package com.evvevik.vip.bean

/**
 * Missing fields take their defaults, so renewal reads as off and payment as cash.
 */
data class PayAutoInfoBean(
    val isOpen: Int = 0,//	自动续费标记，1为已开启，0为未开启
    val productName: String = "",//	商品名称
    val payType: Int = 0,//	支付方式。0:现金。1：赠送
    val autoPrice: String = "",//	未优惠前的金额（赠送会员续费为0.00）
    val showPrice: String = "",//	应付款（赠送会员续费为0.00）
    val autoDate: String = "",//	签约续费时间
    val contractId: String = "",//	微信自动续费签约单号
)
