/*
 * Data holder for one assessment record; every field is mutable with empty or false defaults.
 */
package com.evvevik.me.bean

data class AthleticAbilityAssessBean
    (
    var id: String = "",
    var isFinish: Boolean = false,
    var meritRate: String = "",
    var productId: String = "",
    var productName: String = "",
    var createTime: String = ""
)
