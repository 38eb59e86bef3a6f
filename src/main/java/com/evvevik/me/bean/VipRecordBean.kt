/*
 * Holds a page of membership records with paging values kept as strings; every field has an empty
 * or zero default, so it can be built with no arguments.
 */
package com.evvevik.me.bean

data class VipRecordBean(
    val records: List<Record> = listOf(),
    val total: String = "",
    val size: String = "",
    val current: String = "",
    val pages: String = ""
) {
    data class Record(
        val openType: String = "",
        val openTime: String = "",
        val memberTime: String = "",
        val days: Int = 0,
        val vipType: Int = 0
    )
}
