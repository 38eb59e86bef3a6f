package com.evvevik.common.bean

/**
 * show settlement dialog flag
 */
data class ShowSettlementTip(
    var isShow: Boolean
)
