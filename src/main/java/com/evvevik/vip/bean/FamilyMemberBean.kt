/*
 * Describes one family member's identity, contact details and role, with a flag for the owner.
 */
package com.evvevik.vip.bean

data class FamilyMemberBean(
    val accountId: String? = "",
    val nickname: String = "",
    val mobile: String = "",
    val avatar: String = "",
    val roleName: String = "",
    // 是否是管理员
    val isOwner: Boolean = false,
)
