/*
 * Describes playback quality choices: a default address and definition, plus items holding
 * definition labels, plain and RTS addresses, VIP display flags and a mutable default-check flag.
 */
package com.evvevik.player.bean

data class VideoPlayerGradientBean(
    val defaultUrl: String = "",
    val defaultDefinition: String = "",
    val items: List<Item> = listOf()
) {

    data class Item(
        val definition: String = "",//标清,高清,超清,蓝光
        val definitionTitle: String = "",//标清,高清,超清,蓝光
        val url: String = "",
        val rtsUrl: String = "",
        val showVipIcon: Boolean = false, //是否显示VIP标识
        val vipType: Int = 0,  //vip类型
        var defaultCheck: Boolean = false
    ) {
        // Prefer the RTS stream when one is available
        val playerUrl: String
            get() {
                // An empty rtsUrl falls back to url, so playerUrl is empty only when both are
                // empty.
                if (rtsUrl.isNullOrEmpty()) return url
                return rtsUrl
            }
    }
}
