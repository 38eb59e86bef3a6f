package com.evvevik.devicedatareport

import com.v.base.utils.vbToast

/**
 * Failure handler for the unsettled-record query. It shows a query-failed toast, then runs the
 * optional onFailure callback.
 */
internal class NotSettlementQueryFailed(
    private val onFailure: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        vbToast("查询是否存在未结算的运动失败")
        onFailure?.invoke()
    }
}
