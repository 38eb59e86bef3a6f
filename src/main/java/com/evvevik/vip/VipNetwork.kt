package com.evvevik.vip

import com.evvevik.common.CommonApp
import com.evvevik.common.net.Network

/**
 * The member-product server calls of the pay flow, each answering the raw response text that
 * mrkRequest parses (the endpoints of the order, pay-info and pay-result request helpers beside it).
 */
object VipNetwork {
    /** Creates an order for the product; an empty purchase source is sent as "0". The answer's data is the order id. */
    suspend fun mrkReqCreateOrder(configId: String): String =
        Network.getInstance().post("/user/member-product/$configId?source=${CommonApp.sourceVipFrom.ifEmpty { "0" }}")

    /** Pay parameters for an order (orderId, payType, terminal, userIp). */
    suspend fun mrkReqCreatePayInfo(map: Map<String, Any?>): String =
        Network.getInstance().post("/user/member-product/pay", map)

    /** Whether the order is paid. */
    suspend fun mrkReqCheckPayStatus(orderId: String): String =
        Network.getInstance().get("/user/member-product/pay-result/$orderId")
}
