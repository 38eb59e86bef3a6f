/*
 * Immutable holder of seven string fields, each defaulting to empty, compared by value.
 */
package com.evvevik.common.bean

data class PayResultBean(
    val body: String = "",
    val appid: String = "",
    val sign: String = "",
    val partnerid: String = "",
    val prepayid: String = "",
    val noncestr: String = "",
    val timestamp: String = "",
)
