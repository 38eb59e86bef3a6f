/*
 * Carries membership status, expiry date, level and type, plus Items that each hold their own
 * type, expiry flag and days.
 */
package com.evvevik.vip.bean

data class MemberInfoBean(
    val isMember: Int = 0,
    val expireDate: String = "",
    val days: String = "",
    val level: Int = 0,
    val vipType: Int = 0,
    val items: List<Item> = emptyList()
) {
    data class Item(
        val vipType: Int = 0,
        val expireDate: String = "",
        val isExpire: Int = 0,
        val days: Int = 0
    )
}
