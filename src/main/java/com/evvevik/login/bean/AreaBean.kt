/*
 * Mutable pair of an area name and its code, both defaulting to empty.
 */
package com.evvevik.login.bean

data class AreaBean(
    var area: String = "",
    var areaCode: String = ""
)
