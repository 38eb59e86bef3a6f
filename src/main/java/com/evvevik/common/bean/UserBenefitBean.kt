/*
 * Links a user to a benefit with a remaining count, which defaults to zero.
 */
package com.evvevik.common.bean

data class UserBenefitBean(
    var id: String = "",
    var userId: String = "",
    var benefitId: String = "",
    var benefitCode: String = "",
    var remainCount: Int = 0,
)
