/*
 * Groups medal items under a title; the defaults give an empty title and list.
 */
package com.evvevik.me.bean

data class MedalWallBean(
    var title: String = "",
    var items: List<Item> = emptyList()
) {
    /**
     * One medal entry whose three strings are all reassignable.
     */
    data class Item(
        var cover: String = "",
        var medalInfoId: String = "",
        var name: String = ""
    )
}
