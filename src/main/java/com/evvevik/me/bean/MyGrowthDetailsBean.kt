/*
 * Holds growth-detail records and a text total; every field has a default, so an empty instance
 * can be built.
 */
package com.evvevik.me.bean

data class MyGrowthDetailsBean(
    val records: List<Record> = listOf(),
    val total: String = ""
) {
    data class Record(
        val title: String = "",
        val burnPoint: Int = 0,
        val operation: Int = 0,
        val createTime: String = ""
    )
}
