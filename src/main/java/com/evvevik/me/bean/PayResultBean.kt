package com.evvevik.me.bean

/**
 * 支付结果，返回资料
 */
data class PayResultBean(
    val body: String = "",
    val appid: String = "",
    val sign: String = "",
    val partnerid: String = "",
    val prepayid: String = "",
    val noncestr: String = "",
    val timestamp: String = ""
)
