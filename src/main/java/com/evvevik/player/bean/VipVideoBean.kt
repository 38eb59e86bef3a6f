/*
 * Mutable holder for a VIP video entry's title, content, icon id and GIF.
 */
package com.evvevik.player.bean

data class VipVideoBean(
        var title: String = "",
        var content: String = "",
        var iconIds: Int = 0,
        var mGif: String = ""
)
