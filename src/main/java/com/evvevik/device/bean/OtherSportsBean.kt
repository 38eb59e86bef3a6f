/*
 * Immutable entry holding text fields, a type code, oauthUrl and a bind flag that defaults to
 * false.
 */
package com.evvevik.device.bean

data class OtherSportsBean(
    val name: String = "",
    val icon: String = "",
    val type: Int = 0,
    val description: String = "",
    val oauthUrl: String = "",
    val bind: Boolean=false
)
