package com.evvevik.vip.api

import com.evvevik.common.net.Network

/**
 * The VIP record screens' server calls, each answering the raw response text that
 * BaseViewModel.request parses (the endpoints of the request helpers beside VipRecordViewModel).
 */
object VipApi {
    /** The user's auto-renew contract. */
    suspend fun getPayAutoInfo(): String = Network.getInstance().get("/user/member-product/query/member-order/sign")

    /** The user's membership and benefits. */
    suspend fun getMemberInfo(): String = Network.getInstance().get("/user/user-member")

    /** One page (10 entries) of the user's membership orders. */
    suspend fun getVipRecord(page: Int): String = Network.getInstance().get(
        "/user/member-product/query/member-order/record",
        mapOf("size" to 10, "current" to page, "querySubReplace" to 1)
    )

    /** Ends the auto-renew contract. */
    suspend fun cancelSubscribe(contractId: String): String =
        Network.getInstance().post("/user/member-product/cancel-user-auto-pay-contract", mapOf("contractId" to contractId))
}
