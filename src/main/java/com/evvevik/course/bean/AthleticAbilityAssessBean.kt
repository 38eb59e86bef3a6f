/*
 * Holds one assessment record; every field is a mutable String that defaults to empty.
 */
package com.evvevik.course.bean

data class AthleticAbilityAssessBean(
        var id: String = "",
        var meritRate: String = "",
        var productId: String = "",
        var productName: String = "",
        var createTime: String = ""
)
