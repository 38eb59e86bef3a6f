/*
 * Holds a sync date range and its items, each a titled value with a unit and an authorized flag.
 */
package com.evvevik.other.bean

data class OtherSportsDataBean(
    val syncBeginDate: String = "",
    val syncEndDate: String = "",
    val items: List<Item> = emptyList()
){
    data class Item(
        val title: String = "",
        val value: String = "",
        val unit: String = "",
        val authorized: Boolean = false
    )
}
