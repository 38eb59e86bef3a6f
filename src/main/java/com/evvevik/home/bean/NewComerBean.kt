/*
 * Both properties are nullable strings that default to empty, so callers must still handle null.
 */
package com.evvevik.home.bean

data class NewComerBean(
    val display: String? = "",
    val expireTime: String? = ""
)
