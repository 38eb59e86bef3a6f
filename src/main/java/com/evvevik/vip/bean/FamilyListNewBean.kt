/*
 * Holds a family group's admin, member list and capacity counts, and tells whether the signed-in
 * account is its admin.
 */
package com.evvevik.vip.bean

import com.evvevik.common.CommonApp

data class FamilyListNewBean(
    var admin: FamilyUserInfo? = null,
    var items: List<FamilyUserInfo>? = null,
    var usedCount: Int = 0,
    // 最大可加入人数，默认就是2
    var maxMemberCount: Int = 2,
    // 最大可添加人数，默认就是5
    var maxInviteCount: Int = 5
) {

    val isAdmin: Int
        get() {
            val accountId = CommonApp.instance.userInfoBean.userBasicDataDTO.accountId
            // Yields 1 when the admin's accountId matches the current user's accountId, otherwise
            // 0, as an Int flag.
            return if (admin?.accountId == accountId) {
                1
            } else {
                0
            }
        }

    data class FamilyUserInfo(
        var accountId: String? = "",
        var nickname: String? = "",
        var avatar: String? = "",
        var avatarBox: String? = "",
        var username: String? = "",
    )
}
