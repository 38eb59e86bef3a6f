package com.evvevik.vip.bean

/**
 * Lowercase names mirror the WeChat payment parameters. Missing values become empty strings, and
 * signMode then falls to 0.
 */
data class PayResultBean(
    val body: String = "",//	商户号
    val appid: String = "",//	应用id
    val sign: String = "",//	签名
    val partnerid: String = "",//	微信支付平台分配给商户的商户号
    val prepayid: String = "",//	本次交易的预支付订单号
    val noncestr: String = "",//	随机32位字符串（小写字母和数字）
    val timestamp: String = "",//	时间戳
    val miniprogramPath: String = "",//	小程序跳转路径
    val miniprogramUsername: String = "",//	微信小程序跳转id
    val preEntrustwebId: String = "",//	微信自动续费，预签约id
    val signMode: Int = 0,// 自动续费模式，0：协议续费；1:自动续费。
)
