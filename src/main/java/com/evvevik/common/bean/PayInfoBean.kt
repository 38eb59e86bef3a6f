/*
 * Immutable value holder whose six fields all default to zero or an empty string.
 */
package com.evvevik.common.bean

data class PayInfoBean(
    val type: Int = 0,
    val goodsId: String = "",
    val isAuto: Int = 0,
    val name: String = "",
    val actualAmount: String = "",
    val appStoreCode: String = "",
)
